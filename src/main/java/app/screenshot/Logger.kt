/*
 * Gates every log call on a global switch, optionally prefixes the message with the calling class,
 * method and line found by walking the current thread's stack, and then writes it to the Android
 * log. Messages longer than 4000 characters are split into numbered chunks, while the throwable
 * variant skips chunking and hands the exception straight to Log.e.
 */
package app.screenshot

import android.util.Log

object Logger {

    // 全局开关，控制是否开启日志
    var enabled: Boolean = false

    // 是否开启位置信息（类名、方法名、行号）
    var locationEnabled: Boolean = true

    /** Debug 日志 */
    @JvmStatic
    fun debug(tag: String, msg: String) {
        // Checked first so that no stack walk or string building happens while logging is off.
        if (!enabled) return
        printChunked(Log.DEBUG, tag, addCallerLocation(msg))
    }

    /** Warning 日志 */
    @JvmStatic
    fun warn(tag: String, msg: String) {
        if (!enabled) return
        printChunked(Log.WARN, tag, addCallerLocation(msg))
    }

    /** Error 日志 */
    @JvmStatic
    fun error(tag: String, msg: String) {
        if (!enabled) return
        printChunked(Log.ERROR, tag, addCallerLocation(msg))
    }

    /** Error 日志（带异常栈） */
    @JvmStatic
    fun errorWithException(tag: String, msg: String, throwable: Throwable) {
        if (!enabled) return
        Log.e(tag, addCallerLocation(msg), throwable)
    }

    /** 在消息中附加调用位置 */
    private fun addCallerLocation(msg: String): String {
        if (!locationEnabled) return msg

        // The filter below skips frames whose class starts with java.lang., dalvik.system. or
        // Logger's own name, or contains LogUtils, and takes the first remaining frame as the
        // caller; if none remains the message is returned unchanged.
        val stackTrace = Thread.currentThread().stackTrace

        // 跳过系统类、Logger 和 LogUtils 类
        val caller = stackTrace.firstOrNull {
            !it.className.startsWith("java.lang.") &&
                    !it.className.startsWith(Logger::class.java.name) &&
                    !it.className.startsWith("dalvik.system.") &&
                    !it.className.contains("LogUtils")
        } ?: return msg

        return "[${caller.className.substringAfterLast('.')}.${caller.methodName}():${caller.lineNumber}] $msg"
    }

    /** 实际打印日志 */
    private fun printLog(level: Int, tag: String, msg: String) {
        // Levels not listed here, such as Log.ASSERT, match no branch and print nothing.
        when (level) {
            Log.VERBOSE -> Log.v(tag, msg)
            Log.DEBUG -> Log.d(tag, msg)
            Log.INFO -> Log.i(tag, msg)
            Log.WARN -> Log.w(tag, msg)
            Log.ERROR -> Log.e(tag, msg)
        }
    }

    /** 安全打印长消息（分块打印） */
    private fun printChunked(level: Int, tag: String, msg: String) {
        val chunkSize = 4000
        if (msg.length <= chunkSize) {
            printLog(level, tag, msg)
        } else {
            var offset = 0
            // Ceiling division: a 9000-character message gives (9000 + 3999) / 4000 = 3 chunks of
            // 4000, 4000 and 1000 characters, prefixed [1/3], [2/3] and [3/3].
            val totalChunks = (msg.length + chunkSize - 1) / chunkSize
            var chunkIndex = 1

            while (offset < msg.length) {
                val end = minOf(offset + chunkSize, msg.length)
                val chunk = msg.substring(offset, end)
                printLog(level, tag, "[${chunkIndex}/${totalChunks}] $chunk")
                offset = end
                chunkIndex++
            }
        }
    }
}
