/*
 * Converts a percentage of the music stream's maximum into a volume index, truncating, so 50
 * percent of a maximum of 15 sets 7. Flags of 0 apply it without showing the volume panel.
 */
package app.screenshot

import android.content.Context
import android.media.AudioManager

/**
 * 音量控制类，用于根据百分比设置媒体音量
 *
 * @param context 上下文对象
 */
class VolumeController(context: Context) {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 设置音量（百分比）
     *
     * @param volumePercent 音量百分比，范围 0 到 100
     */
    fun setVolumePercent(volumePercent: Int) {
        // 计算音量值
        val volume = (volumePercent / 100.0 * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt()
        // 设置音量
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
    }
}
