/*
 * Shows a paged list of orders in a RecyclerView inside a pull-to-refresh layout, with a
 * multi-state view (orderMsv) for the loading, empty, error, not-logged-in and content states.
 * Requests go through the presenter's getOrderList and results come back through showOrderList.
 * The page field is shared state: refresh, retry and loadOrders reset it to 1, and load-more
 * increments it. showOrderList reads it to decide whether to replace the list or append to it.
 * loadOrders runs on every resume and on three EventBus events, and onPause empties the adapter,
 * so the list is rebuilt from page 1 each time the fragment comes back.
 */
package com.qb.zjz.module.order.ui

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.order.adapter.OrderAdapter
import com.qb.zjz.module.order.presenter.OrderPresenter
import com.qb.zjz.utils.AccountUtils
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.elroza.qpzjz.android.R

import account.UserManager
import commerce.OrderInfo
import app.pay.OrderDetailsEntity as PayOrder
import com.elroza.qpzjz.android.databinding.FragmentOrderStatusBinding as Binding
import contract.OrderView
import event.OrderChangedEvent
import event.OrderRefreshEvent
import event.RefreshUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network.PageEntity as PageResult

class OrderStatusFragment : BaseFragment<Binding>(), OrderView {

    /**
     * Passed with every list request; it starts at 0 and nothing in this class reassigns it.
     */
    private var orderType = 0
    /**
     * Page number of the last request; 1 means the response replaces the list, anything higher
     * means it is appended.
     */
    private var page = 1

    /**
     * Used by onRefreshUserEvent to defer a reload; onDestroy drops anything still queued.
     */
    private val mainHandler = Handler(Looper.getMainLooper())  // 主线程Handler

    override fun initView(view: View) {
        // RecyclerView初始化
        binding.rvOrder.layoutManager = LinearLayoutManager(context)
        // 将dp_10从资源获取
        val spacing = resources.getDimensionPixelSize(R.dimen.dp_10) // 10dp
        // Each item gets spacing below it and only the first item also gets it above, so
        // neighbouring items are one spacing apart rather than two.
        binding.rvOrder.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Can be RecyclerView.NO_POSITION (-1) for a view being removed; such a view then
                // gets only the bottom offset.
                val position = parent.getChildAdapterPosition(view)
                // 设置底部间距
                outRect.bottom = spacing
                // 如果是第一项，设置顶部间距
                if (position == 0) {
                    outRect.top = spacing
                }
            }
        })
        // The adapter starts empty and is later cast back to OrderAdapter in onPause and
        // showOrderList, so it must stay of that type.
        binding.rvOrder.adapter = OrderAdapter(ArrayList()).apply {
            onItemAction = OrderItemClickHandler(this)
        }

        // 刷新布局配置
        binding.refreshOrder.apply {
            // 下拉刷新：从第一页重新加载
            setOnRefreshListener(OnRefreshListener {
                // Resetting to 1 makes showOrderList replace the list and end the refresh
                // animation.
                page = 1
                (mPresenter as OrderPresenter).getOrderList(orderType, page)
            })
            setEnableLoadMore(true)
            // Lets a first page shorter than the screen still trigger loading of the next page.
            setEnableLoadMoreWhenContentNotFull(true)
            // 上拉加载：加载下一页
            setOnLoadMoreListener(OnLoadMoreListener {
                // Incremented before the request, so after the first page the response arrives
                // with page = 2 and is appended.
                page++
                (mPresenter as OrderPresenter).getOrderList(orderType, page)
            })
        }

        // 加载状态视图初始化
        binding.orderMsv.setOnRetryClickListener {
            // Retrying from the error state restarts from the first page, like a pull-to-refresh.
            page = 1
            (mPresenter as OrderPresenter).getOrderList(orderType, page)
        }

        binding.orderMsv.setOnLoginClickListener(LoginClickListener())
    }

    override fun loadData() {
        loadOrders()
    }

    /**
     * 加载订单数据
     */
    fun loadOrders() {
        // The not-logged-in view appears only when login is required and no user is stored;
        // otherwise the loading state is shown and page 1 is fetched.
        if (AccountUtils.isLoginRequired() && UserManager.getUser() == null) {
            binding.orderMsv.showNotLogin(
                R.layout.layout_order_not_login_view,
                RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        } else {
            binding.orderMsv.showLoading()
            page = 1
            (mPresenter as OrderPresenter).getOrderList(orderType, page)
        }
    }

    override fun onPause() {
        val adapter = binding.rvOrder.adapter as OrderAdapter
        // Clearing the list here pairs with the reload in onResume, so stale orders are not shown
        // when the fragment returns.
        adapter.setList(emptyList())
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时，加载数据
        loadOrders()
    }

    /**
     * 视图加载数据
     */
    override fun showOrderList(pageResult: PageResult<PayOrder>?) {
        // A first-page response ends the refresh animation, and a null result or a null or empty
        // list switches to the empty view.
        if (page == 1) {
            binding.refreshOrder.finishRefresh()
            if (pageResult?.list.isNullOrEmpty()) {
                // 数据为空，显示空状态
                binding.orderMsv.showEmpty(
                    R.layout.layout_order_empty_view,
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            } else {
                binding.orderMsv.showContent()
                val adapter = binding.rvOrder.adapter as OrderAdapter
                adapter.setList(pageResult?.list)
            }
        } else if (pageResult != null) {
            // Later pages are copied into a new list and appended; a null result appends nothing
            // but still reaches the footer update below.
            val list = arrayListOf<PayOrder>()
            list.addAll(pageResult.list)
            val adapter = binding.rvOrder.adapter as OrderAdapter
            adapter.addData(list)
        }
        // hasNextPage true clears any earlier no-more-data flag; a null result or hasNextPage
        // false puts the footer into its no-more-data state, which stops further load-more calls.
        if (pageResult != null && pageResult.hasNextPage) {
            binding.refreshOrder.finishLoadMore()
            binding.refreshOrder.setNoMoreData(false)
        } else {
            binding.refreshOrder.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 视图显示错误
     */
    override fun showError() {
        binding.orderMsv.showError()
    }

    /**
     * These OrderView callbacks have empty bodies; the states are switched through orderMsv in
     * loadOrders, showOrderList and showError instead.
     */
    override fun showContent() {

    }

    override fun showEmpty() {

    }

    override fun showLoading() {

    }

    override fun hideEmpty() {

    }

    override fun hideLoading() {

    }

    override fun hideError() {

    }

    override fun createPresenter(): OrderPresenter {
        return OrderPresenter()
    }

    override fun getViewBinding(): Binding {
        return Binding.inflate(layoutInflater)
    }

    /**
     * Delivered on the main thread; any order change reloads from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderRefreshEvent(event: OrderChangedEvent) {
        // 刷新订单列表
        loadOrders()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserEvent(event: RefreshUserEvent) {
        // Posting defers the reload to a later pass of the main loop instead of running it inside
        // the event dispatch.
        mainHandler.post {
            loadOrders()
        }
    }

    // 页面销毁时清理Handler
    override fun onDestroy() {
        // Removes queued loadOrders runnables so none runs once the fragment is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderRefreshEvent(event: OrderRefreshEvent) {
        // 刷新订单列表
        loadOrders()
    }


    override fun onRefresh(payOrder: PayOrder?) {

    }

    override fun onLoadMore(info: OrderInfo?) {

    }

    companion object {
        /**
         * Equal to the initial value of orderType.
         */
        const val DEFAULT_TYPE = 0
    }
}
