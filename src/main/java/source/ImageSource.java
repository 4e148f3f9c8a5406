package source;

import android.graphics.SurfaceTexture;
import android.widget.ImageView;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/** A source of frames for the edit screen's GL view: a texture with its format, size and orientation. */
public interface ImageSource {
    EffectsSDKEffectConstants.TextureFormat getTextureFormat();

    ImageView.ScaleType getScaleType();

    int getSourceRotation();

    boolean isMirrored();

    int getWidth();

    int getHeight();

    long getTimestamp();

    void setSource(Object image, SurfaceTexture.OnFrameAvailableListener listener);

    boolean isReady();

    void close();

    int updateTexture();

    void onRelease();
}
