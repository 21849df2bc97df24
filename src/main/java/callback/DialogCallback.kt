/*
 * Both outcomes of a dialog go to one listener, and leaving out data passes null.
 */
package callback

/**
 * What a dialog reports back: a confirm or a cancel, each with the data the dialog hands over (a
 * picked index, a map of entered values, a picked item, or null).
 */
interface DialogCallback {
    fun onConfirm(data: Any? = null)
    fun onCancel(data: Any? = null)
}
