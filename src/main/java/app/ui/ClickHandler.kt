/*
 * Routes a view click by the integer id fixed at construction: 0 retries a LoadMoreController, 1
 * starts a SearchView animation, and any other value calls BaseActivity.onBackClick. Each branch
 * casts target to the type it expects, so pairing an id with the wrong target throws
 * ClassCastException when the click happens.
 */
package app.ui

import android.view.View
import com.google.android.material.search.SearchView
import com.google.android.material.search.l_2
import com.google.android.material.search.n_2
import com.qb.zjz.module.base.BaseActivity
import loadmore.LoadState

/*
1. Load More
2. SearchView
3. onBackClick
 */
class ClickHandler(@JvmField val id: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(id){
            0 -> {
                val loadMore = target as LoadMoreController
                // Only Fail and Complete start a load; any other state, such as Loading, ignores
                // the click.
                when (loadMore.state) {
                    LoadState.Fail -> {
                        // The state becomes Loading before the listener runs, so a second click
                        // during the call is ignored; with no listener set, the state still
                        // changes.
                        loadMore.state = LoadState.Loading
                        loadMore.loadMoreListener?.onLoadMore()
                    }
                    LoadState.Complete -> {
                        loadMore.state = LoadState.Loading
                        loadMore.loadMoreListener?.onLoadMore()
                    }
                    else -> {}
                }
            }
            1 -> {
                val sv = target as SearchView
                if (!sv.y.equals(SearchView.TransitionState.HIDDEN)
                    && !sv.y.equals(SearchView.TransitionState.HIDING)
                ) {
                    val helper = sv.o
                    val searchBar = helper.m
                    // Whether helper.m is set picks the animator and its listener; both paths
                    // first call helper.a.b() when helper.a.c() returns true.
                    if (searchBar != null) {
                        val hideKeyboardWithSearchBar = helper.a.c()
                        if (hideKeyboardWithSearchBar) {
                            helper.a.b()
                        }
                        val animatorSet = helper.c(false)
                        animatorSet.addListener(l_2(helper))
                        animatorSet.start()
                    } else {
                        val hideKeyboardWithSearchBar1 = helper.a.c()
                        if (hideKeyboardWithSearchBar1) {
                            helper.a.b()
                        }
                        val animatorSet = helper.g(false)
                        animatorSet.addListener(n_2(helper))
                        animatorSet.start()
                    }
                    // This runs right after the animator starts, not when it finishes.
                    sv.setModalForAccessibility(false)
                }
            }
            else -> {
                BaseActivity.onBackClick(target as BaseActivity, view)
            }
        }
    }
}
