/*
 * Turns an image behind a content uri into a JPEG cache file that fits a byte limit.
 * compressToCacheFile reads the pixel bounds, picks a power-of-two sample size and decodes at that
 * size. It then applies the EXIF rotation and scales the longest side down to maxSide.
 * compressToSize re-encodes with falling quality and a shrinking size until the bytes fit, and
 * writeToFile stores the result. The uri is opened three times through withInputStream (bounds,
 * pixels, EXIF), so its content must be readable more than once. Each step recycles the bitmap it
 * replaces.
 */
package app.screenshot

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.max

internal object ImageCompressUtils {

    /**
     * Runs on the IO dispatcher and returns the written file; any read, decode or encode failure
     * surfaces as IOException.
     */
    suspend fun compressToCacheFile(
        context: Context,
        uri: Uri,
        maxBytes: Long = 5 * 1024 * 1024,
        maxSide: Int = 1920,
        quality: Int = 90,
        minQuality: Int = 60
    ): File = withContext(Dispatchers.IO) {

        val bounds = readImageBounds(context, uri)
        // For a 4000x3000 image and maxSide 1920, one halving gives 2000x1500, and the next half
        // (1000) is below 1920, so the sample size is 2.
        val sampleSize = calculateInSampleSize(
            width = bounds.outWidth,
            height = bounds.outHeight,
            reqSize = maxSide
        )

        val decodeOptions = BitmapFactory.Options().apply {
            inSampleSize = sampleSize
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        val bitmap = withInputStream(context, uri) { input ->
            BitmapFactory.decodeStream(input, null, decodeOptions)
        } ?: throw IOException("Cannot decode image: $uri")

        // rotateBitmap recycles the decoded bitmap when it makes a rotated copy, so only `rotated`
        // is valid from here on.
        val rotated = rotateBitmap(context, uri, bitmap)
        val scaled = scaleBitmap(rotated, maxSide)

        // scaleBitmap hands back the same instance when no scaling is needed; recycling it then
        // would destroy `scaled` too.
        if (scaled !== rotated) {
            rotated.recycle()
        }

        // The finally releases the scaled bitmap on success and on failure; compressToSize frees
        // only the copies it creates itself.
        try {
            return@withContext compressToSize(
                context = context.applicationContext,
                bitmap = scaled,
                maxBytes = maxBytes,
                quality = quality,
                minQuality = minQuality
            )
        } finally {
            scaled.recycle()
        }
    }

    /**
     * Lowers the JPEG quality step by step; when even the minimum quality is too large,
     * shrinks the bitmap and starts again from the initial quality.
     */
    private fun compressToSize(
        context: Context,
        bitmap: Bitmap,
        maxBytes: Long,
        quality: Int,
        minQuality: Int
    ): File {

        var currentBitmap = bitmap
        // Marks currentBitmap as a copy made here, so the caller's bitmap is never recycled in
        // this method.
        var resampledByApp = false

        try {
            while (true) {
                var currentQuality = quality

                // With the defaults this tries 90, 85, 80, 75, 70, 65 and 60, which is seven
                // encodes per size.
                while (currentQuality >= minQuality) {
                    val data = compressBitmap(currentBitmap, currentQuality)
                    if (data.size <= maxBytes) return writeToFile(context, data)
                    currentQuality -= 5
                }

                // A 1-pixel side cannot shrink further, so the last encode is written even if it
                // still exceeds maxBytes; this ends the outer loop.
                if (currentBitmap.width <= 1 || currentBitmap.height <= 1) {
                    val lastData = compressBitmap(currentBitmap, minQuality)
                    return writeToFile(context, lastData)
                }

                // Each pass keeps 85% of each side, about 72% of the pixels; 1920x1440 becomes
                // 1632x1224.
                val nextWidth = max(1, (currentBitmap.width * 0.85f).toInt())
                val nextHeight = max(1, (currentBitmap.height * 0.85f).toInt())

                val resampled = Bitmap.createScaledBitmap(
                    currentBitmap,
                    nextWidth,
                    nextHeight,
                    true
                )

                // The previous copy is freed only when it is one this method made, never the
                // caller's original.
                if (resampledByApp) {
                    currentBitmap.recycle()
                }

                currentBitmap = resampled
                resampledByApp = true
            }
        } finally {
            if (resampledByApp) {
                currentBitmap.recycle()
            }
        }
    }

    private fun compressBitmap(
        bitmap: Bitmap,
        quality: Int
    ): ByteArray {
        val output = ByteArrayOutputStream()

        val success = bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            quality,
            output
        )

        // compress reports failure by returning false rather than throwing.
        if (!success) {
            throw IOException("Cannot compress bitmap")
        }

        return output.toByteArray()
    }

