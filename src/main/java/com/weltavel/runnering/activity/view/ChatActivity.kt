package com.weltavel.runnering.activity.view

import android.net.Uri
import com.weltavel.runnering.activity.model.SocketResponseUserModel
import app.screenshot.ImageCompressUtils
import app.screenshot.ToastUtils
import java.io.File

class ChatActivity {

    /**
     * 压缩图片并校验大小，然后发送
     */
    private suspend fun compressSelectedImages(images: List<Uri>, tempFiles: List<File>) {
        try {
            // 先压缩全部图片，全部通过校验后再发送
            val compressedImages = mutableListOf<String>()
            for (uri in images) {
                val compressedFile = ImageCompressUtils.compressImageToFile(this, uri)

                val fileSize = compressedFile.length()
                // 检查文件大小是否超过5MB
                if (fileSize > 5 * 1024 * 1024) {
                    ToastUtils.showToast(this, "图片不能超过5MB")
                    // One oversized image cancels the whole batch, so no image is sent even if
                    // earlier ones passed; the finally block still runs.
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
                // Runs on success, error or early return; only the given tempFiles are deleted,
                // not the compressed outputs.
                tempFile.delete()
            }
        }
    }

    private fun sendImageMessage(filePath: String) {
        // 这里实现发送图片消息的逻辑
        // 可以复用现有的发送逻辑
    }

    companion object {
        class BeanFormatter : (SocketResponseUserModel.ResponseBean.DataBean) -> CharSequence {
            override fun invoke(bean: SocketResponseUserModel.ResponseBean.DataBean): CharSequence {
                // app_id 3 and user_id 7 give "3:7".
                return "${bean.app_id}:${bean.user_id}"
            }

            companion object {
                val FORMATTER = BeanFormatter()
            }
        }


    }


}
