/*
 * When the pager lands on its first page, rebinds the activity's progress to currentItem if it is
 * set; other pages do nothing.
 */
package com.qb.zjz.module.home.ui

import androidx.viewpager2.widget.ViewPager2

class EffectPageProgressCallback(val activity: PictureEditPreviewActivity) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        if (position == 0) {
            activity.currentItem?.let { urls ->
                activity.bindProgress(urls)
            }
        }
    }
}
