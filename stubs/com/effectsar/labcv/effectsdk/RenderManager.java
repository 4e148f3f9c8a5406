/*
 * Stand-in for the native beauty-effects renderer (a renderer and its models are not rebuilt here). It keeps what
 * the app sets (composer nodes, their intensities, filter, sticker) so callers and tests can read it, and draws
 * nothing: processTexture answers false, so the app shows its source texture unchanged.
 */
package com.effectsar.labcv.effectsdk;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class RenderManager {
    /** path -> key -> intensity, for every composer node currently set. */
    public final Map<String, Map<String, Float>> nodes = new LinkedHashMap<>();
    public String filter;
    public float filterIntensity;
    public String sticker;
    public boolean initialized;

    public int init(Context context, String modelDir, String licensePath) {
        initialized = true;
        return 0;
    }

    public boolean setComposerNodesWithTags(String[] paths, String[] tags) {
        Map<String, Map<String, Float>> kept = new LinkedHashMap<>();
        for (String path : paths) {
            Map<String, Float> old = nodes.get(path);
            kept.put(path, old != null ? old : new LinkedHashMap<>());
        }
        nodes.clear();
        nodes.putAll(kept);
        return true;
    }

    public boolean updateComposerNodes(String path, String key, float value) {
        Map<String, Float> node = nodes.get(path);
        if (node == null) return false;
        node.put(key, value);
        return true;
    }

    public boolean setFilter(String path) {
        filter = path;
        return true;
    }

    public boolean updateIntensity(float intensity) {
        filterIntensity = intensity;
        return true;
    }

    public boolean setSticker(String path) {
        sticker = path;
        return true;
    }

    public void setCameraPostion(boolean front) {
    }

    public boolean processTexture(int srcTexture, int dstTexture, int width, int height,
                                  EffectsSDKEffectConstants.Rotation rotation, long timestamp) {
        return false;
    }

    public void release() {
        initialized = false;
        nodes.clear();
    }
}
