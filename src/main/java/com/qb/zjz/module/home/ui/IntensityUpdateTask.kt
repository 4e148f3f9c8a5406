/*
 * Sends each intensity of an effect item's node to the effect manager, pairing keys with
 * intensities by index. It does nothing when the item or its node is null.
 */
package com.qb.zjz.module.home.ui

import com.qb.zjz.utils.Logger
import effectmodel.EffectItem

class IntensityUpdateTask(
    private val item: EffectItem?,
    private val activity: PictureEditPreviewActivity
) : Runnable {

    override fun run() {
        val item = item ?: return
        val node = item.node ?: return
        Logger.logInfo("mwj size " + IntRange(0, node.keyArray.size - 1))
        // intensityArray must have at least as many entries as keyArray for this index to stay in
        // range.
        for (i in node.keyArray.indices) {
            val result = activity.mEffectManager.updateComposerNodeIntensity(node.path, node.keyArray[i], item.intensityArray[i])
            Logger.logDebug("updateComposerNodeIntensity $result +${node.path}  ${node.keyArray[i]} ${item.intensityArray[i]}")
        }
    }
}
