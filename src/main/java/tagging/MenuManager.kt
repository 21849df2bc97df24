package tagging

import android.view.View
import emoji.KeyboardHeightUtil
import io.github.calrilia.chatinput.ChatInputView

/**
 * The chat input's menu: the bar's buttons by tag ("voice", "photo", "camera", "emoji", "send") and
 * the panels registered under a tag, of which the menu container shows one at a time.
 */
class MenuManager(private val chatInputView: ChatInputView) {

    private val registry = MenuViewRegistry()
    private var currentTag: String? = null

    fun getMenuItems(): Map<String, View> = mapOf(
        "voice" to chatInputView.voiceBtnContainer,
        "photo" to chatInputView.photoBtnContainer,
        "camera" to chatInputView.cameraBtnContainer,
        "emoji" to chatInputView.emojiBtnContainer,
        "send" to chatInputView.sendBtn
    )

    fun getMenuViewRegistry(): MenuViewRegistry = registry

    /**
     * Opens the panel of tag, or closes the menu when that panel is already open. With the keyboard
     * up, the keyboard is hidden first and the panel opens once it has gone.
     */
    fun toggleMenu(tag: String) {
        if (chatInputView.getMenuState() == View.VISIBLE && currentTag == tag) {
            currentTag = null
            chatInputView.hideMenu()
            return
        }
        currentTag = tag
        if (chatInputView.isKeyboardVisible()) {
            chatInputView.setPendingShowMenu(true)
            KeyboardHeightUtil.hideKeyboard(chatInputView.inputView)
        } else {
            chatInputView.showMenu()
            onMenuShown()
        }
    }

    /** Shows the panel of the selected tag and hides the others. */
    fun onMenuShown() {
        registry.showOnly(currentTag)
    }

    fun hideMenuViews() {
        registry.showOnly(null)
    }

    class MenuViewRegistry {
        private val views = LinkedHashMap<String, View>()

        fun register(tag: String, view: View?) {
            if (view != null) views[tag] = view
        }

        internal fun showOnly(tag: String?) {
            for ((key, view) in views) {
                view.visibility = if (key == tag) View.VISIBLE else View.GONE
            }
        }
    }
}
