/*
 * Serves one Bitmap as an image source by uploading it into a 2D GL texture: setSource stores the
 * bitmap and creates the texture, updateTexture rebuilds it from the same bitmap, and close
 * deletes the texture and recycles the bitmap. It reports no rotation, no mirroring, centre-inside
 * scaling and the bitmap's size, or 0 by 0 while no bitmap is set. The GLES20 calls need a current
 * GL context on the calling thread.
 */
package app.texture;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.widget.ImageView;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

import gl.GlUtils;

import source.ImageSource;

public final class BitmapSourceImpl implements ImageSource {
    public Bitmap bitmap;
    /**
     * Stays -1 until setSource creates a texture.
     */
    public int textureId = -1;

    @Override
    public final EffectsSDKEffectConstants.TextureFormat getTextureFormat() {
        return EffectsSDKEffectConstants.TextureFormat.Texure2D;
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    @Override
    public final int getSourceRotation() {
        return 0;
    }

    @Override
    public final boolean isMirrored() {
        return false;
    }

    @Override
    public final int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public final int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public final long getTimestamp() {
        // Each call returns the current time, not a time tied to the bitmap.
        return System.nanoTime();
    }

    @Override
    public final void setSource(Object image, SurfaceTexture.OnFrameAvailableListener listener) {
        bitmap = (Bitmap) image;
        textureId = GlUtils.loadTexture(bitmap);
    }

    @Override
    public final boolean isReady() {
        return bitmap != null && GLES20.glIsTexture(textureId);
    }

    @Override
    public final void close() {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public final int updateTexture() {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        textureId = GlUtils.loadTexture(bitmap);
        return textureId;
    }

    @Override
    public final void onRelease() {

    }
}
