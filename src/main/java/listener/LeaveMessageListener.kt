package listener

import android.view.View

/** A tap on a picture of the leave-message list. */
interface LeaveMessageListener {
    fun onItemClick(view: View?, position: Int)
}
