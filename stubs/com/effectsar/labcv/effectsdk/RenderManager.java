/*
 * Stand-in for the native beauty-effects renderer (a renderer, its models and its licence are not rebuilt here).
 * It refuses every licence: init answers a licence error, and like a renderer that failed to start it applies and
 * keeps nothing after that. processTexture answers false, so the app shows its source texture unchanged.
 */
package com.effectsar.labcv.effectsdk;

import android.content.Context;

public class RenderManager {
    /** What init answers: no licence is valid for this stand-in. */
    public static final int LICENSE_REFUSED = -1;

    public int init(Context context, String modelDir, String licensePath) {
        return LICENSE_REFUSED;
    }

    public boolean setComposerNodesWithTags(String[] paths, String[] tags) {
        return false;
    }

    public boolean updateComposerNodes(String path, String key, float value) {
        return false;
    }

    public boolean setFilter(String path) {
        return false;
    }

    public boolean updateIntensity(float intensity) {
        return false;
    }

    public boolean setSticker(String path) {
        return false;
    }

    public void setCameraPostion(boolean front) {
    }

    public boolean processTexture(int srcTexture, int dstTexture, int width, int height,
                                  EffectsSDKEffectConstants.Rotation rotation, long timestamp) {
        return false;
    }

    public void release() {
    }
}
