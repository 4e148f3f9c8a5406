package effectdata

import effectmodel.EffectItem
import effectmodel.EffectNode

/**
 * The beauty panel's items for one beauty set: the face group (id 65536) with its effects, which of them are on
 * by default, and which were saved by [LocalParamDataManager].
 */
class EffectDataManager(private val type: EffectNode?) {
    private val root = EffectItem(TYPE_BEAUTY_FACE, "美颜", null).apply {
        val asia = type != EffectNode.LITE_NOT_ASIA
        add(EffectItem(TYPE_BEAUTY_FACE + 1, "磨皮", EffectNode(BEAUTY, arrayOf("smooth"), floatArrayOf(0.5f))))
        add(EffectItem(TYPE_BEAUTY_FACE + 2, "美白", EffectNode(BEAUTY, arrayOf("whiten"), floatArrayOf(if (asia) 0.35f else 0.2f))))
        add(EffectItem(TYPE_BEAUTY_FACE + 3, "锐化", EffectNode(BEAUTY, arrayOf("sharp"), floatArrayOf(0.3f))))
        add(EffectItem(TYPE_BEAUTY_FACE + 4, "瘦脸", EffectNode(RESHAPE, arrayOf("face_slim"), floatArrayOf(0.2f))))
        add(EffectItem(TYPE_BEAUTY_FACE + 5, "大眼", EffectNode(RESHAPE, arrayOf("eye_zoom"), floatArrayOf(0.2f))))
    }

    fun getItem(id: Int): EffectItem? = if (id == root.id) root else root.children.firstOrNull { it.id == id }

    /** The effects that are on when the screen opens, at their default intensities. */
    fun defaultItems(): HashSet<EffectItem> = root.children.filter { it.intensityArray.any { v -> v > 0f } }.toHashSet()

    /** The effects with saved intensities, which are applied to them. */
    fun savedItems(): HashSet<EffectItem> {
        val saved = LocalParamDataManager.loadParams() ?: return HashSet()
        val out = HashSet<EffectItem>()
        for (item in root.children) {
            val node = item.node
            for (i in node.keyArray.indices) {
                val param = saved.firstOrNull { it.path == node.path && it.key == node.keyArray[i] && it.enabled } ?: continue
                item.intensityArray[i] = param.value
                item.selected = true
                out.add(item)
            }
        }
        return out
    }

    companion object {
        const val TYPE_BEAUTY_FACE = 65536
        private const val BEAUTY = "beauty_lite"
        private const val RESHAPE = "reshape_lite"

        /** The distinct node paths of the items, and a tag per path, for EffectManager.setComposerNodes. */
        @JvmStatic
        fun toNodeArrays(items: Collection<EffectItem>): Array<Array<String>> {
            val paths = items.mapNotNull { it.node?.path }.distinct()
            return arrayOf(paths.toTypedArray(), paths.map { "" }.toTypedArray())
        }
    }
}
