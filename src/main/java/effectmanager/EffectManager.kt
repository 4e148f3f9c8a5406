package effectmanager

import android.content.Context
import com.effectsar.labcv.effectsdk.RenderManager
import effectsession.EffectSessionFactory

/**
 * The edit screen's handle on the effects renderer: starts it, and sets composer nodes, their intensities, the
 * filter and the sticker, remembering them so they can be applied again after the renderer restarts.
 */
class EffectManager(
    private val context: Context,
    val resourceProvider: EffectCallback,
    private val sessionFactory: EffectSessionFactory
) {
    interface OnEffectListener {
        fun onEffectInitialized()
    }

    val renderManager = RenderManager()
    var currentSticker: String? = null
    private var listener: OnEffectListener? = null
    private var nodes: Pair<Array<String>, Array<String>>? = null
    private val intensities = LinkedHashMap<Pair<String, String>, Float>()
    private var filter: String? = null
    private var filterIntensity = 0f

    fun setOnEffectListener(listener: OnEffectListener) {
        this.listener = listener
    }

    /** Starts the renderer; 0 on success, and then the listener hears of it. */
    fun init(): Int {
        val ret = renderManager.init(context, resourceProvider.getModelDir(), sessionFactory.getLicensePath())
        if (ret == 0) listener?.onEffectInitialized()
        return ret
    }

    fun setComposerNodes(paths: Array<String>, tags: Array<String>): Boolean {
        nodes = paths to tags
        return renderManager.setComposerNodesWithTags(paths, tags)
    }

    fun updateComposerNodeIntensity(path: String, key: String, value: Float): Boolean {
        intensities[path to key] = value
        return renderManager.updateComposerNodes(path, key, value)
    }

    fun setFilter(path: String?): Boolean {
        filter = path
        return renderManager.setFilter(path)
    }

    fun updateFilterIntensity(value: Float): Boolean {
        filterIntensity = value
        return renderManager.updateIntensity(value)
    }

    /** Applies again everything set since the screen opened. */
    fun recoverEffects() {
        nodes?.let { renderManager.setComposerNodesWithTags(it.first, it.second) }
        for ((node, value) in intensities) renderManager.updateComposerNodes(node.first, node.second, value)
        filter?.let {
            renderManager.setFilter(it)
            renderManager.updateIntensity(filterIntensity)
        }
        renderManager.setSticker(currentSticker)
    }

    fun destroy() {
        renderManager.release()
    }
}
