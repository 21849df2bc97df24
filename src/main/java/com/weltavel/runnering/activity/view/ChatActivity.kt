/*
 * Socket frames reach the activity through socketListener, which moves each one to the main
 * thread; onSocketFrame then routes it by its cmd field to the history, participant,
 * incoming-message or send-reply handler. All of these handlers edit the one messages list that
 * MessageAdapter draws. In it, server rows are SENT, while local bubbles stay SENDING under the
 * seq of the frame or upload that will answer them. Order header, quick phrases, online status and
 * picture uploads come back through the SocketChatRepository.ChatListener callbacks. A picture is
 * first compressed, then uploaded, and only after that sent as a sendMsg carrying the returned
 * URL. The listener is added before connect; each resume and each socket open enters the room,
 * each pause leaves it, and a static key tells other code which chat is on screen.
 */
package com.weltavel.runnering.activity.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.network.GsonUtils
import app.network.WebSocketClient
import app.order.SocketChatRepository
import app.screenshot.ImageCompressUtils
import app.screenshot.ImageLoader
import app.screenshot.PayStatusChecker
import app.screenshot.ToastUtils
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.weltavel.runnering.R
import com.weltavel.runnering.activity.model.SocketChatMessageModel
import com.weltavel.runnering.activity.model.SocketGetUserModel
import com.weltavel.runnering.activity.model.SocketReceiverMessageModel
import com.weltavel.runnering.activity.model.SocketResponseUserModel
import com.weltavel.runnering.activity.model.SocketSendMessageModel
import com.weltavel.runnering.activity.model.SocketUpdateRoomModel
import com.weltavel.runnering.databinding.ActivityChatBinding
import com.weltavel.runnering.databinding.ItemChatHintPhraseBinding
import kotlinx.coroutines.launch
import listener.MenuListener
import loading.LoadingDialog
import okhttp3.Response
import okio.ByteString
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Chat with the customer of one order over the chat socket: on screen the runner is in the order's
 * room ("updateRoom", which answers the history and marks the customer's messages read), learns the
 * participants ("getUser"), sends text, quick phrases and pictures ("sendMsg"; pictures are uploaded
 * first) and receives the customer's messages ("receiveMsg"). The header shows the order
 * (getChatMsgTitle) and whether the customer is online. A read-only chat (canReply false) only shows.
 */
class ChatActivity : KtMvpBaseActivity(), SocketChatRepository.ChatListener, MenuListener {

    private lateinit var binding: ActivityChatBinding
    /**
     * Created in initPresenter, so every call goes through ?. and does nothing if it is still
     * null.
     */
    private var repository: SocketChatRepository? = null
    private var loadingDialog: LoadingDialog? = null
    private val gson = Gson()
    private var orderId = ""
    /**
     * Chat kind from the intent, 1 when the extra is absent; sent as chatType and passed to the
     * PayStatusChecker mappings.
     */
    private var type = 1
    /**
     * Null when the caller passed no runingType; it is copied as is into runing_type of every
     * sendMsg.
     */
    private var runingType: Int? = null
    private var canReply = true
    private var runnerId = ""
    /**
     * Single counter behind every frame's seq and every upload's chatId, so a reply or upload
     * result can be matched back to the bubble that carries the same id.
     */
    private var seq = 0
    /**
     * Shared with MessageAdapter, which reads it by position; after a history reply it holds the
     * server rows first and any local unconfirmed bubbles after them.
     */
    private val messages = mutableListOf<ChatMessage>()
    private val adapter = MessageAdapter()
    /**
     * Recipients of sendMsg, filled by the getUser reply; until then it is empty and a message
     * goes out with an empty toUser list.
     */
    private var customers: List<SocketResponseUserModel.ResponseBean.DataBean> = emptyList()
    private var customerName = ""
    private var onlineText = ""
    /**
     * Set just before the camera is launched and read by the takePicture callback to find the
     * shot.
     */
    private var cameraFile: File? = null

    /**
     * GetContent returns one Uri, or null when the picker is cancelled, in which case nothing
     * happens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) lifecycleScope.launch { compressSelectedImages(listOf(uri), emptyList()) }
    }

    /**
     * The camera writes into cameraFile; a saved shot is compressed and then deleted as a temp
     * file, and an unsaved one is deleted at once.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        val file = cameraFile ?: return@registerForActivityResult
        if (saved) {
            lifecycleScope.launch { compressSelectedImages(listOf(Uri.fromFile(file)), listOf(file)) }
        } else {
            file.delete()
        }
    }

    /**
     * Each callback posts to the UI thread and checks isDestroyed there, so frames that arrive
     * after the activity is gone are dropped.
     */
    private val socketListener = object : WebSocketClient.SocketListener {
        // The client logs in before telling its listeners, so the room frames follow the login.
        override fun onOpen() {
            runOnUiThread { if (!isDestroyed) enterRoom() }
        }

        override fun onMessage(text: String) {
            runOnUiThread { if (!isDestroyed) onSocketFrame(text) }
        }

        // Binary frames, close, failure and reconnect events need no handling here; a reconnect
        // comes back through onOpen, which enters the room again.
        override fun onBinaryMessage(bytes: ByteString) {}
        override fun onClosing(code: Int, reason: String) {}
        override fun onClosed(code: Int, reason: String) {}
        override fun onFailure(t: Throwable, response: Response?) {}
        override fun onReconnecting() {}
    }

    override fun getContentView(): View {
        binding = ActivityChatBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(savedInstanceState: Bundle?) {
        orderId = intent.getStringExtra("orderId").orEmpty()
        type = intent.getIntExtra("type", 1)
        // hasExtra keeps a missing value as null instead of letting it read as 0.
        runingType = if (intent.hasExtra("runingType")) intent.getIntExtra("runingType", 0) else null
        canReply = intent.getBooleanExtra("canReply", true)
        // The runner id comes from the multi-process "runner" MMKV store and is empty when it was
        // never saved.
        runnerId = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE).decodeString("id", "").orEmpty()
        loadingDialog = LoadingDialog(this)
        binding.messageList.adapter = adapter
        // The order header stays hidden until onResponse has filled it.
        binding.conversationTop.visibility = View.GONE
        binding.chatInput.setChatActionsEnabled(canReply)
        // The quick-phrase bar is shown only when replies are allowed.
        binding.bfLayout.visibility = if (canReply) View.VISIBLE else View.GONE
        binding.titleText.text = "联系顾客"
    }

    override fun initListeners() {
        binding.layoutLeft.setOnClickListener { finish() }
        binding.ivLeft.setOnClickListener { finish() }
        binding.chatInput.setMenuClickListener(this)
        // Pull-to-refresh asks for the history again; if the frame cannot be sent the spinner
        // stops here, otherwise showHistory stops it on a 200 reply.
        binding.pullToRefreshLayout.setOnRefreshListener {
            if (!sendRoom(orderId)) binding.pullToRefreshLayout.isRefreshing = false
        }
    }

    override fun initPresenter(isNetworkAvailable: Boolean) {
        repository = SocketChatRepository().also { it.setListener(this) }
        repository?.submitOrder(orderId, type)
        // Quick phrases are requested only when replying is possible, since the bar is hidden
        // otherwise.
        if (canReply) repository?.submitOrderType(type)
        val kv = MMKV.mmkvWithID("runner", MMKV.MULTI_PROCESS_MODE)
        val client = WebSocketClient.getInstance()
        // The listener is added before connect, so the first onOpen is not missed.
        client.addListener(socketListener)
        client.init(kv.decodeString("userToken", "").orEmpty(), runnerId).connect()
    }

    override fun onResume() {
        super.onResume()
        // Marks this chat as on screen for isChatShowing/currentChatKey. It also tries the room at
        // once; if the socket is not open yet, send fails and onOpen enters the room later.
        showingKey = chatKey()
        enterRoom()
    }

    override fun onPause() {
        // Clears the key only while it still names this chat, so a key set by another chat screen
        // is left alone.
        if (showingKey == chatKey()) showingKey = null
        // Out of the room, the customer's messages stay unread until the chat is shown again.
        sendRoom("0")
        super.onPause()
    }

    override fun onDestroy() {
        // Only the listener is removed; the shared client stays connected for other screens.
        WebSocketClient.getInstance().removeListener(socketListener)
        super.onDestroy()
    }

    private fun chatKey(): String = PayStatusChecker.chatKey(type, orderId)

    /**
     * Pre-increments, so the first call gives "chat1" and the next "chat2".
     */
    private fun nextSeq(): String = "chat${++seq}"

    /**
     * Sends updateRoom, which brings the history, and then getUser, which brings the participants;
     * their replies are handled by showHistory and showUsers.
     */
    private fun enterRoom() {
        sendRoom(orderId)
        val data = SocketGetUserModel.SocketGetUserData()
        data.chatType = type
        // A non-numeric orderId is sent as 0.
        data.orderId = orderId.toIntOrNull() ?: 0
        data.appId = PayStatusChecker.toPayType(type)
        data.userId = runnerId
        data.fromUserId = runnerId
        val frame = SocketGetUserModel()
        frame.seq = nextSeq()
        frame.cmd = "getUser"
        frame.data = data
        WebSocketClient.getInstance().send(gson.toJson(frame))
    }

    /** Enters the room of [roomOrderId] ("0" leaves every room); false when the socket is down. */
    private fun sendRoom(roomOrderId: String): Boolean {
        val data = SocketUpdateRoomModel.SocketUpdateRoomData()
        data.chatType = type
        // "0" and any non-numeric id both become 0.
        data.orderId = roomOrderId.toIntOrNull() ?: 0
        val frame = SocketUpdateRoomModel()
        frame.seq = nextSeq()
        frame.cmd = "updateRoom"
        frame.data = data
        return WebSocketClient.getInstance().send(gson.toJson(frame))
    }

    private fun onSocketFrame(text: String) {
        // Frames that are not JSON are dropped, and a cmd not listed below is ignored.
        val frame = runCatching { JSONObject(text) }.getOrNull() ?: return
        when (frame.optString("cmd")) {
            "receiveMsg" -> receive(text)
            "updateRoom" -> showHistory(text)
            "getUser" -> showUsers(text)
            "sendMsg" -> onSent(frame)
        }
    }

    private fun receive(text: String) {
        val message = GsonUtils.fromJson(text, SocketReceiverMessageModel::class.java) ?: return
        // Only messages of this order are kept; a frame with no chat_type is accepted whatever the
        // type.
        if (message.order_id?.toString() != orderId || (message.chat_type != null && message.chat_type != type)) return
        // Incoming messages are never mine and arrive already SENT, keyed by the server's msg_id.
        messages.add(ChatMessage(message.msg_id.orEmpty(), false, message.msg_type ?: 0, message.msg.orEmpty(), message.send_time.orEmpty(), SENT))
        showMessages()
    }

    private fun showHistory(text: String) {
        val model = GsonUtils.fromJson(text, SocketChatMessageModel::class.java) ?: return
        val data = model.response?.data
        // The reply to leaving the room, or to a frame sent before the login, carries no history.
        if (model.response?.code != 200 || data == null) return
        // The spinner stops only on a usable history reply.
        binding.pullToRefreshLayout.isRefreshing = false
        // Bubbles still SENDING or FAILED are not in the server history, so they are kept and put
        // back after it; for example, 3 history rows plus one sending bubble give 4 rows with the
        // bubble last.
        val pending = messages.filter { it.state != SENT }
        messages.clear()
        for (item in data) {
            // A row counts as mine when its from_user_type equals
            // PayStatusChecker.toPayType(type).
            val mine = item.from_user_type == PayStatusChecker.toPayType(type)
            messages.add(ChatMessage(item.id?.toString().orEmpty(), mine, item.msg_type ?: 0, item.msg.orEmpty(), item.add_time_text.orEmpty(), SENT))
        }
        messages.addAll(pending)
        showMessages()
    }

    private fun showUsers(text: String) {
        val model = GsonUtils.fromJson(text, SocketResponseUserModel::class.java) ?: return
        if (model.response?.code != 200) return
        // Only participants whose app_id passes PayStatusChecker.isCancelCode are kept; all of
        // them become recipients, but only the first one names the title and is checked for online
        // status.
        customers = model.response?.data.orEmpty().filter { PayStatusChecker.isCancelCode(it.app_id) }
        val customer = customers.firstOrNull() ?: return
        // The nickname is used only while no name is set; onResponse overwrites the name with the
        // order's consignee whenever it arrives.
        if (customerName.isEmpty()) customerName = customer.nickname.orEmpty()
        showTitle()
        // A missing app_id falls back to PayStatusChecker.toErrorCode(type), as it does in
        // sendMessage.
        repository?.fetchOnlineStatus(customer.user_id?.toString().orEmpty(), customer.app_id ?: PayStatusChecker.toErrorCode(type))
    }

    private fun onSent(frame: JSONObject) {
        // The reply's seq is looked up among the bubble ids; a reply with no matching bubble is
        // ignored.
        val message = messages.firstOrNull { it.id == frame.optString("seq") } ?: return
        val response = frame.optJSONObject("response")
        if (response?.optInt("code") == 200) {
            message.state = SENT
        } else {
            message.state = FAILED
            // Shows the server's codeMsg, or a default text when it is empty or missing.
            ToastUtils.showToast(this, response?.optString("codeMsg").orEmpty().ifEmpty { "发送失败" })
        }
        // Only the state label changes, so the list is not scrolled.
        adapter.notifyDataSetChanged()
    }

    /** Sends one message of the chat (0 text, 1 picture URL); false when the socket is down. */
    private fun sendMessage(msgType: Int, content: String): Boolean {
        val data = SocketSendMessageModel.SocketSendMessageData()
        data.orderId = orderId.toIntOrNull() ?: 0
        data.msgType = msgType
        data.content = content
        data.chatType = type
        data.runing_type = runingType
        data.toUser = customers.map { customer ->
            SocketSendMessageModel.SocketSendUserData().also {
                it.utype = customer.utype
                it.appId = customer.app_id ?: PayStatusChecker.toErrorCode(type)
                it.userId = customer.user_id?.toString()
            }
        }
        data.appId = PayStatusChecker.toPayType(type)
        data.userId = runnerId
        val frame = SocketSendMessageModel()
        frame.seq = nextSeq()
        frame.cmd = "sendMsg"
        frame.data = data
        // When the socket refuses the frame, no bubble is added and false is returned to the
        // caller.
        if (!WebSocketClient.getInstance().send(gson.toJson(frame))) {
            ToastUtils.showToast(this, "聊天连接已断开，请稍后重试")
            return false
        }
        // The bubble takes frame.seq as its id so onSent can mark it SENT or FAILED.
        messages.add(ChatMessage(frame.seq, true, msgType, content, now(), SENDING))
        showMessages()
        return true
    }

    private fun showMessages() {
        adapter.notifyDataSetChanged()
        // Scrolls to the newest row; an empty list is skipped, since position -1 would be invalid.
        if (messages.isNotEmpty()) binding.messageList.scrollToPosition(messages.size - 1)
    }

    private fun showTitle() {
        // With name "A" and a non-empty online label L the title reads "A(L)"; with no name the
        // default title is used, and with no label nothing is appended.
        binding.titleText.text = customerName.ifEmpty { "联系顾客" } + if (onlineText.isEmpty()) "" else "($onlineText)"
    }

    /**
     * Local time at send, shown under the bubble until the server history replaces it.
     */
    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    override fun onSendText(input: CharSequence?): Boolean {
        // The text is trimmed before the empty check, so input made only of spaces is refused.
        val text = input?.toString()?.trim().orEmpty()
        // A read-only chat refuses before any toast.
        if (!canReply) return false
        if (text.isEmpty()) {
            ToastUtils.showToast(this, "请输入消息内容")
            return false
        }
        return sendMessage(0, text)
    }

    override fun onPhotoClick() {
        if (canReply) pickImage.launch("image/*")
    }

    override fun onCameraClick() {
        if (!canReply) return
        // A fresh cache file for the camera; the FileProvider authority
        // "<packageName>.fileprovider" has to match the provider declared for the app.
        val file = ImageCompressUtils.createCacheFile(this, "chat", "camera")
        cameraFile = file
        takePicture.launch(FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
    }

    override fun onVoiceClick() {}

    override fun onEmojiClick() {}

    /** The order shown above the chat (getChatMsgTitle). */
    override fun onResponse(response: String) {
        val json = runCatching { JSONObject(response) }.getOrNull() ?: return
        // Repository replies use code 1 for success, while socket replies use 200.
        if (json.optInt("code") != 1) {
            ToastUtils.showToast(this, json.optString("info"))
            return
        }
        val data = json.optJSONObject("data") ?: return
        customerName = data.optString("consignee")
        showTitle()
        // The header line is built from the order type text, the literal suffix and the order_sn.
        binding.tvName.text = data.optString("chat_order_type_text") + "订单 " + data.optString("order_sn")
        binding.tvContent.text = data.optString("address")
        binding.tvMoney.text = "¥" + data.optString("money")
        binding.txtStatus.text = data.optString("order_status_txt")
        binding.conversationTop.visibility = View.VISIBLE
    }

    override fun onOnlineStatusResponse(response: String, userId: String, appId: Int) {
        val json = runCatching { JSONObject(response) }.getOrNull() ?: return
        if (json.optInt("code") != 1) return
        // online 1 gives one label; any other value, including a missing one, gives the other.
        onlineText = if (json.optJSONObject("data")?.optInt("online") == 1) "在线" else "离线"
        showTitle()
    }

    /** The quick phrases of this kind of order (getDefaultChatMsgList): a tap sends one. */
    override fun onOrderTypeResponse(response: String) {
        val json = runCatching { JSONObject(response) }.getOrNull() ?: return
        // A reply without a data array is dropped, as is one whose code is not 1.
        val list = json.optJSONArray("data") ?: return
        if (json.optInt("code") != 1) return
        val row = LinearLayout(this)
        for (i in 0 until list.length()) {
            val phrase = list.optJSONObject(i)?.optString("content").orEmpty()
            if (phrase.isEmpty()) continue
            // The binding is built empty and given its TextView by hand, inflated with the row as
            // parent but not attached.
            val item = ItemChatHintPhraseBinding()
            item.rootView = layoutInflater.inflate(R.layout.item_chat_hint_phrase, row, false) as TextView
            item.root.text = phrase
            // A tap sends the phrase at once, without going through the input box.
            item.root.setOnClickListener { sendMessage(0, phrase) }
            row.addView(item.root)
        }
        // Earlier phrase rows are removed, so a repeated reply replaces the bar instead of
        // stacking.
        binding.bfLayout.removeAllViews()
        binding.bfLayout.addView(HorizontalScrollView(this).apply { addView(row) })
    }

    /** A picture is uploaded: its URL goes out as a picture message in place of the local bubble. */
    override fun onUploadSuccess(response: String, chatId: String) {
        // An unparseable reply leaves json null, fails the code check and is treated as a failed
        // upload.
        val json = runCatching { JSONObject(response) }.getOrNull()
        val url = json?.optJSONObject("data")?.optString("pic_url").orEmpty()
        if (json?.optInt("code") != 1 || url.isEmpty()) {
            onUploadFailed(chatId)
            return
        }
        // The local bubble, keyed by chatId and showing the file path, is removed and replaced by
        // a new seq-keyed bubble with the URL. If that send fails, the bubble is simply gone and
        // showMessages redraws the list.
        messages.removeAll { it.id == chatId }
        if (!sendMessage(1, url)) showMessages()
    }

    override fun onUploadFailed(chatId: String) {
        // The bubble stays on screen with its local path and a failure label.
        messages.firstOrNull { it.id == chatId }?.state = FAILED
        adapter.notifyDataSetChanged()
        ToastUtils.showToast(this, "图片上传失败")
    }

    override fun showLoading() {
        // The isShowing checks keep show and dismiss from running twice.
        if (loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    override fun dismissLoading() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    override fun onError(e: Throwable) {
        ToastUtils.showToast(this, "网络异常，请稍后重试")
    }

    /**
     * 压缩图片并校验大小，然后发送
     */
    private suspend fun compressSelectedImages(images: List<Uri>, tempFiles: List<File>) {
        try {
            // 先压缩全部图片，全部通过校验后再发送
            val compressedImages = mutableListOf<String>()
            for (uri in images) {
                // Each picture is compressed into its own cache file; that file's path is what is
                // uploaded and shown.
                val compressedFile = ImageCompressUtils.compressToCacheFile(this, uri)

                val fileSize = compressedFile.length()
                // 检查文件大小是否超过5MB
                if (fileSize > 5 * 1024 * 1024) {
                    ToastUtils.showToast(this, "图片不能超过5MB")
                    return
                }
                compressedImages.add(compressedFile.absolutePath)
            }

            // 发送压缩后的消息
            compressedImages.forEach { imagePath ->
                sendImageMessage(imagePath)
            }

        } catch (e: Exception) {
            // 显示错误提示
            ToastUtils.showToast(this, "图片处理失败，请重新选择")
        } finally {
            // 清理临时文件
            for (tempFile in tempFiles) {
                // Only the given temp files, the camera original, are deleted; the compressed file
                // stays because the bubble and the upload use its path.
                tempFile.delete()
            }
        }
    }

    /** Shows the picture as sending and uploads it; the message goes out once it has a URL. */
    private fun sendImageMessage(filePath: String) {
        // Taken from the same counter as frame seqs, so an upload id never clashes with a pending
        // frame's id.
        val chatId = nextSeq()
        // Shown right away as a picture bubble with the local path, before any URL exists.
        messages.add(ChatMessage(chatId, true, 1, filePath, now(), SENDING))
        showMessages()
        repository?.updateImage(filePath, chatId)
    }

    private fun openPicture(message: ChatMessage) {
        // The gallery holds every picture bubble, local paths and URLs alike, and opens at the
        // tapped one's index in that list.
        val pictures = messages.filter { it.msgType == 1 }
        startActivity(ChatPictureActivity.createIntent(this, gson.toJson(pictures.map { it.content }),
            gson.toJson(pictures.map { it.id }), pictures.indexOf(message), true))
    }

    /** One bubble: [id] is the server's message id, or the seq of a frame still waiting for its reply. */
    private class ChatMessage(val id: String, val mine: Boolean, val msgType: Int, val content: String, val time: String, var state: Int)

    /**
     * Rows are built in code and read messages directly, so every change to the list must be
     * followed by a notify call.
     */
    private inner class MessageAdapter : RecyclerView.Adapter<MessageAdapter.Holder>() {
        inner class Holder(val row: LinearLayout, val text: TextView, val image: ImageView, val state: TextView) : RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val context = parent.context
            /**
             * The picture box is 120dp in pixels, e.g. 360px square at density 3.
             */
            val size = (context.resources.displayMetrics.density * 120).toInt()
            val row = LinearLayout(context)
            row.orientation = LinearLayout.VERTICAL
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val text = TextView(context)
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val state = TextView(context)
            row.addView(text)
            row.addView(image, LinearLayout.LayoutParams(size, size))
            row.addView(state)
            return Holder(row, text, image, state)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val message = messages[position]
            // My bubbles align to the end and the customer's to the start.
            holder.row.gravity = if (message.mine) Gravity.END else Gravity.START
            val isPicture = message.msgType == 1
            holder.text.visibility = if (isPicture) View.GONE else View.VISIBLE
            holder.image.visibility = if (isPicture) View.VISIBLE else View.GONE
            // The text is set even for pictures, where its view is hidden.
            holder.text.text = message.content
            if (isPicture) {
                ImageLoader.loadImage(this@ChatActivity, message.content, holder.image)
                holder.image.setOnClickListener { openPicture(message) }
            }
            // SENDING and FAILED show a status label; SENT shows the message time.
            holder.state.text = when (message.state) {
                SENDING -> "发送中"
                FAILED -> "发送失败"
                else -> message.time
            }
        }

        override fun getItemCount(): Int = messages.size
    }

    companion object {
        /**
         * States of a bubble: SENDING until its reply or upload result, SENT when confirmed or
         * from the server, FAILED otherwise.
         */
        private const val SENDING = 0
        private const val SENT = 1
        private const val FAILED = 2

        /** Key (PayStatusChecker.chatKey) of the chat on screen; null while none is. */
        private var showingKey: String? = null

        /**
         * True while any chat screen is between onResume and onPause.
         */
        fun isChatShowing(): Boolean = showingKey != null

        fun currentChatKey(): String? = showingKey

        /** [type]: 1 take-out, 2 errand, 3 service; [canReply] false opens the chat read-only. */
        fun createIntent(context: Context, orderId: String, canReply: Boolean = true, type: Int = 1, runingType: Int? = null): Intent {
            val intent = Intent(context, ChatActivity::class.java)
                .putExtra("orderId", orderId)
                .putExtra("canReply", canReply)
                .putExtra("type", type)
            // Added only when given, so initViews reads null for a missing value.
            if (runingType != null) intent.putExtra("runingType", runingType)
            return intent
        }

        /**
         * Formats a participant as "app_id:user_id", e.g. app_id 2 and user_id 15 give "2:15"; a
         * null field is printed as "null".
         */
        class BeanFormatter : (SocketResponseUserModel.ResponseBean.DataBean) -> CharSequence {
            override fun invoke(bean: SocketResponseUserModel.ResponseBean.DataBean): CharSequence {
                return "${bean.app_id}:${bean.user_id}"
            }

            companion object {
                /**
                 * One shared instance, since the formatter holds no state.
                 */
                val FORMATTER = BeanFormatter()
            }
        }


    }


}
