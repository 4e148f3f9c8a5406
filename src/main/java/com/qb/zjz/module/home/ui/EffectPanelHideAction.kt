/*
 * Hides the clothing panel and, when this action's type is the selected clothing type with a
 * nonzero position, clears that selection and resets the clothing layout.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.elroza.qpzjz.android.databinding.ActivityPictureEditPreviewBinding

class EffectPanelHideAction(
    private val activity: PictureEditPreviewActivity,
    private val type: String
) : Function0<Unit> {

    override fun invoke() {
        activity.binding.clothingCl.visibility = View.GONE
        if (activity.selectClothingType == type && activity.selectClothingPosition != 0) {
            activity.selectClothingType = ""
            activity.selectClothingPosition = 0
            activity.binding.clothingLayout.reset()
        }
    }
}
