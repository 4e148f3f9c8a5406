package gl

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import android.widget.ImageView

/** Texture and matrix helpers for the edit screen's GL view; they need a current GL context. */
object GlUtils {
    /** Uploads the bitmap into a new 2D texture; -1 when there is no bitmap. */
    @JvmStatic
    fun loadTexture(bitmap: Bitmap?): Int {
        if (bitmap == null || bitmap.isRecycled) return -1
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        return ids[0]
    }

    /** Scales a unit quad so an image of w x h keeps its aspect in a view of viewW x viewH (centre-inside or crop). */
    @JvmStatic
    fun computeMatrix(matrix: FloatArray, scaleType: ImageView.ScaleType, w: Int, h: Int, viewW: Int, viewH: Int) {
        if (w <= 0 || h <= 0 || viewW <= 0 || viewH <= 0) return
        val imageRatio = w.toFloat() / h
        val viewRatio = viewW.toFloat() / viewH
        val inside = scaleType != ImageView.ScaleType.CENTER_CROP
        if ((imageRatio > viewRatio) == inside) {
            Matrix.scaleM(matrix, 0, 1f, viewRatio / imageRatio, 1f)
        } else {
            Matrix.scaleM(matrix, 0, imageRatio / viewRatio, 1f, 1f)
        }
    }
}
