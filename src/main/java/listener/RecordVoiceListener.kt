package listener

import java.io.File

/** Events of the hold-to-talk button. */
interface RecordVoiceListener {
    fun onStartRecord()

    /** The recording in voiceFile, duration in whole seconds. */
    fun onFinishRecord(voiceFile: File, duration: Int)

    /** Slid onto cancel, too short, or the recorder failed: the file is gone. */
    fun onCancelRecord()
}
