/*
 * Draws one texture over the whole viewport as a full-screen quad, through a caller-supplied 4x4
 * matrix. The GL program is built lazily on the first draw and matches the current format: a
 * sampler2D for Texure2D and samplerExternalOES for any other format. Switching to another format
 * releases the program, so the next draw rebuilds it. Each draw binds the vertex and
 * texture-coordinate tables and the matrix, draws, then unbinds. All calls need a current GL
 * context.
 */
package gl

import android.opengl.GLES11Ext
import android.opengl.GLES20
import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Draws a texture over the whole viewport through a transform matrix. */
class TextureDrawer {
    /**
     * Decides both the shader's sampler type and the bind target used in draw.
     */
    private var format = EffectsSDKEffectConstants.TextureFormat.Texure2D
    /**
     * 0 means no program is built yet; draw builds one on demand.
     */
    private var program = 0

    /**
     * Returns this so the call can be chained; setting the same format again keeps the built
     * program.
     */
    fun forFormat(format: EffectsSDKEffectConstants.TextureFormat): TextureDrawer {
        if (format != this.format) release()
        this.format = format
        return this
    }

    fun draw(texture: Int, width: Int, height: Int, mvpMatrix: FloatArray) {
        // The first draw after construction, release or a format change compiles and links a new
        // program.
        if (program == 0) program = build()
        val target = if (format == EffectsSDKEffectConstants.TextureFormat.Texure2D) GLES20.GL_TEXTURE_2D else GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        // The viewport is reset to width x height on every draw, so the quad fills exactly that
        // area.
        GLES20.glViewport(0, 0, width, height)
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, QUAD)
        GLES20.glEnableVertexAttribArray(coord)
        // Pairs with QUAD vertex by vertex: position (-1,-1), the bottom-left corner, takes
        // texture coordinate (0,1), so the image's v axis runs opposite to GL's y.
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, COORDS)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, mvpMatrix, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(target, texture)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        // Four vertices as a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
        // Unbinds the texture from the same target it was bound to, GL_TEXTURE_2D or the external
        // target.
        GLES20.glBindTexture(target, 0)
    }

    /**
     * Needs the GL context the program was made in; resetting to 0 makes the next draw rebuild.
     */
    fun release() {
        if (program != 0) GLES20.glDeleteProgram(program)
        program = 0
    }

    private fun build(): Int {
        val oes = format != EffectsSDKEffectConstants.TextureFormat.Texure2D
        // External textures need the extension directive and a samplerExternalOES uniform; the
        // uniform keeps the name uTexture in both cases, so draw looks it up the same way.
        val fragment = (if (oes) "#extension GL_OES_EGL_image_external : require\n" else "") +
            "precision mediump float; varying vec2 vCoord; uniform ${if (oes) "samplerExternalOES" else "sampler2D"} uTexture;" +
            " void main() { gl_FragColor = texture2D(uTexture, vCoord); }"
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX))
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, fragment))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun shader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        private const val VERTEX = "attribute vec4 aPosition; attribute vec2 aCoord; uniform mat4 uMatrix; varying vec2 vCoord;" +
            " void main() { gl_Position = uMatrix * aPosition; vCoord = aCoord; }"
        /**
         * Direct buffer in native byte order, 4 bytes per float, rewound to 0 so GL reads from the
         * first value.
         */
        private fun buffer(vararg v: Float) = ByteBuffer.allocateDirect(v.size * 4).order(ByteOrder.nativeOrder())
            .asFloatBuffer().apply { put(v); position(0) }
        /**
         * Corners in strip order: bottom-left, bottom-right, top-left, top-right.
         */
        private val QUAD = buffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f)
        private val COORDS = buffer(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f)
    }
}
