/*
 * Turns a Unicode code point into a String, using one char for BMP values and a surrogate pair
 * otherwise.
 */
package emoji

object CodePointConverter {
    fun toEmojiString(codePoint: Int): String {
        return codePointToString(codePoint)
    }

    fun charToString(char: Char) = char.toString()

    fun codePointToString(codePoint: Int): String {
        return if (Character.charCount(codePoint) == 1) {
            codePoint.toChar().toString()
        } else {
            String(Character.toChars(codePoint))
        }
    }
}
