/*
 * Stores the intensities as one JSON list in shared preferences, which each save reads and
 * rewrites whole. It needs EffectGlobalConfig.context to be set; without it, loads return null and
 * saves do nothing.
 */
package effectdata

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import effectcore.EffectGlobalConfig
import effectmodel.EffectItem

/** Keeps the intensities the user set, one entry per node key, so a later start can restore them. */
object LocalParamDataManager {
    var useLocalParamStorage = false

    class LocalParam(val type: String, val path: String, val key: String, val value: Float, val enabled: Boolean)

    private fun prefs() = EffectGlobalConfig.context?.getSharedPreferences("effect_local_params", Context.MODE_PRIVATE)

    fun loadParams(): List<LocalParam>? {
        /**
         * Nothing saved yet gives null, which callers treat as having no saved items.
         */
        val json = prefs()?.getString("params", null) ?: return null
        return Gson().fromJson(json, object : TypeToken<List<LocalParam>>() {}.type)
    }

    fun save(item: EffectItem?) {
        val node = item?.node ?: return
        // Old entries for this node's path and keys are dropped first so each key keeps a single
        // entry; the new entries' enabled flag follows the item's selected flag.
        val params = (loadParams() ?: emptyList()).filterNot { it.path == node.path && it.key in node.keyArray }.toMutableList()
        for (i in node.keyArray.indices) {
            params.add(LocalParam("composer_node", node.path, node.keyArray[i], item.intensityArray[i], item.selected))
        }
        prefs()?.edit()?.putString("params", Gson().toJson(params))?.apply()
    }
}
