/*
 * Sends chat-related requests and uploads images one at a time, reporting results to a single
 * ChatListener set through setListener. Rx calls run on an IO thread and report on the main
 * thread, while uploads go through Retrofit's enqueue. Image uploads share a FIFO queue and a
 * currentUpload slot: updateImage validates and enqueues, processNextUpload starts the head task
 * when nothing is running, and onUploadFinished clears the slot and starts the next one. Loading
 * is shown when the first task enters an idle queue and dismissed once a finished upload leaves
 * the queue empty. Listener calls are skipped while no listener is set.
 */
package app.order

import android.util.Log
import app.network.ApiProvider
import app.network.RunnerApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.URLEncoder
import java.util.ArrayDeque
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SocketChatRepository {

    companion object {
        /**
         * Parsed once; toMediaTypeOrNull yields null only when the string fails to parse, and this
         * one media type serves both multipart parts.
         */
        private val multipartMediaType: MediaType? = "multipart/form-data".toMediaTypeOrNull()
    }

    private val mApiService: RunnerApi = ApiProvider.getApiService()

    /**
     * This is a data class, so two tasks with the same path and chatId compare equal in
     * onUploadFinished.
     */
    private data class PendingUploadTask(
        val imagePath: String,
        val chatId: String
    )

    interface ChatListener {
        fun onResponse(response: String)
        fun onOnlineStatusResponse(response: String, userId: String, appId: Int)
        fun onUploadSuccess(response: String, chatId: String)
        fun onUploadFailed(chatId: String)
        fun onOrderTypeResponse(response: String)
        fun showLoading()
        fun dismissLoading()
        fun onError(e: Throwable)
    }

    /**
     * Nullable so that requests may run before setListener is called; results that arrive while it
     * is null are dropped.
     */
    private var listener: ChatListener? = null
    /**
     * Holds tasks waiting to upload, oldest first; the running task is removed from here and held
     * in currentUpload.
     */
    private val uploadQueue = ArrayDeque<PendingUploadTask>()
    /**
     * Set while an upload is in flight, and processNextUpload refuses to start another while it is
     * set.
     */
    private var currentUpload: PendingUploadTask? = null

    /**
     * Replaces any earlier listener, so later results, including those for requests already sent,
     * go to the new one.
     */
    fun setListener(listener: ChatListener) {
        this.listener = listener
    }

    /**
     * Always sends order_id and adds order_type only when it is given, through fetchChatTitle; the
     * body text goes to onResponse and errors go to onError, with no loading calls made.
     */
    fun submitOrder(orderId: String, orderType: Int?) {
        val params = mutableMapOf("order_id" to orderId)
        if (orderType != null) {
            params["order_type"] = orderType.toString()
        }
        mApiService.fetchChatTitle(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    listener?.onResponse(responseBody.string())
                },
                { throwable -> listener?.onError(throwable) }
            )
    }

    fun fetchOnlineStatus(userId: String, appId: Int) {
        // Trimmed so that a whitespace-only id counts as blank: for example, "  " is skipped
        // without a request, while " 42 " is sent as 42.
        val normalizedUserId = userId.trim()
        if (normalizedUserId.isBlank()) {
            Log.e("SocketChatRepository", "getChatOnlineStatus skipped: empty userId, appId=$appId")
            return
        }
        // The id is URL-encoded as UTF-8 so that characters such as & or a space cannot break the
        // query, while appId is an Int and needs no encoding.
        val onlineUrl = "${app.network.ServerConfig.rootUrl}user/online?userId=${URLEncoder.encode(normalizedUserId, "UTF-8")}&appId=$appId"
        // downloadFile is given the full URL. Failures are only logged and the listener hears
        // nothing, so no onOnlineStatusResponse arrives in that case.
        mApiService.downloadFile(onlineUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    listener?.onOnlineStatusResponse(responseBody.string(), normalizedUserId, appId)
                },
                { throwable ->
                    Log.e("SocketChatRepository", "getChatOnlineStatus failed, userId=$normalizedUserId, appId=$appId", throwable)
                }
            )
    }

    /**
     * Sends order_type when it is given, and otherwise an empty map, through
     * fetchDefaultChatMessages; the body goes to onOrderTypeResponse.
     */
    fun submitOrderType(orderType: Int?) {
        val params = HashMap<String, String>()
        if (orderType != null) {
            params["order_type"] = orderType.toString()
        }
        mApiService.fetchDefaultChatMessages(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { responseBody: ResponseBody ->
                    listener?.onOrderTypeResponse(responseBody.string())
                },
                { throwable: Throwable -> listener?.onError(throwable) }
            )
    }

    /**
     * Checks the path and the file before queueing; a rejected upload is reported at once through
     * onUploadFailed with the same chatId and never touches the queue or the loading state.
     */
    fun updateImage(imagePath: String?, chatId: String) {
        // A null path becomes empty here, so null, empty and blank paths all take the same
        // rejection.
        val normalizedPath = imagePath?.trim().orEmpty()
        if (normalizedPath.isBlank()) {
            Log.e("SocketChatRepository", "updateImage skipped: empty image path, chatId=$chatId")
            listener?.onUploadFailed(chatId)
            return
        }
        val imageFile = File(normalizedPath)
        // Rejects missing paths, directories and zero-length files; for example, an existing empty
        // file has length 0 and fails this check.
        if (!imageFile.exists() || !imageFile.isFile || imageFile.length() <= 0L) {
            Log.e(
                "SocketChatRepository",
                "updateImage skipped: invalid image file, chatId=$chatId, path=$normalizedPath, exists=${imageFile.exists()}, length=${imageFile.length()}"
            )
            listener?.onUploadFailed(chatId)
            return
        }
        // Measured before the task is added: loading is shown only when nothing is running or
        // waiting, so three quick calls show it once.
        val shouldShowLoading = currentUpload == null && uploadQueue.isEmpty()
        uploadQueue.addLast(PendingUploadTask(normalizedPath, chatId))
        if (shouldShowLoading) {
            listener?.showLoading()
        }
        // Starts the task at once when idle; otherwise it waits and is started later from
        // onUploadFinished.
        processNextUpload()
    }

    // Uploads run one at a time; the next one starts when the current one finishes.
    private fun processNextUpload() {
        // This guard keeps one upload in flight, so extra calls from updateImage while busy simply
        // return.
        if (currentUpload != null || uploadQueue.isEmpty()) {
            return
        }
        // The task leaves the queue before its request is sent, so an empty queue during its
        // upload means it is the last one.
        val task = uploadQueue.removeFirst()
        currentUpload = task
        val imageFile = File(task.imagePath)
        val requestFile = imageFile.asRequestBody(multipartMediaType)
        // The file goes in a part named file_name, carrying the file's own name as the filename.
        val filePart = MultipartBody.Part.createFormData("file_name", imageFile.name, requestFile)
        // Sent as a fixed text part alongside the file.
        val loadingFlag = "0".toRequestBody(multipartMediaType)
        mApiService.uploadPictureWithDescription(filePart, loadingFlag)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Every branch below ends in onUploadFinished, so the queue moves on after a
                    // success, an HTTP error or an empty body alike.
                    if (response.isSuccessful) {
                        val body = response.body()
                        // A successful response with no body is reported as a failed upload.
                        if (body == null) {
                            Log.e("SocketChatRepository", "uploadPicture success without body, chatId=${task.chatId}")
                            listener?.onUploadFailed(task.chatId)
                        } else {
                            listener?.onUploadSuccess(body.string(), task.chatId)
                        }
                    } else {
                        Log.e(
                            "SocketChatRepository",
                            "uploadPicture http error, code=${response.code()}, chatId=${task.chatId}"
                        )
                        listener?.onUploadFailed(task.chatId)
                    }
                    onUploadFinished(task)
                }

                // Network failures also report onUploadFailed and then advance the queue.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("SocketChatRepository", "uploadPicture failed, chatId=${task.chatId}, path=${task.imagePath}", t)
                    listener?.onUploadFailed(task.chatId)
                    onUploadFinished(task)
                }
            })
    }

    /**
     * Ends one upload, decides whether loading ends, and hands control back to processNextUpload.
     */
    private fun onUploadFinished(task: PendingUploadTask) {
        if (currentUpload == task) {
            currentUpload = null
        }
        // Checked before the next task is taken: with A running and B waiting, A's finish sees B
        // queued and keeps loading shown, while B's finish sees an empty queue and dismisses it.
        if (uploadQueue.isEmpty()) {
            listener?.dismissLoading()
        }
        // Starts the next waiting task, or returns at once when the queue is empty.
        processNextUpload()
    }
}
