/*
 * Holds the GL objects around the effects renderer: an RGBA output texture reused while its size
 * stays the same, one framebuffer created once for reading textures back, and an optional
 * TextureDrawer. prepareTexture supplies the target before rendering, readBitmap turns a 2D
 * texture into a Bitmap, and release frees all three. Every method needs the current GL context.
 */
package render

import android.graphics.Bitmap
import android.opengl.GLES20
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import gl.TextureDrawer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** The GL work around the effects renderer: the output texture it draws into, reading a texture back, drawing it. */
class EffectProcessor {
    /**
     * Set from outside; release releases it and drops it.
     */
    var drawer: TextureDrawer? = null
    private var outTexture = 0
    private var outWidth = 0
    private var outHeight = 0
    private var frameBuffer = 0

    /** An RGBA texture of the given size for the renderer's output, reused while the size stays. */
    fun prepareTexture(width: Int, height: Int): Int {
        // Reuse case: asking for 720x1280 twice returns the same id; a new size deletes the old
        // texture first.
        if (outTexture != 0 && width == outWidth && height == outHeight) return outTexture
        if (outTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(outTexture), 0)
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // Allocates storage only (null data); the renderer fills it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        outTexture = ids[0]
        outWidth = width
        outHeight = height
        return outTexture
    }

    /** Reads a 2D texture back into a bitmap. */
    fun readBitmap(texture: Int, format: EffectsSDKEffectConstants.TextureFormat, width: Int, height: Int): Bitmap? {
        // Only 2D textures can be attached to a framebuffer here; other formats and sizes of 0 or
        // less give null.
        if (format != EffectsSDKEffectConstants.TextureFormat.Texure2D || width <= 0 || height <= 0) return null
        // Made once and reused by every later read until release.
        if (frameBuffer == 0) {
            val ids = IntArray(1)
            GLES20.glGenFramebuffers(1, ids, 0)
            frameBuffer = ids[0]
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer)
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture, 0)
        // 4 bytes per RGBA pixel: 720x1280 needs 3,686,400 bytes.
        val pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder())
        // Rows come in GL's order, starting at row 0 of the texture, and are copied as they are.
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels)
        // Rebinding 0 returns later drawing to the default framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // Rewinding lets copyPixelsFromBuffer read from the first byte; the RGBA bytes match
        // ARGB_8888's layout in memory.
        pixels.rewind()
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { copyPixelsFromBuffer(pixels) }
    }

    /**
     * Zeroing the ids makes prepareTexture and readBitmap create fresh objects on their next call.
     */
    fun release() {
        if (outTexture != 0) GLES20.glDeleteTextures(1, intArrayOf(outTexture), 0)
        if (frameBuffer != 0) GLES20.glDeleteFramebuffers(1, intArrayOf(frameBuffer), 0)
        drawer?.release()
        drawer = null
        outTexture = 0
        frameBuffer = 0
    }
}
