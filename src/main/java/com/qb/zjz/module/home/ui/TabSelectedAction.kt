/*
 * Switches the category pager to the chosen tab without animation, and shows the progress bar only
 * on tab 0 while an item is selected.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import com.elroza.qpzjz.android.databinding.ActivityPictureEditPreviewBinding

class TabSelectedAction(private val activity: PictureEditPreviewActivity) : Function1<Int, Unit> {

    override fun invoke(index: Int) {
        activity.binding.categoryVp.setCurrentItem(index, false)
        if (index == 0 && activity.currentItem != null) {
            activity.binding.progressBar.visibility = View.VISIBLE
        } else {
            activity.binding.progressBar.visibility = View.INVISIBLE
        }
    }
}
