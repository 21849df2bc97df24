/*
 * Holds an emoji string together with a mutable integer index.
 */
package emoji

class EmojiItem(var index: Int, var emoji: String)
