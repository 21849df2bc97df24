/*
 * Declares the callback an emoji watcher receives when EditText text changes.
 */
package emoji

import android.widget.EditText

abstract class BaseEmojiWatcher {

    abstract fun onTextChanged(editText: EditText, s: CharSequence, start: Int, before: Int, count: Int)

    companion object

}
