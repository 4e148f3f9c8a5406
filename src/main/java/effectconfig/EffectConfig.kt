package effectconfig

import effectmodel.EffectNode

/** Which beauty set and feature the edit screen runs. */
class EffectConfig {
    var effectType: EffectNode = EffectNode.LITE_ASIA
    var feature: String = ""

    fun getNodeType(): EffectNode = effectType
}
