package effectmodel;

import com.effectsar.labcv.effectsdk.EffectsSDKEffectConstants;

/** The input of one frame: source texture, its size and rotation. */
public class RenderInfo {
    public int texture;
    public int width;
    public int height;
    public EffectsSDKEffectConstants.Rotation rotation = EffectsSDKEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
}
