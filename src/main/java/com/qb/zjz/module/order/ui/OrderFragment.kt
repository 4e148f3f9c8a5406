/*
 * Shows orders in a paged, pull-to-refresh list backed by OrderPresenter. reloadOrders resets
 * pageIndex to 1, and load-more increments it before each request. showOrders replaces the list
 * for page 1, appends for later pages, and sets whether more can be loaded. Order change and
 * refresh events trigger a reload, and list taps go to OrderItemClickHandler.
 */
package com.qb.zjz.module.order.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.FragmentOrderBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.order.adapter.OrderAdapter
import com.elroza.qpzjz.android.R
import contract.OrderDetailsView
import app.pay.OrderDetailsEntity
import app.pay.PayEntity as PayOrder
import event.OrderChangedEvent
import event.OrderRefreshEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.PageEntity as PageData
import order.presenter.OrderPresenter

/**
 * desc   : 订单列表
 */
class OrderFragment : BaseFragment<FragmentOrderBinding>(), OrderDetailsView {
    /**
     * Holds the page last requested; showOrders reads it to choose between replacing and
     * appending, so it must be set before each request.
     */
    var pageIndex = 1


    /**
     * Page requests cast mPresenter to OrderPresenter, so the returned type has to match.
     */
    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    /**
     * 加载订单列表
     */
    override fun showOrders(orderPage: PageData<OrderDetailsEntity>?) {
        if (pageIndex == 1) {
            // 停止刷新
            val refreshOrder = binding.refreshOrder
            refreshOrder.finishRefresh()
            // For example, a first page that is null or has an empty list shows the empty layout
            // filling the parent (-1 is MATCH_PARENT) and leaves the adapter's previous rows in
            // place.
            if (orderPage?.list.isNullOrEmpty()) {
                binding.orderMsv.showEmpty(
                    R.layout.layout_order_empty_view,
                    RelativeLayout.LayoutParams(-1, -1)
                )
            } else {
                binding.orderMsv.showContent()
                val orderAdapter = binding.rvOrder.adapter as OrderAdapter
                orderAdapter.setList(orderPage?.list)
            }
        } else if (orderPage != null) {
            // Later pages are appended, and a null page on a later request adds nothing.
            val list: ArrayList<OrderDetailsEntity> = ArrayList()
            list.addAll(orderPage.list)
            val orderAdapter = binding.rvOrder.adapter as OrderAdapter
            orderAdapter.addData(list)
        }

        // 是否可以加载更多
        if (orderPage != null && orderPage.hasNextPage) {
            // More pages remain, so load-more finishes and stays enabled; a null page or
            // hasNextPage false ends paging with the no-more-data state.
            binding.refreshOrder.finishLoadMore()
            binding.refreshOrder.setNoMoreData(false)
        } else {
            binding.refreshOrder.finishLoadMoreWithNoMoreData()
        }
    }

    override fun showPayResult(payOrder: PayOrder?) {
        //no-op
    }

    override fun onOrderChanged(order: OrderDetailsEntity?) {
        //no-op
    }

    /**
     * 本地事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderRefreshEvent(event: OrderChangedEvent) {
        reloadOrders()
    }

    /**
     * Both overloads share one name; EventBus dispatches by parameter type on the main thread, and
     * each reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderRefreshEvent(event: OrderRefreshEvent) {
        reloadOrders()
    }

    fun reloadOrders() {
        // The loading state stays until showOrders or showError switches the view.
        binding.orderMsv.showLoading()
        pageIndex = 1
        (mPresenter as OrderPresenter).requestOrderPage(pageIndex)
    }

    override fun getViewBinding(): FragmentOrderBinding {
        return FragmentOrderBinding.inflate(layoutInflater)
    }

    override fun initView(view: View) {
        // 状态栏占位的上边距取系统状态栏高度
        val params =
            binding.statusBar.layoutParams as ViewGroup.MarginLayoutParams
        val id = App.instance
            .resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is not found, and in that case the margin
        // becomes -1.
        params.topMargin = if (id > 0) App.instance.resources.getDimensionPixelSize(id) else -1
        // 设置布局管理器
        binding.rvOrder.layoutManager = LinearLayoutManager(this.context)
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.dp_10)
        binding.rvOrder.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private var spacing = dimensionPixelSize
            
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val itemPosition = parent.getChildAdapterPosition(view)
                // Every row gets spacing below it and only the first also above it, so rows are
                // dp_10 apart with equal gaps at both ends.
                outRect.bottom = spacing
                if (itemPosition == 0) {
                    outRect.top = spacing
                }
            }
        })
        binding.rvOrder.adapter = OrderAdapter(ArrayList()).apply {
            onItemAction = OrderItemClickHandler(this)
        }
    }

    override fun loadData() {
        val refreshOrder = binding.refreshOrder
        // 下拉刷新
        refreshOrder.setOnRefreshListener { reloadOrders() }
        // 上拉加载
        refreshOrder.setEnableLoadMore(true)
        refreshOrder.setEnableLoadMoreWhenContentNotFull(true)

        refreshOrder.setOnLoadMoreListener {
            // pageIndex is advanced before the request so that showOrders treats the result as a
            // page to append.
            pageIndex++
            (mPresenter as OrderPresenter).requestOrderPage(pageIndex)
        }

        // 空页面事件回调
        binding.orderMsv.setOnRetryClickListener(RefreshOrdersClickListener(this))

        reloadOrders()
    }

    override fun showLoading() {
    }

    /**
     * Only the error state changes the view; the other loading and empty callbacks leave it as it
     * is.
     */
    override fun showError() {
        binding.orderMsv.showError()
    }

    override fun showEmpty() {
    }

    override fun hideLoading() {
    }

    override fun hideEmpty() {
    }

    companion object {
        const val STATE_IDLE = 0
    }
}
