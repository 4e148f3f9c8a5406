/*
 * Stand-in for the native beauty-effects SDK's constants (the SDK, its renderer, licence and models can't be had
 * here). Only the members the app reads: texture rotations and texture formats.
 */
package com.effectsar.labcv.effectsdk;

public final class EffectsSDKEffectConstants {
    public enum Rotation { CLOCKWISE_ROTATE_0, CLOCKWISE_ROTATE_90, CLOCKWISE_ROTATE_180, CLOCKWISE_ROTATE_270 }

    public enum TextureFormat { Texure2D, Texture_Oes }
}
