package effectmodel;

/**
 * A composer node of the effects renderer: its resource path, the keys it takes and their default intensities.
 * The constants stand for the beauty sets the edit screen chooses between (Asian and other faces).
 */
public class EffectNode {
    public static final EffectNode LITE_ASIA = new EffectNode("beauty_lite_asia");
    public static final EffectNode LITE_NOT_ASIA = new EffectNode("beauty_lite");

    public final String path;
    public final String[] keyArray;
    public final float[] intensities;

    public EffectNode(String path, String... keyArray) {
        this(path, keyArray, new float[keyArray.length]);
    }

    public EffectNode(String path, String[] keyArray, float[] intensities) {
        this.path = path;
        this.keyArray = keyArray;
        this.intensities = intensities;
    }

    @Override
    public String toString() {
        return path;
    }
}
