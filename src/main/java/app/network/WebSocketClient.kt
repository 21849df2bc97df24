/*
 * Keeps at most one OkHttp WebSocket alive in a shared singleton. connect opens it, onOpen sends
 * the login frame and starts the heartbeat on a main-thread handler, and a failure of the current
 * socket drops it and posts reconnect. connect, disconnect and dropIfCurrent share one lock, so a
 * late event from an old socket is recognised by identity and ignored. init must come before
 * connect, because the login frame reads the stored token and user id when the socket opens.
 */
package app.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.weltavel.runnering.activity.model.SocketHeartModel
import com.weltavel.runnering.activity.model.SocketLoginModel
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

/**
 * The chat socket: one connection to <host root>ws of [ServerConfig.baseUrl]. On open it logs in
 * with the user token and runner id, then sends a heartbeat every 30 s; a failed connection is
 * retried after 5 s until [close] or [disconnect]. Every frame goes to the listeners as it is.
 */
class WebSocketClient private constructor() {

    /**
     * Socket events reach these on OkHttp's own thread. onReconnecting comes from the main-thread
     * handler just before the new attempt.
     */
    interface SocketListener {
        fun onOpen()
        fun onMessage(text: String)
        fun onBinaryMessage(bytes: ByteString)
        fun onClosing(code: Int, reason: String)
        fun onClosed(code: Int, reason: String)
        fun onFailure(t: Throwable, response: Response?)
        fun onReconnecting()
    }

    private val client = OkHttpClient()
    private val gson = Gson()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copy-on-write, so a listener can add or remove itself inside a callback without disturbing
     * the loop that is calling it.
     */
    private val listeners = CopyOnWriteArrayList<SocketListener>()
    private var webSocket: WebSocket? = null
    private var token = ""
    private var userId = ""
    /**
     * Counts up across the login and every heartbeat and is never reset, so after a reconnect the
     * login frame carries the next number rather than 1.
     */
    private var seq = 0

    private val heartbeat = object : Runnable {
        override fun run() {
            val frame = SocketHeartModel()
            frame.appId = RUNNER_APP_ID
            frame.userId = userId
            frame.cmd = "heartbeat"
            frame.seq = nextSeq()
            send(gson.toJson(frame))
            // Each run schedules the next one; the chain stops only when the heartbeat is removed
            // from the handler.
            handler.postDelayed(this, HEARTBEAT_MS)
        }
    }

    private val reconnect = Runnable {
        listeners.forEach { it.onReconnecting() }
        connect()
    }

    fun init(token: String, userId: String): WebSocketClient {
        this.token = token
        this.userId = userId
        return this
    }

    fun addListener(listener: SocketListener) {
        // The same listener added twice keeps a single entry and is called once per event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: SocketListener) {
        listeners.remove(listener)
    }

    @Synchronized
    fun connect() {
        // The field is set as soon as the socket is requested, before it opens, so a second
        // connect during the handshake starts nothing.
        if (webSocket != null) return
        val request = Request.Builder().url(ServerConfig.rootUrl + "ws").build()
        webSocket = client.newWebSocket(request, socketListener)
    }

    /**
     * Returns false when there is no current socket, or when OkHttp refuses the frame because the
     * socket is closing or its queue is full.
     */
    fun send(text: String): Boolean = webSocket?.send(text) ?: false

    /** Ends the connection; a later [connect] opens it again with the same login. */
    @Synchronized
    fun disconnect() {
        handler.removeCallbacks(heartbeat)
        handler.removeCallbacks(reconnect)
        // Code 1000 is a normal close. The field is cleared at once, so the old socket's later
        // onClosed or onFailure fails dropIfCurrent and posts no reconnect.
        webSocket?.close(1000, "disconnect")
        webSocket = null
    }

    /** Ends the connection and forgets the login (logout). */
    fun close() {
        disconnect()
        token = ""
        userId = ""
    }

    private fun nextSeq(): String = (++seq).toString()

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            val data = SocketLoginModel.SocketLoginData()
            data.userId = userId
            data.appId = RUNNER_APP_ID
            data.token = token
            val frame = SocketLoginModel()
            frame.seq = nextSeq()
            frame.cmd = "login"
            frame.data = data
            webSocket.send(gson.toJson(frame))
            handler.postDelayed(heartbeat, HEARTBEAT_MS)
            listeners.forEach { it.onOpen() }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            listeners.forEach { it.onMessage(text) }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            listeners.forEach { it.onBinaryMessage(bytes) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            // Answering the server's close with the same code completes the handshake. onClosed
            // follows; it drops the socket without scheduling a reconnect.
            webSocket.close(code, reason)
            listeners.forEach { it.onClosing(code, reason) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            dropIfCurrent(webSocket)
            listeners.forEach { it.onClosed(code, reason) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            // Only a failure of the current socket schedules a retry, 5 s later; a failure of a
            // replaced socket is just passed on to the listeners.
            if (dropIfCurrent(webSocket)) handler.postDelayed(reconnect, RECONNECT_MS)
            listeners.forEach { it.onFailure(t, response) }
        }
    }

    /** Forgets [socket] if it is the current connection; false when it was already replaced or closed. */
    @Synchronized
    private fun dropIfCurrent(socket: WebSocket): Boolean {
        if (webSocket !== socket) return false
        handler.removeCallbacks(heartbeat)
        webSocket = null
        return true
    }

    companion object {
        /** The runner app's id on the chat server (PayStatusChecker.toPayType of a take-out chat). */
        private const val RUNNER_APP_ID = 2
        private const val HEARTBEAT_MS = 30_000L
        private const val RECONNECT_MS = 5_000L
        private val instance = WebSocketClient()

        @JvmStatic
        fun getInstance(): WebSocketClient = instance
    }
}
