/*
 * Handles the gallery's load-more gesture using the fragment's shared paging state and presenter.
 */
package com.qb.zjz.module.gallery.ui

import com.elroza.qpzjz.android.databinding.FragmentGalleryBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import presenter.GalleryPresenter

class GalleryRefreshListener(private val fragment: GalleryFragment) : OnLoadMoreListener {

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Example: total 25, 20 loaded, pageNum 2: page 3 is requested; otherwise the spinner just
        // stops.
        if (fragment.dataList.size < fragment.total) {
            fragment.binding.gallerySRL.setNoMoreData(false)
            (fragment.mPresenter as GalleryPresenter).getWorks(fragment.pageNum + 1, fragment.pageSize)
        } else {
            fragment.binding.gallerySRL.finishLoadMore()
        }
    }

}
