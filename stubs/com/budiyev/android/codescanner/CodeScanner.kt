// Stand-in for the budiyev code-scanner library's CodeScanner (not served by any registry). There
// is no camera: each startPreview() takes one frame from the image file named by the system
// property "codescanner.frame" and decodes it with zxing.
package com.budiyev.android.codescanner

import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.io.File
import javax.imageio.ImageIO

class CodeScanner(context: Context, scannerView: CodeScannerView) {

    var camera: Int = CAMERA_BACK
    var formats: List<BarcodeFormat> = ALL_FORMATS
    var autoFocusMode: AutoFocusMode = AutoFocusMode.SAFE
    var scanMode: ScanMode = ScanMode.SINGLE
    var isAutoFocusEnabled: Boolean = true
    var isFlashEnabled: Boolean = false
    var decodeCallback: DecodeCallback? = null
    var errorCallback: ErrorCallback? = null

    /** Decodes one frame (ScanMode.SINGLE) and hands the result or the failure to the callbacks, on the calling thread. */
    fun startPreview() {
        val path = System.getProperty(FRAME_PROPERTY)
        if (path.isNullOrBlank()) {
            fail("No camera frame: $FRAME_PROPERTY is not set")
            return
        }
        val file = File(path)
        if (!file.isFile) {
            fail("No camera frame: $path does not exist")
            return
        }
        val image = try {
            ImageIO.read(file)
        } catch (e: Exception) {
            fail("Camera frame $path cannot be read: ${e.message}")
            return
        }
        if (image == null) {
            fail("Camera frame $path is not a readable image")
            return
        }
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true)
        val result = try {
            MultiFormatReader().decode(bitmap, hints)
        } catch (e: ReaderException) {
            fail("No code found in camera frame $path")
            return
        }
        decodeCallback?.onDecoded(result)
    }

    /** No camera is held, so there is nothing to release. */
    fun releaseResources() {
    }

    private fun fail(message: String) {
        errorCallback?.onError(IllegalStateException(message))
    }

    companion object {
        const val CAMERA_BACK = -1

        @JvmField
        val ALL_FORMATS: List<BarcodeFormat> = BarcodeFormat.values().toList()

        private const val FRAME_PROPERTY = "codescanner.frame"
    }
}
