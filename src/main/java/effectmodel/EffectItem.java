package effectmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the beauty panel: a group (no node, with children) or an effect on one composer node, with the
 * current intensity for each of its keys.
 */
public class EffectItem {
    public final int id;
    public final String title;
    public final EffectNode node;
    public final float[] intensityArray;
    public final List<EffectItem> children = new ArrayList<>();
    public EffectItem parent;
    /** Whether the slider runs from -1 to 1 (0.5 is neutral) rather than from 0. */
    public boolean negativeable;
    public boolean selected;

    public EffectItem(int id, String title, EffectNode node) {
        this.id = id;
        this.title = title;
        this.node = node;
        this.intensityArray = node == null ? new float[0] : node.intensities.clone();
    }

    public EffectItem add(EffectItem child) {
        child.parent = this;
        children.add(child);
        return this;
    }

    public float[] getIntensityArray() {
        return intensityArray;
    }

    /** The item whose node the slider drives: this one, or for a group its selected (else first) child. */
    public EffectItem getAvailableItem() {
        if (node != null || children.isEmpty()) return this;
        for (EffectItem child : children) {
            if (child.selected) return child.getAvailableItem();
        }
        return children.get(0).getAvailableItem();
    }

    public float[] getProgressIntensity() {
        return getAvailableItem().intensityArray;
    }

    @Override
    public String toString() {
        return title;
    }
}