    private fun writeToFile(
        context: Context,
        bytes: ByteArray
    ): File {
        val outputFile = createCacheFile(
            context = context,
            directoryName = "compressed_images",
            prefix = "IMG"
        )

        FileOutputStream(outputFile).use { output ->
            output.write(bytes)
        }

        return outputFile
    }

    fun createCacheFile(
        context: Context,
        directoryName: String,
        prefix: String
    ): File {
        val dir = File(context.cacheDir, directoryName)
        if (!dir.exists()) dir.mkdirs()

        // The file name comes from the current time in milliseconds under the cache subdirectory.
        return File(
            dir,
            "${prefix}_${System.currentTimeMillis()}.jpg"
        )
    }

    private fun readImageBounds(
        context: Context,
        uri: Uri
    ): BitmapFactory.Options {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        withInputStream(context, uri) { input ->
            BitmapFactory.decodeStream(input, null, options)
        }

        // In bounds-only mode decodeStream returns no bitmap and only fills outWidth and
        // outHeight, which stay non-positive when the data is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw IOException("Invalid image size: $uri")
        }

        return options
    }

    private fun calculateInSampleSize(
        width: Int,
        height: Int,
        reqSize: Int
    ): Int {
        var inSampleSize = 1
        var halfWidth = width
        var halfHeight = height

        // Doubles the sample size while halving either side would still be at least reqSize, so
        // the decoded longest side stays at or above reqSize.
        while (halfWidth / 2 >= reqSize || halfHeight / 2 >= reqSize) {
            halfWidth /= 2
            halfHeight /= 2
            inSampleSize *= 2
        }

        return max(1, inSampleSize)
    }

    private fun rotateBitmap(
        context: Context,
        uri: Uri,
        bitmap: Bitmap
    ): Bitmap {

        // A fresh stream is needed because the decode consumed the previous one; a missing tag
        // reads as ORIENTATION_NORMAL.
        val orientation = withInputStream(context, uri) { input ->
            ExifInterface(input).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
        }

        // Only the three pure rotations are applied; flipped or transposed orientations fall to 0
        // and leave the bitmap as decoded.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

        if (degrees == 0f) return bitmap

        val matrix = Matrix().apply {
            postRotate(degrees)
        }

        // The matrix rotation swaps width and height for 90 and 270 degrees, and the filter flag
        // smooths the result.
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        ).also {
            bitmap.recycle()
        }
    }

    private fun scaleBitmap(
        bitmap: Bitmap,
        maxSide: Int
    ): Bitmap {
        val largeSide = max(bitmap.width, bitmap.height)
        if (largeSide <= maxSide) return bitmap

        // Continuing the 2000x1500 example with maxSide 1920, the ratio is 0.96, giving 1920x1440.
        val ratio = maxSide.toFloat() / largeSide.toFloat()
        val width = max(1, (bitmap.width * ratio).toInt())
        val height = max(1, (bitmap.height * ratio).toInt())

        return Bitmap.createScaledBitmap(
            bitmap,
            width,
            height,
            true
        )
    }

    /**
     * Opens the uri as a plain stream first, then through a typed image descriptor,
     * then through a raw descriptor; I/O failures fall through to the next attempt.
     */
    private fun <T> withInputStream(
        context: Context,
        uri: Uri,
        block: (InputStream) -> T
    ): T {
        val resolver = context.contentResolver
        var lastError: IOException? = null

        return try {
            // The return inside use leaves withInputStream directly with the block's result; a
            // null stream or an IOException, including one thrown by block, moves on to the next
            // way of opening.
            resolver.openInputStream(uri)?.use { input ->
                return block(input)
            }
        } catch (e: IOException) {
            lastError = e
            null
        } ?: run {
            try {
                resolver.openTypedAssetFileDescriptor(
                    uri,
                    "image/*",
                    null
                )?.use { descriptor ->
                    descriptor.createInputStream().use { input ->
                        return block(input)
                    }
                }
            } catch (e: IOException) {
                lastError = e
            }

            try {
                resolver.openAssetFileDescriptor(uri, "r")
                    ?.use { descriptor ->
                        descriptor.createInputStream().use { input ->
                            return block(input)
                        }
                    }
            } catch (e: IOException) {
                lastError = e
            }

            // lastError stays null when every way of opening returned null without throwing.
            throw IOException("Cannot open image: $uri", lastError)
        }
    }
}
