/*
 * Plays a voice clip URL through one shared ExoPlayer instance, built on first use from
 * App.getInstance() rather than the passed context. The mode argument picks the behaviour: -1
 * clears the queue while playing, 1 loops the clip, 2 queues it three times, and any other value
 * plays it once.
 */
package app.screenshot

import android.content.Context
import com.weltavel.runnering.activity.App
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 *  音柱播放类
 */
object VoicePlayer {

    var player: SimpleExoPlayer? = null
    var playlist = ArrayList<List<String>>()

    @Synchronized
    fun play(ct: Context, voiceUrls: String, i: Int) {
        val context = ct.getApplicationContext()
        if (player == null) {
            player =
                SimpleExoPlayer.Builder(App.getInstance()).build() // App为自定义的Application类
        }
        val urlLength = voiceUrls.length
        //如果为空白音频，则跳过
        if (urlLength == 0) {
            return
        }
        if (i == -1) { //不播放
            // This only acts while audio is playing, so a paused or idle player keeps its queue.
            if (player!!.isPlaying) {
                player?.clearMediaItems()
                // 设置循环模式
                player?.repeatMode = Player.REPEAT_MODE_OFF
            }
            return
        }
        // Stopping and clearing first makes each call replace whatever was queued before.
        player?.stop()
        player?.clearMediaItems()

        // 设置循环模式
        player?.repeatMode = if (i == 1) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF

        val playCount = if (i == 2) 3 else 1

        repeat(playCount) {
            player?.addMediaItem(MediaItem.fromUri(voiceUrls))
        }
        player?.prepare()
        player?.playWhenReady = true
        // 播放音频
        player?.play()
        // The listener's error handler defers to the interface default, and state changes are not
        // acted on.
        player?.addListener(VoicePlayerListener())

    }

    private class VoicePlayerListener : Player.EventListener {

        override fun onPlayerError(error: ExoPlaybackException) {
            super.onPlayerError(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }
    }
}
