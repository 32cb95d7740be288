/*
 * Reads images and PDFs from content URIs off the caller's thread, and can also run a runnable
 * after a delay. Each method launches in the given scope and does its stream work inside
 * withContext(Dispatchers.IO). It then calls onResult back on the scope's own dispatcher, so the
 * caller's scope decides which thread gets the callback. Failures are caught, printed and reported
 * as null arguments instead of being thrown.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import com.lanlaren.app.R
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineUtils {

    @JvmStatic
    fun decodeBitmapFromUri(
        scope: CoroutineScope,
        context: Context,
        imageUri: Uri,
        onResult: (Bitmap?) -> Unit
    ) {
        scope.launch {
            try {
                // A null stream from openInputStream, or a stream BitmapFactory cannot decode,
                // gives a null bitmap without any exception; use closes the stream in both cases.
                val bitmap = withContext(Dispatchers.IO) {
                    context.contentResolver.openInputStream(imageUri)?.use { stream ->
                        BitmapFactory.decodeStream(stream)
                    }
                }
                onResult(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
                // A missing or unreadable URI ends up here and is reported as null, the same as an
                // undecodable image.
                onResult(null)
            }
        }
    }

    @JvmStatic
    fun processImageFile(
        scope: CoroutineScope, context: Context, imageUri: Uri,
        onResult: (picByteArray: ByteArray?, thumbByteArray: ByteArray?) -> Unit
    ) {
        scope.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // A null stream is turned into an exception here, so the catch block reports
                    // it as (null, null).
                    val imageStream = context.contentResolver.openInputStream(imageUri)
                        ?: throw FileNotFoundException("无法从Uri打开图片流: $imageUri")
                    val originalBitmap = imageStream.use { stream ->
                        BitmapFactory.decodeStream(stream)
                    }

                    // An undecodable stream gives null here, which reaches onResult as (null,
                    // null) without an exception.
                    if (originalBitmap != null) {
                        // 5 MB limit for the full picture
                        val picByteArray = BitmapUtil.compressBitmap(
                            originalBitmap,
                            5242880,
                            50
                        )

                        val pic_quality = 50
                        // 1 MB limit for the thumbnail
                        var thumbByteArray = BitmapUtil.compressBitmap(
                            originalBitmap,
                            1048576,
                            pic_quality
                        )

                        // If compression still leaves the thumbnail over the limit, it is
                        // downsampled with decodeSampled and re-encoded at JPEG quality 100. The
                        // new bytes get no further size check.
                        if (thumbByteArray.size > 1048576) {
                            val tempThumbBitmap =
                                BitmapUtil.decodeSampled(
                                    thumbByteArray,
                                    500,
                                    250
                                )

                            val bos = ByteArrayOutputStream()
                            tempThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                            thumbByteArray = bos.toByteArray()
                            bos.close()
                            tempThumbBitmap.recycle()
                        }
                        // Recycled only after both encodings, since each of them reads
                        // originalBitmap.
                        originalBitmap.recycle()
                        Pair(picByteArray, thumbByteArray)
                    } else {
                        null
                    }
                }

                onResult(result?.first, result?.second)

            } catch (e: Exception) {
                e.printStackTrace()
                onResult(null,null)
            }
        }
    }

    @JvmStatic
    fun processPdfFile(
        scope: CoroutineScope,
        context: Context,
        fileUri: Uri,
        apiType: Int,
        onResult: (fileData: ByteArray?, fileName: String?, userMessage: String?) -> Unit
    ) {
        scope.launch {
            try {
                val fileData = withContext(Dispatchers.IO) {
                    val mimeType = context.contentResolver.getType(fileUri)
                    // Calling equals on the literal is null-safe, so a URI with no known type also
                    // counts as not a PDF.
                    if (!"application/pdf".equals(mimeType, ignoreCase = true)) {
                        return@withContext null
                    }
                    val nameFromUri = context.contentResolver.query(fileUri, null, null, null, null)
                        ?.use { cursor ->
                            if (cursor.moveToFirst()) {
                                val colIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                if (colIndex != -1) cursor.getString(colIndex) else null
                            } else null
                        }
                    // Example: with no DISPLAY_NAME column and a URI ending in /document/42, the
                    // name is "42"; with neither source, it is "unknown.pdf".
                    val fileName = nameFromUri ?: fileUri.lastPathSegment ?: "unknown.pdf"
                    // A null stream or a null result from readBytes falls through to the throw
                    // below.
                    context.contentResolver.openInputStream(fileUri)?.use { stream ->
                        val fileBytes = StreamUtils.readBytes(stream)
                        if (fileBytes != null) {
                            return@withContext Pair(fileBytes, fileName)
                        }
                    }
                    throw FileNotFoundException("无法从Uri打开输入流: $fileUri")
                }

                // Only a non-PDF type gives null here, so only that case gets a user-facing
                // message; read failures come back as three nulls.
                if (fileData != null) {
                    onResult(fileData.first, fileData.second, null)
                } else {
                    val errorMessage = context.resources.getString(R.string.pic_pdf_error)
                    onResult(null, null, errorMessage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onResult(null, null, null)
            }
        }
    }

    @JvmStatic
    fun runDelayedOnUI(scope: CoroutineScope, delayMs: Long, runnable: Runnable) {
        scope.launch {
            // If the scope is cancelled during the delay, delay throws and the runnable never
            // runs; otherwise it runs on the scope's dispatcher.
            delay(delayMs)
            runnable.run()
        }
    }

}
