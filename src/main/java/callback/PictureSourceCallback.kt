/*
 * The choice arrives as a plain int code, not as a typed value.
 */
package callback

/** The picture source picked in the picture dialog: 0 camera, 1 album. */
interface PictureSourceCallback {
    fun select(source: Int)
}
