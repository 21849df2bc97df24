/*
 * A RelativeLayout chat input bar that inflates view_chatinput, then wires the menu buttons, the
 * edit text and the emoji and voice panels in onFinishInflate. A global layout listener compares
 * the visible display frame with its first bottom edge to infer keyboard height and visibility.
 * When the keyboard appears, the listener hides the menu panel; when it closes, the listener opens
 * the panel if setPendingShowMenu(true) was called first. Measured heights go to
 * softKeyboardHeight, to the shared companion value and to KeyboardHeightUtil, so showMenu can
 * size the panel to the keyboard's space. Sending goes through submitInput to
 * MenuListener.onSendText.
 */
package io.github.calrilia.chatinput

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import emoji.EmojiHelper
import io.github.calrilia.chatinput.emoji.EmojiView
import io.github.calrilia.chatinput.emoji.widget.EmoticonsEditText
import io.github.calrilia.chatinput.record.RecordControllerView
import io.github.calrilia.chatinput.record.RecordVoiceButton
import emoji.KeyboardHeightUtil
import listener.CameraCallbackListener
import listener.ClickEditTextListener
import listener.MenuListener
import listener.RecordVoiceListener
import styled.ChatStyle
import tagging.MenuManager

class ChatInputView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    lateinit var chatInputContainer: LinearLayout

    lateinit var menuItemContainer: LinearLayout
    lateinit var menuContainer: FrameLayout
    lateinit var inputView: EmoticonsEditText

    lateinit var voiceBtnContainer: FrameLayout
    lateinit var photoBtnContainer: FrameLayout
    lateinit var cameraBtnContainer: FrameLayout
    lateinit var emojiBtnContainer: FrameLayout
    lateinit var sendBtn: View
    /**
     * Holds the send button's parent when that parent is a View, otherwise the button itself, so
     * setSendButtonVisible hides the whole wrapper.
     */
    private var sendBtnParent: View? = null

    lateinit var cameraContainer: FrameLayout
    lateinit var recordVideoBtn: View
    lateinit var recordVoiceBtn: RecordVoiceButton
    lateinit var selectAlbumBtn: ImageButton
    lateinit var recordControllerView: RecordControllerView

    private var menuManager: MenuManager? = null

    private var menuListener: MenuListener? = null

    private var clickEditTextListener: ClickEditTextListener? = null
    private var sendByImeEnabled: Boolean = false
    /**
     * Records which background is applied, so updateInputBackground swaps the drawable only when
     * the line threshold is crossed.
     */
    private var inputExpanded: Boolean = false

    /**
     * Last positive keyboard height in pixels measured by this instance; 0 until the keyboard has
     * been seen.
     */
    private var softKeyboardHeight: Int = 0

    private var keyboardVisible: Boolean = false
    /**
     * Consumed once by the layout listener after the keyboard closes, then reset to false.
     */
    private var pendingShowMenu: Boolean = false

    private var showBottomMenu: Boolean = true

    /**
     * Baseline bottom of the visible frame from the first layout pass; 0 means not yet captured.
     */
    private var initialBottom = 0
    /**
     * -1 means no earlier measurement, so the first layout pass only records a delta.
     */
    private var previousDelta = -1
    private var keyboardDelta = -1
    private var inflated = false

    init {
        View.inflate(context, R.layout.view_chatinput, this)
        // Detects the soft keyboard from changes of the visible display frame
        viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            (context as? Activity)?.window?.decorView?.getWindowVisibleDisplayFrame(rect)
            // Captured only once, so later deltas are measured against this first bottom edge.
            if (initialBottom == 0) {
                initialBottom = rect.bottom
            }
            // Example: a baseline of 2200 and a current bottom of 1400 give 800, which is read as
            // an 800 px keyboard; a bottom back at 2200 gives 0, meaning hidden.
            keyboardDelta = initialBottom - rect.bottom
            // Reacts only to a change in delta, so repeated layouts with the keyboard in the same
            // state do nothing.
            if (previousDelta != -1 && keyboardDelta != previousDelta) {
                // Before onFinishInflate sets inflated, menuContainer is still uninitialized and
                // reading it would throw, so only the delta is recorded.
                if (!inflated) {
                    previousDelta = keyboardDelta
                    return@addOnGlobalLayoutListener
                }
                if (keyboardDelta > 0) {
                    keyboardVisible = true
                    softKeyboardHeight = keyboardDelta
                    // Persisted so showMenu can size the panel even when this instance has not yet
                    // measured a keyboard.
                    KeyboardHeightUtil.saveKeyboardHeight(context, keyboardDelta)
                    keyboardHeight = keyboardDelta
                    // The menu panel and the keyboard are not shown together; the panel yields to
                    // the keyboard.
                    if (menuContainer.visibility == View.VISIBLE) {
                        hideMenu()
                    }
                } else {
                    keyboardVisible = false
                    // The panel opens only after the keyboard is gone, so the two never stack.
                    if (pendingShowMenu) {
                        showMenu()
                        menuManager?.onMenuShown()
                        pendingShowMenu = false
                    }
                }
            }
            previousDelta = keyboardDelta
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each lookup falls back to a newly created view when the id is not found, so every
        // lateinit field is set once this method returns.
        chatInputContainer = findViewById(R.id.ll_chat_input_container) ?: LinearLayout(context)
        menuItemContainer = findViewById(R.id.ll_menu_item_container) ?: LinearLayout(context)
        menuContainer = findViewById(R.id.fl_menu_container) ?: FrameLayout(context)
        inputView = findViewById(R.id.et_chat_input) ?: EmoticonsEditText(context)
        voiceBtnContainer = findViewById(R.id.fl_menu_item_voice) ?: FrameLayout(context)
        photoBtnContainer = findViewById(R.id.fl_menu_item_photo) ?: FrameLayout(context)
        cameraBtnContainer = findViewById(R.id.fl_menu_item_camera) ?: FrameLayout(context)
        emojiBtnContainer = findViewById(R.id.fl_menu_item_emoji) ?: FrameLayout(context)
        sendBtn = findViewById(R.id.fl_menu_item_send) ?: View(context)
        val sendParent = sendBtn.parent
        sendBtnParent = if (sendParent is View) sendParent else sendBtn
        cameraContainer = findViewById(R.id.fl_camera_container) ?: FrameLayout(context)
        recordVideoBtn = findViewById(R.id.ib_camera_record_video) ?: View(context)
        recordVoiceBtn = findViewById(R.id.rvb_record_voice_record) ?: RecordVoiceButton(context)
        selectAlbumBtn = findViewById(R.id.ib_menu_item_photo) ?: ImageButton(context)
        menuManager = MenuManager(this)
        recordControllerView = findViewById(R.id.rcv_record_voice_controller) ?: RecordControllerView(context)
        recordVoiceBtn.setRecordController(recordControllerView)
        // Posted because the width is 0 until layout has run.
        recordControllerView.post { recordControllerView.setWidth(recordControllerView.width) }

        voiceBtnContainer.setOnClickListener {
            menuListener?.onVoiceClick()
        }

        photoBtnContainer.setOnClickListener {
            menuListener?.onPhotoClick()
        }

        cameraBtnContainer.setOnClickListener {
            menuListener?.onCameraClick()
        }

        emojiBtnContainer.setOnClickListener {
            menuListener?.onEmojiClick()
            // Toggles the panel registered under the "emoji" key further down in this method.
            menuManager?.toggleMenu("emoji")

        }

        sendBtn.setOnClickListener { submitInput() }

        inputView.setOnEditorActionListener { _, actionId, event ->
            if (!sendByImeEnabled) {
                return@setOnEditorActionListener false
            }

            val isActionSend = actionId == EditorInfo.IME_ACTION_SEND
            // The event is null for plain IME actions; for a key event only ACTION_UP counts, so
            // one Enter press sends once, not on both down and up.
            val isEnterKey = event?.keyCode == android.view.KeyEvent.KEYCODE_ENTER &&
                    event.action == android.view.KeyEvent.ACTION_UP
            if (isActionSend || isEnterKey) {
                return@setOnEditorActionListener handleSend()
            }
            false
        }
        // Same gate and send path as the editor action listener above.
        inputView.setOnSendActionListener { if (!sendByImeEnabled) false else handleSend() }
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (!isAttachedToWindow) return
                scheduleBackgroundUpdate()
                // The send item is looked up by the "send" key; if the item or its text view is
                // missing, only the background check above runs.
                val sendButton = (menuManager?.getMenuItems()?.get("send") as View?) ?: return
                val sendTextView = sendButton.findViewById<TextView>(R.id.aurora_menuitem_tv_send) ?: return
                if ((s?.length ?: 0) > 0) {
                    // The "active" tag marks the enabled look, so the pop animation plays only on
                    // the empty-to-non-empty change; typing a second character finds the tag set
                    // and does nothing.
                    if (sendTextView.tag != "active") {
                        sendTextView.setBackgroundResource(R.drawable.bg_chat_send_button_enabled)
                        sendTextView.tag = "active"
                        // Scales from half size to full size around the view's centre over 200 ms.
                        val anim = ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                        anim.duration = 200
                        sendTextView.startAnimation(anim)
                    }
                } else if (sendTextView.tag == "active") {
                    sendTextView.setBackgroundResource(R.drawable.bg_chat_send_button_disabled)
                    sendTextView.tag = null
                    val anim = ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                    anim.duration = 200
                    sendTextView.startAnimation(anim)
                }
            }

        })
        inputView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                clickEditTextListener?.onTouchEditText()
            }
            // Returning false lets the edit text still handle the touch for focus and cursor
            // placement.
            false
        }
        val emojiView = findViewById<EmojiView>(R.id.view_emoji_container)
        EmojiHelper.bindEditText(inputView)
        val emojiList = EmojiHelper.createAdapter(context, EmojiHelper.createEmojiClickListener(inputView))
        emojiView.setAdapter(emojiList)
        menuManager?.getMenuViewRegistry()?.register("emoji", emojiView)
        val voiceContainer = findViewById<View>(R.id.rl_record_voice_container)
        menuManager?.getMenuViewRegistry()?.register("voice", voiceContainer)
        // Set only after every field is assigned; this unlocks the keyboard branch of the layout
        // listener.
        inflated = true
        // Posted so lineCount reflects the laid-out text.
        inputView.post { scheduleBackgroundUpdate() }
    }

    /**
     * Picks one of three states. With the bottom menu enabled, the row is 48 dp and visible. With
     * it disabled and the panel open, the row is GONE with 0 height. Otherwise, the row is 40 dp
     * and INVISIBLE, keeping its space. At density 2.75 these are 132 px and 110 px.
     */
    private fun updateMenuItemLayout() {
        val params = menuItemContainer.layoutParams
        val density = resources.displayMetrics.density
        if (showBottomMenu) {
            params.height = (48 * density).toInt()
            menuItemContainer.visibility = VISIBLE
        } else if (menuContainer.visibility == View.VISIBLE) {
            params.height = 0
            menuItemContainer.visibility = GONE
        } else {
            params.height = (40 * density).toInt()
            menuItemContainer.visibility = INVISIBLE
        }
        menuItemContainer.layoutParams = params
    }

    /**
     * Creates and caches a MenuManager if none exists yet; after onFinishInflate it normally
     * returns the one made there.
     */
    fun getMenuManager(): MenuManager {
        return menuManager
                ?: MenuManager(this)
                        .also {
                            this@ChatInputView.menuManager = it
                        }
    }

    fun hideMenu() {
        menuManager?.hideMenuViews()
        menuContainer.visibility = View.GONE
        // Runs after the visibility change because the row layout depends on whether the panel is
        // visible.
        updateMenuItemLayout()
    }

    fun showMenu() {
        // Prefers this session's measured height and falls back to the persisted one; if neither
        // is positive, the container keeps its current height.
        val savedKeyboardHeight = if (softKeyboardHeight > 0) softKeyboardHeight else KeyboardHeightUtil.getKeyboardHeight(context)
        if (savedKeyboardHeight > 0) {
            setMenuContainerHeight(savedKeyboardHeight)
            keyboardHeight = savedKeyboardHeight
        }
        menuContainer.visibility = View.VISIBLE
        updateMenuItemLayout()
    }

    companion object {
        /**
         * Companion state shared by every instance; stays 800 until a keyboard is measured or
         * showMenu finds a saved height.
         */
        private var keyboardHeight = 800

        fun getKeyboardHeight(): Int {
            return this.keyboardHeight
        }
    }

    fun setChatActionsEnabled(enabled: Boolean) {
        inputView.isEnabled = enabled
        // Focusability is turned off as well, so a disabled input cannot take focus or raise the
        // keyboard.
        inputView.isFocusable = enabled
        inputView.isFocusableInTouchMode = enabled
        inputView.isCursorVisible = enabled
        voiceBtnContainer.isEnabled = enabled
        photoBtnContainer.isEnabled = enabled
        cameraBtnContainer.isEnabled = enabled
        emojiBtnContainer.isEnabled = enabled
        sendBtn.isEnabled = enabled
        // Disabled controls are dimmed to 45% opacity.
        val alpha = if (enabled) 1f else 0.45f
        voiceBtnContainer.alpha = alpha
        photoBtnContainer.alpha = alpha
        cameraBtnContainer.alpha = alpha
        emojiBtnContainer.alpha = alpha
        sendBtn.alpha = alpha
    }

    fun setMenuClickListener(menuClickListener: MenuListener) {
        this.menuListener = menuClickListener
    }

    fun setMenuContainerHeight(height: Int) {
        val params = menuContainer.layoutParams
        params.height = height
        menuContainer.layoutParams = params
    }

    /**
     * Accepts any View visibility constant and refreshes the row, whose height depends on it.
     */
    fun setMenuState(visibility: Int) {
        menuContainer.visibility = visibility
        updateMenuItemLayout()
    }

    fun setOnClickEditTextListener(clickEditTextListener: ClickEditTextListener) {
        this.clickEditTextListener = clickEditTextListener
    }

    fun setRecordVoiceListener(recordVoiceListener: RecordVoiceListener) {
        recordVoiceBtn.setRecordVoiceListener(recordVoiceListener)
    }

    fun setOnCameraCallbackListener(onCameraCallbackListener: CameraCallbackListener) {

    }

    fun getDistanceFromInputToBottom(): Int {
        return 0
    }

    fun getMenuState(): Int {
        return menuContainer.visibility
    }

    fun getRecordVoiceButton(): RecordVoiceButton {
        return recordVoiceBtn
    }

    fun getSoftKeyboardHeight(): Int = softKeyboardHeight

    fun getStyle(): ChatStyle? {
        return null
    }

    override fun isAttachedToWindow(): Boolean = super.isAttachedToWindow()

    fun setSendByImeEnabled(sendByImeEnabled: Boolean) {
        this.sendByImeEnabled = sendByImeEnabled
        inputView.setSendByImeEnabled(sendByImeEnabled)
        // Without MULTI_LINE in the input type the IME offers a send action. setSingleLine(false)
        // adds MULTI_LINE back, so it runs before the input type is set; four max lines without
        // horizontal scrolling still let long text wrap.
        inputView.setSingleLine(false)
        // SEND makes the keyboard offer a send action that the editor action listener handles;
        // NONE leaves Enter to insert lines.
        inputView.imeOptions = if (sendByImeEnabled) EditorInfo.IME_ACTION_SEND else EditorInfo.IME_ACTION_NONE
        inputView.inputType = if (sendByImeEnabled) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        inputView.setMaxLines(4)
        inputView.setHorizontallyScrolling(false)
    }

    fun setShowBottomMenu(show: Boolean) {
        this.showBottomMenu = show
        updateMenuItemLayout()
    }

    fun setSendButtonVisible(visible: Boolean) {
        sendBtnParent?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun isKeyboardVisible(): Boolean = keyboardVisible

    fun setKeyboardVisible(visible: Boolean) {
        // Overwritten by the layout listener on the next change in keyboard delta.
        keyboardVisible = visible
    }

    fun setPendingShowMenu(pending: Boolean) {
        pendingShowMenu = pending
    }

    private fun handleSend(): Boolean {
        val text = inputView.text?.toString()
        // Blank text is consumed without sending, so the key press has no other effect.
        if (text.isNullOrBlank()) return true
        return submitInput()
    }

    private fun submitInput(): Boolean {
        // Counts as sent only if a listener is set and returns true; otherwise the text stays in
        // the field.
        val sent = menuListener?.onSendText(inputView.text) == true
        if (sent) {
            inputView.setText("")
        }
        return sent
    }

    private fun scheduleBackgroundUpdate() {
        // Posted because lineCount is only valid after the text has been laid out.
        inputView.post { updateInputBackground() }
    }

    private fun updateInputBackground() {
        // Example: a line count of 3 selects the expanded background, and dropping back to 1 line
        // restores the normal one.
        val shouldExpand = inputView.lineCount >= 2
        if (shouldExpand == inputExpanded) return
        inputExpanded = shouldExpand
        inputView.setBackgroundResource(
            if (shouldExpand) {
                R.drawable.aurora_edittext_bg_expanded
            } else {
                R.drawable.aurora_edittext_bg
            }
        )
    }
}
