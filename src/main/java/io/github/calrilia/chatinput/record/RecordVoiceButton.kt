/*
 * Keeps one recording in progress at a time in the recorder, voiceFile and startTime fields.
 * ACTION_DOWN starts a MediaRecorder into a new cache file and sets those fields. ACTION_MOVE
 * reports the finger's position to the controller. ACTION_UP or ACTION_CANCEL clears the fields,
 * stops and releases the recorder, and then either passes the file to the listener or deletes it.
 * recorder is non-null only between a successful start and the next stop, so a release after a
 * refused or failed start changes nothing.
 */
package io.github.calrilia.chatinput.record

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import listener.RecordVoiceListener
import java.io.File

/**
 * Hold-to-talk button: recording (AAC in an .m4a file under the cache directory) runs while it is
 * held. Letting go sends the file to the RecordVoiceListener; letting go over the controller's
 * cancel zone, or after less than a second, drops it.
 */
@SuppressLint("AppCompatCustomView")
class RecordVoiceButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.imageButtonStyle
) : ImageButton(context, attrs, defStyleAttr) {

    private var controller: RecordControllerView? = null
    private var listener: RecordVoiceListener? = null
    private var recorder: MediaRecorder? = null
    private var voiceFile: File? = null
    private var startTime = 0L

    fun setRecordController(controller: RecordControllerView) {
        this.controller = controller
    }

    fun setRecordVoiceListener(listener: RecordVoiceListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Returning false for the down event means the rest of this gesture is not
                // delivered to this view.
                if (!isEnabled) return false
                // Stops a scrolling parent from taking the gesture mid-hold; if it took it, the
                // gesture would arrive here as ACTION_CANCEL and the clip would be dropped.
                parent?.requestDisallowInterceptTouchEvent(true)
                isPressed = true
                startRecord()
            }
            MotionEvent.ACTION_MOVE -> controller?.let {
                val location = IntArray(2)
                it.getLocationOnScreen(location)
                // rawX is on the screen, so subtracting the controller's screen left gives x
                // inside the controller; for example, rawX 500 with the controller at 120 gives
                // 380.
                it.onFingerMove(event.rawX - location[0])
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                isPressed = false
                // With no controller set, ACTION_UP always keeps the clip; ACTION_CANCEL always
                // drops it.
                val cancel = event.actionMasked == MotionEvent.ACTION_CANCEL || controller?.isCancelZone == true
                stopRecord(cancel)
            }
        }
        return true
    }

    private fun startRecord() {
        // Without the permission no recorder is made, so the later release reaches stopRecord with
        // a null recorder and the listener hears nothing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(context, "请允许录音权限", Toast.LENGTH_SHORT).show()
            return
        }
        val dir = File(context.cacheDir, "voice").apply { mkdirs() }
        val file = File(dir, "voice_${System.currentTimeMillis()}.m4a")
        @Suppress("DEPRECATION")
        val mediaRecorder = MediaRecorder()
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // The fields are left untouched here, so the release that ends this gesture returns
            // early in stopRecord.
            mediaRecorder.release()
            file.delete()
            Toast.makeText(context, "录音失败", Toast.LENGTH_SHORT).show()
            return
        }
        recorder = mediaRecorder
        voiceFile = file
        startTime = SystemClock.elapsedRealtime()
        controller?.onRecordStart()
        listener?.onStartRecord()
    }

    private fun stopRecord(cancel: Boolean) {
        val mediaRecorder = recorder ?: return
        val file = voiceFile
        // The fields are cleared before stopping, so a second call (release, then detach) finds no
        // recorder and does nothing.
        recorder = null
        voiceFile = null
        controller?.onRecordEnd()
        // The time is truncated to whole seconds: 1999 ms gives 1, while 999 ms gives 0, which
        // drops the clip.
        val duration = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt()
        // stop can throw a RuntimeException, for example when almost nothing was recorded; release
        // runs in either case.
        val stopped = try {
            mediaRecorder.stop()
            true
        } catch (e: RuntimeException) {
            false
        } finally {
            mediaRecorder.release()
        }
        if (cancel || !stopped || duration < 1 || file == null) {
            file?.delete()
            // The too-short toast only appears when the user did not cancel; a failed stop on a
            // longer clip is dropped without a toast.
            if (!cancel && duration < 1) Toast.makeText(context, "说话时间太短", Toast.LENGTH_SHORT).show()
            listener?.onCancelRecord()
        } else {
            listener?.onFinishRecord(file, duration)
        }
    }

    override fun onDetachedFromWindow() {
        // Ends a recording still running when the view leaves the window and counts it as
        // cancelled, so the microphone is released and the file deleted.
        stopRecord(true)
        super.onDetachedFromWindow()
    }
}
