/*
 * Lets a user pick a membership product, a pay way and an optional coupon, then creates an order
 * and hands its pay body to Alipay or WeChat Pay. onCreateFollow reads the launch extras and asks
 * ChoosePayPresenter for products; the presenter answers through the PayView callbacks, which feed
 * setupProductList and then showProductDetail. showProductDetail stores the current selection and
 * binds the buy button, which leads to submitOrder, createOrder, setupOrderResult and
 * startPayByType. Payment outcomes arrive as EventBus events; a success refreshes the user through
 * showUserInfo, which routes onward by fromSource. A login detour is bridged by
 * pendingRetainCheck, which onResume consumes to resubmit the pending order.
 */
package com.qb.zjz.module.home.ui

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.UserManager
import app.model.BannerEntity as BannerItem
import model.PrivilegeItem
import bean.ProductPage
import com.gyf.immersionbar.ImmersionBar
import com.qb.zjz.App
import com.elroza.qpzjz.android.databinding.ActivityChoosePayBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.home.adapter.ChoosePayAdapter
import com.qb.zjz.module.home.adapter.ChoosePayBannerAdapter
import com.qb.zjz.module.home.adapter.ChoosePayPrivilegeAdapter
import com.qb.zjz.module.home.adapter.ChoosePayWayAdapter
import com.qb.zjz.module.home.model.bean.MemberInfo
import com.qb.zjz.module.home.model.bean.UserEntity
import com.qb.zjz.module.mine.ui.HtmlWebActivity
import com.qb.zjz.module.order.ui.SavePhotoActivity
import com.qb.zjz.utils.Analytics
import com.qb.zjz.utils.clicks
import com.qb.zjz.utils.DialogUtils
import com.qb.zjz.utils.LifecycleUtils
import com.qb.zjz.utils.Logger as LogUtils
import com.qb.zjz.utils.PrivacyPolicySpan as PolicyLinkAction
import com.qb.zjz.utils.UserAgreementSpan as AgreementLinkAction
import com.qb.zjz.utils.LoginHelper
import com.qb.zjz.widget.ClickableSpanTextView
import com.qb.zjz.widget.CountDownTimer as CountdownTask
import com.qb.zjz.widget.GridSpacingItemDecoration
import com.qb.zjz.widget.QuestionIconSpan
import com.elroza.qpzjz.android.R
import com.zhpan.bannerview.BannerViewPager
import app.pay.Coupon
import app.pay.PayEntity as PayOrder
import app.pay.PayWay
import app.pay.ProductEntity as Product
import device.KeyValueStore as MmkvCache
import price.PriceFormatter
import contract.PayView
import event.OrderRefreshEvent
import event.PayErrorEvent
import event.PayCompleteEvent as PayFailEvent
import event.RefreshUserEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.AlipayLauncher as AlipayHelper
import pay.WechatPayLauncher as WechatPayHelper
import presenter.ChoosePayPresenter
import java.util.ArrayList

/**
 * Implements the PayView callbacks that ChoosePayPresenter invokes; every presenter call casts
 * mPresenter to ChoosePayPresenter.
 */
class ChoosePayActivity : BaseActivity<ActivityChoosePayBinding>(), PayView {

    /**
     * Holds the launcher and helpers that need no activity state.
     */
    companion object ChoosePayLauncher {

    /**
     * The extra keys and defaults here must match the reads in onCreateFollow; clothCount defaults
     * to -1 on both sides and is passed on unchanged to SavePhotoActivity.
     */
    fun start(context: Context, from: Int, albumId: String = "", name: String = "", size: String = "", clothCount: Int = -1) {
        Intent(context, ChoosePayActivity::class.java).let {
            it.putExtra("from", from)
            it.putExtra("albumId", albumId)
            it.putExtra("name", name)
            it.putExtra("size", size)
            it.putExtra("clothCount", clothCount)
            context.startActivity(it)
            // overridePendingTransition exists only on Activity, so a non-activity context opens
            // the page without the slide-up animation.
            if(context is Activity) {
                context.overridePendingTransition(R.anim.push_bottom_in, R.anim.bottom_silent)
            }
        }
    }

    // 优惠倒计时的截止时间保存在 MMKV 中，首次进入时设为 8 小时之后
    fun getCountDownRemaining(): Long {
        // Example: with no stored deadline and now = T, the deadline becomes T + 28,800,000 and
        // 28,800,000 ms is returned. Once a stored deadline has passed, the result is zero or
        // negative; startDiscountCountDown handles that by clearing the key.
        val elapsed = System.currentTimeMillis()
        val mmkv = MmkvCache.kv
        var deadline = mmkv?.decodeLong("CHOOSE_PAY_DISCOUNT_COUNT_DOWN_TIME") ?: 0L
        if(deadline == 0L) {
            deadline = elapsed + 8 * 60 * 60 * 1000L
            MmkvCache.putValue(deadline, "CHOOSE_PAY_DISCOUNT_COUNT_DOWN_TIME")
        }
        return deadline - elapsed
    }

    /**
     * Opens HtmlWebActivity with the given title and url as extras.
     */
    fun openHtmlPage(activity: ChoosePayActivity, title: String, url: String) {
        val intent = Intent(activity, HtmlWebActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        activity.startActivity(intent)
    }
}


    /**
     * The current choice on the main list. showProductDetail writes these three fields, and the
     * buy click, trackPayEvent and onResume read them.
     */
    var selectedProduct: Product? = null
    var selectedPayWay: PayWay? = null
    var selectedCoupon: Coupon? = null
    /**
     * The "from" extra; getPageName turns it into an analytics path, and showUserInfo routes on it
     * after payment.
     */
    var fromSource = 0
    /**
     * Set to null by the timer's own onFinish; onDestroy stops whatever instance is still held.
     */
    var countDownTimer: CountdownTask? = null
    var productAdapter: ChoosePayAdapter? = null

    /**
     * The first entry of the presenter's retention list; when it is non-null, a back press by a
     * non-VIP shows a retention dialog instead of closing.
     */
    var retainProduct: Product? = null
    /**
     * Set by payRetention so trackPayEvent reports the retention price, pay name and product name
     * instead of the main selection.
     */
    var isRetainMode = false
    var retainPrice = 0.0
    var pathPrefix = ""
    var retainPayName = ""
    var privacyTipAnimator: ObjectAnimator? = null
    var tipHandler: Handler? = null
    /**
     * Set just before sending the user to login; onResume reads it to resume the interrupted order
     * and then clears it.
     */
    var pendingRetainCheck = false

    /**
     * Kept so onResume can read the dialog's product and pay way after a login round trip.
     */
    var vipRetentionDialog: VIPRetentionDialog? = null
    var subscribeRetentionDialog: SubscribeVIPRetentionDialog? = null

    /**
     * Launch extras that are only forwarded to SavePhotoActivity when fromSource is 3.
     */
    var clothCount: Int = -1

    var albumId = ""
    var albumName = ""
    var albumSize = ""

    override fun getViewBinding(): ActivityChoosePayBinding {
        return ActivityChoosePayBinding.inflate(layoutInflater)
    }

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(true)
            transparentStatusBar()
            navigationBarColor(R.color.navigation_bar_color)
            fitsSystemWindows(false)
            init()
        }
        // Pushes the status bar spacer down by the system status_bar_height dimension; if that
        // resource is missing, the margin is set to -1.
        val statusLp = binding.statusBar.layoutParams as ViewGroup.MarginLayoutParams
        val identifier = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        statusLp.topMargin = if (identifier > 0) App.instance.resources.getDimensionPixelSize(identifier) else -1
        fromSource = intent.getIntExtra("from", 0)
        clothCount = intent.getIntExtra("clothCount", -1)
        this.albumId = intent.getStringExtra("albumId") ?: ""
        this.albumName = intent.getStringExtra("name") ?: ""
        this.albumSize = intent.getStringExtra("size") ?: ""

        // Reports the page view with the path name derived from fromSource.
        Analytics.report("vip_page_show", "path", getPageName())

        // Non-VIP users get the member product page, whose answer comes through showMemberPage
        // together with the retention product; VIPs request the product list instead.
        if(!UserManager.isVip()) {
            (mPresenter as ChoosePayPresenter).getMemberProducts()
        } else {
            (mPresenter as ChoosePayPresenter).getProductList()
        }

        // Both the system back and the close icon go through this callback, so they share the
        // retention logic.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Analytics.report("vip_back_click", "path", getPageName())
                // VIPs are never offered retention.
                if(UserManager.isVip()) {
                    finish()
                    return
                }

                // Removes this callback, so the next back press, for example after the dialog is
                // dismissed, closes the page normally instead of showing a retention dialog again.
                remove()

                // 非会员返回时，有挽留商品则弹出挽留弹窗
                if (UserManager.getUser() == null || !UserManager.isVip()) {
                    val product = retainProduct
                    if (product != null) {
                        // The first SKU decides the dialog type: a subscription SKU gets the
                        // subscribe variant, anything else the plain VIP one.
                        if (product.skuList.isNotEmpty() && product.skuList[0].isSubscribe) {
                            subscribeRetentionDialog = SubscribeVIPRetentionDialog(
                                this@ChoosePayActivity, product,
                                SubscribeRetentionPayAction(this@ChoosePayActivity),
                                SubscribeRetentionCloseAction(this@ChoosePayActivity))
                            subscribeRetentionDialog?.show()
                        } else {
                            vipRetentionDialog = VIPRetentionDialog(
                                this@ChoosePayActivity, product,
                                RetentionPayAction(this@ChoosePayActivity),
                                RetentionCloseAction(this@ChoosePayActivity))
                            vipRetentionDialog?.show()
                        }
                        // Returning here keeps the activity open underneath the dialog.
                        return
                    }
                }
                finish()
            }
        })

        // Eight fixed privilege entries, shown in a horizontal list.
        val pointList = ArrayList<PrivilegeItem>()
        pointList.add(PrivilegeItem("自然美颜", R.drawable.ic_choose_pay_privilege1))
        pointList.add(PrivilegeItem("精致服装", R.drawable.ic_choose_pay_privilege2))
        pointList.add(PrivilegeItem("高清大图", R.drawable.ic_choose_pay_privilege3))
        pointList.add(PrivilegeItem("不限下载", R.drawable.ic_choose_pay_privilege4))
        pointList.add(PrivilegeItem("精准抠图", R.drawable.ic_choose_pay_privilege5))
        pointList.add(PrivilegeItem("智能排版", R.drawable.ic_choose_pay_privilege6))
        pointList.add(PrivilegeItem("100+尺寸", R.drawable.ic_choose_pay_privilege7))
        pointList.add(PrivilegeItem("快速保存", R.drawable.ic_choose_pay_privilege8))

        binding.rvVipPrivilege.adapter = ChoosePayPrivilegeAdapter(pointList)
        binding.rvVipPrivilege.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Static banner entries: each pairs a drawable with a caption.
        val bannerList = ArrayList<BannerItem>()
        bannerList.add(BannerItem(R.drawable.ic_choose_pay_banner1, "自动排版"))
        bannerList.add(BannerItem(R.drawable.ic_choose_pay_banner2, "智能换装"))
        bannerList.add(BannerItem(R.drawable.ic_choose_pay_banner3, "智能抠图"))
        bannerList.add(BannerItem(R.drawable.ic_choose_pay_banner4, "一键换背景"))
        val bannerVp = binding.bannerVp as BannerViewPager<BannerItem>
        bannerVp.setAdapter(ChoosePayBannerAdapter())
        bannerVp.setIndicatorView(binding.indicatorView)
        bannerVp.setIndicatorSliderColor(ContextCompat.getColor(this, R.color.transparent), ContextCompat.getColor(this, R.color.color_ff9300))
        val sliderWidth = resources.getDimension(R.dimen.dp_6).toInt()
        // The slider width is the same dp_6 value for both arguments.
        bannerVp.setIndicatorSliderWidth(sliderWidth, sliderWidth)
        // Ties the banner to this activity's lifecycle.
        bannerVp.setLifecycleRegistry(lifecycle)
        bannerVp.create(bannerList)

        (mPresenter as ChoosePayPresenter).loadConfig()

        // Routes the close icon through the dispatcher rather than calling finish, so the
        // retention dialog can still appear.
        binding.ivClose.clicks {
            this@ChoosePayActivity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * A null page leaves the screen as it is; only the first retention product is kept.
     */
    override fun showMemberPage(productPage: ProductPage?) {
        if (productPage != null) {
            setupProductList(productPage.productList)
            val retainList = productPage.retainProductList
            if (!retainList.isNullOrEmpty()) {
                retainProduct = retainList[0]
            }
        }
    }

    /**
     * A null or empty list, or any exception while binding, shows the load error dialog with a
     * retry action instead of the products.
     */
    fun setupProductList(productList: ArrayList<Product>?) {
        try {
            if(!productList.isNullOrEmpty()) {
                LifecycleUtils.startButtonAnim(lifecycle, binding.choosePayOpenTv)

                var hasCouponInList = false
                var defaultSelectedPosition = 0
                var defaultProduct = productList[0]
                // The default is position 0; a product flagged isDefaultSelected replaces it only
                // while the chosen position is still 0.
                for(i in 0 until productList.size) {
                    val product = productList[i]
                    if(product.isDefaultSelected && defaultSelectedPosition == 0) {
                        defaultSelectedPosition = i
                        defaultProduct = product
                    }
                    // One product whose first SKU has coupons is enough to start the countdown and
                    // to show the coupon row for every product.
                    if(!hasCouponInList) {
                        if(product.skuList.isNotEmpty() && product.skuList[0].couponList.isNotEmpty()) {
                            hasCouponInList = true
                        }
                    }
                }
                if (hasCouponInList) {
                    startDiscountCountDown()
                }
                // A missing config falls back to "0", which leaves the box unchecked; any other
                // value pre-checks it.
                binding.choosePayCb.isChecked = (UserManager.appConfig()?.subscribe_cb_type ?: "0") != "0"
                binding.choosePayRv.visibility = View.VISIBLE
                binding.clBottom.visibility = View.VISIBLE
                productAdapter = ChoosePayAdapter(productList)
                binding.choosePayRv.adapter = productAdapter
                (binding.choosePayRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                // The span count equals the number of products, so they all sit in one row; for
                // example, 3 products give 3 columns.
                binding.choosePayRv.layoutManager = GridLayoutManager(this@ChoosePayActivity, productList.size)
                // This method can run again through setupRetainList, and decorations stack, so the
                // spacing is added only once.
                if(binding.choosePayRv.itemDecorationCount == 0) {
                    binding.choosePayRv.addItemDecoration(GridSpacingItemDecoration(productList.size, resources.getDimension(R.dimen.dp_8).toInt()))
                }
                // A tap marks the item and re-renders the detail area with the same coupon flag
                // computed for the whole list.
                productAdapter?.setOnItemClickListener { adapter, _, position ->
                    productAdapter?.setupSelectedItem(position)
                    showProductDetail(adapter.data[position] as Product, hasCouponInList)
                }
                productAdapter?.setupSelectedItem(defaultSelectedPosition)
                showProductDetail(defaultProduct, hasCouponInList)
            } else {
                DialogUtils.showGetPayErrorDialog(this, DialogRetryAction(this))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DialogUtils.showGetPayErrorDialog(this, DialogRetryAction(this))
        }
    }

    /**
     * The pay-way grid appears only with two or more ways; with one way or none it is hidden, and
     * showProductDetail's default pay way is used silently.
     */
    fun setupPayWayList(selectedPosition: Int, payWayList: ArrayList<PayWay>) {
        if(payWayList.size > 1) {
            binding.payWayRv.visibility = View.VISIBLE
            val adapter = ChoosePayWayAdapter(payWayList, 0)
            binding.payWayRv.adapter = adapter
            (binding.payWayRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            binding.payWayRv.layoutManager = GridLayoutManager(this@ChoosePayActivity, 2)
            if(binding.payWayRv.itemDecorationCount == 0) {
                binding.payWayRv.addItemDecoration(GridSpacingItemDecoration(2, resources.getDimension(R.dimen.dp_8).toInt()))
            }
            adapter.setupSelectedItem(selectedPosition)
            // The click action receives the adapter and this activity, which holds selectedPayWay.
            adapter.setOnItemClickListener(PayWayClickAction(adapter, this))
        } else {
            binding.payWayRv.visibility = View.GONE
        }
    }

    /**
     * Only the first SKU of the product is read, for its price, pay ways, coupons and subscription
     * flag.
     */
    fun showProductDetail(product: Product, hasCouponInList: Boolean) {
        selectedProduct = product
        val sku = product.skuList[0]
        val payWayList = sku.payWays
        // The default pay way is the first flagged one, otherwise index 0. getOrNull gives null
        // for an empty list, and then the buy click only reports analytics.
        var selectedPayWayPosition = 0
        for(i in 0 until payWayList.size) {
            val payWay= payWayList[i]
            if(payWay.isDefaultSelected) {
                selectedPayWayPosition = i
                break
            }
        }
        selectedPayWay = payWayList.getOrNull(selectedPayWayPosition)
        // Subscription SKUs need the agreement checkbox, show no total price and use a full-width
        // buy button.
        if(sku.isSubscribe) {
            binding.choosePayPrivacyTv.visibility = View.GONE
            binding.groupPrivacy.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.GONE
            binding.tvTotalPrice.visibility = View.GONE
            val spanBuilder = SpannableStringBuilder()
            spanBuilder.append(getString(R.string.sub_vip_privacy_text1))
            // The middle string, from start to end, becomes the clickable link; the surrounding
            // strings stay plain text.
            val start = spanBuilder.length
            spanBuilder.append(getString(R.string.sub_vip_privacy_text2))
            val end = spanBuilder.length
            spanBuilder.append(getString(R.string.sub_vip_privacy_text3))
            val textEnd = spanBuilder.length
            spanBuilder.setSpan(PrivacyLinkAction(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val iconDrawable = ContextCompat.getDrawable(this, R.drawable.ic_sub_question)
            iconDrawable?.setBounds(0, 0, resources.getDimensionPixelOffset(R.dimen.dp_13), resources.getDimensionPixelOffset(R.dimen.dp_13))
            // 最后一个字符显示为可点击的问号图标
            spanBuilder.setSpan(QuestionIconSpan(iconDrawable!!), textEnd - 1, textEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The same final character also gets the click handler, so tapping the icon is handled
            // separately from the link.
            spanBuilder.setSpan(QuestionClickAction(this), textEnd - 1, textEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.choosePaySubPrivacyTv.movementMethod = ClickableSpanTextView.LinkTouchMovementMethod.getInstance()
            binding.choosePaySubPrivacyTv.text = spanBuilder
            binding.choosePaySubPrivacyTv.highlightColor = ContextCompat.getColor(this, R.color.transparent)

            binding.choosePayCb.setOnCheckedChangeListener(SubscribeCheckAction(this))
            binding.tvUserAgree.clicks(UserAgreementClickAction(this) )
            binding.tvPrivacy.clicks(PrivacyClickAction(this) )
            binding.tvRenew.clicks(RenewClickAction(this))

            binding.choosePayOpenTv.text = "立即购买"
            binding.payCl.setBackgroundResource(0)
            var layoutParams = binding.choosePayOpenTv.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.choosePayOpenTv.layoutParams = layoutParams

            // Unlike setupPayWayList, a single pay way is still shown here, as a one-item vertical
            // list.
            if(payWayList.size == 1) {
                binding.payWayRv.visibility = View.VISIBLE
                val adapter = ChoosePayWayAdapter(payWayList, 1)
                binding.payWayRv.adapter = adapter
                (binding.payWayRv.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
                binding.payWayRv.layoutManager = LinearLayoutManager(this@ChoosePayActivity)
            } else {
                setupPayWayList(selectedPayWayPosition, payWayList)
            }
            // Tapping the agreement text toggles the checkbox, so the text works as part of the
            // check target.
            binding.choosePaySubPrivacyTv.setOnClickListener {
                binding.choosePayCb.isChecked = !binding.choosePayCb.isChecked
            }
        } else {
            // One-time purchases show the plain agreement links, the total price and a fixed-width
            // button, and hide the checkbox tip.
            binding.choosePayPrivacyTv.visibility = View.VISIBLE
            binding.groupPrivacy.visibility = View.GONE
            binding.clDiscount.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.VISIBLE
            binding.tvTotalPrice.visibility = View.VISIBLE
            binding.tvPrivacyCheckedTips.visibility = View.INVISIBLE
            binding.payCl.setBackgroundResource(R.drawable.bg_choose_pay_bottom_btn)
            val spanBuilder = SpannableStringBuilder()
            spanBuilder.append(getString(R.string.buy_vip_privacy_text))
            val start1 = spanBuilder.length
            spanBuilder.append(getString(R.string.buy_vip_privacy_text2))
            val end1 = spanBuilder.length
            spanBuilder.append(getString(R.string.buy_vip_privacy_text3))
            val start2 = spanBuilder.length
            spanBuilder.append(getString(R.string.buy_vip_privacy_text4))
            val end2 = spanBuilder.length
            spanBuilder.setSpan(PolicyLinkAction(this), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanBuilder.setSpan(AgreementLinkAction(this), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.choosePayPrivacyTv.movementMethod = ClickableSpanTextView.LinkTouchMovementMethod.getInstance()
            binding.choosePayPrivacyTv.text = spanBuilder
            // A periodType of 500 gets the "永久使用" label; all other values get "立即支付".
            if(sku.periodInfo.periodType == 500) {
                binding.choosePayOpenTv.text = "永久使用"
            } else {
                binding.choosePayOpenTv.text = "立即支付"
            }
            var layoutParams = binding.choosePayOpenTv.layoutParams
            layoutParams.width = resources.getDimensionPixelOffset(R.dimen.dp_160)
            binding.choosePayOpenTv.layoutParams = layoutParams
            setupPayWayList(selectedPayWayPosition, payWayList)
        }

        // cancelCoupon decides which SKU price appears as the total: sellPrice when set, otherwise
        // sellPriceAfterCoupon.
        if(product.cancelCoupon) {
            binding.ivDiscount.setImageResource(R.drawable.ic_choose_pay_unselect)
            binding.tvTotalPrice.text = String.format(getString(R.string.money_unit_text), PriceFormatter.formatPrice(product.skuList[0].sellPrice))
        } else {
            binding.ivDiscount.setImageResource(R.drawable.ic_choose_pay_select)
            binding.tvTotalPrice.text = String.format(getString(R.string.money_unit_text), PriceFormatter.formatPrice(product.skuList[0].sellPriceAfterCoupon))
        }
        binding.clDiscount.setOnClickListener(PayButtonClickAction(this, product))
        // selectedCoupon is always the SKU's first coupon. If the list has coupons but this
        // product has none, the row stays visible, shows the no-discount text and is disabled.
        if(hasCouponInList) {
            binding.clDiscount.visibility = View.VISIBLE
            val couponList= sku.couponList
            if(couponList.isNotEmpty()) {
                selectedCoupon = couponList[0]
                binding.tvDiscountPrice.text = String.format(getString(R.string.choose_pay_discount_price_text), PriceFormatter.formatPrice(selectedCoupon!!.couponDiscount))
                binding.discountGroup.visibility = View.VISIBLE
                binding.tvNoDiscount.visibility = View.INVISIBLE
                binding.clDiscount.isEnabled = true
            } else {
                selectedCoupon = null
                binding.discountGroup.visibility = View.INVISIBLE
                binding.tvNoDiscount.visibility = View.VISIBLE
                binding.clDiscount.isEnabled = false
            }
        } else {
            binding.clDiscount.visibility = View.GONE
        }
        // Rebinding on each selection means the click always uses this call's product and SKU.
        binding.choosePayOpenTv.clicks {
            val check = if (sku.isSubscribe) {
                if (binding.choosePayCb.isChecked) "勾选" else "未勾选"
            } else {
                ""
            }
            // Status 1 is the buy-click event; the check label is sent only for subscription SKUs.
            trackPayEvent(1, check)
            val payWay = selectedPayWay
            if (payWay != null) {
                // 订阅商品未勾选协议时，抖动提示后返回
                if (sku.isSubscribe && !binding.choosePayCb.isChecked) {
                    binding.tvPrivacyCheckedTips.visibility = View.VISIBLE
                    // Bounces the tip up 30 px twice over 800 ms.
                    privacyTipAnimator = ObjectAnimator.ofFloat(binding.tvPrivacyCheckedTips, "translationY", 0f, -30f, 0f, -30f, 0f)
                    privacyTipAnimator?.duration = 800L
                    privacyTipAnimator?.interpolator = DecelerateInterpolator()
                    privacyTipAnimator?.start()
                    LifecycleUtils.startAlphaAnim(lifecycle, binding.tvPrivacyCheckedTips, 0f, 1f)
                    // One handler is reused for all tips, and onDestroy clears its pending hides.
                    if (tipHandler == null) {
                        tipHandler = Handler(Looper.getMainLooper())
                    }
                    tipHandler?.postDelayed({
                        binding.tvPrivacyCheckedTips.visibility = View.INVISIBLE
                    }, 2000L)
                    return@clicks
                }
                // Disabling blocks duplicate orders; showError, the pay error and fail events, and
                // onResume enable the button again.
                binding.choosePayOpenTv.isEnabled = false
                if (UserManager.getUser() == null) {
                    LoginHelper.toLogin()
                    // onResume sees this flag with the button still disabled and resubmits the
                    // order once login is done.
                    pendingRetainCheck = true
                    return@clicks
                }
                submitOrder(product.id, sku.id, payWay.payWayCode, product.cancelCoupon)
            }
        }
    }

    /**
     * An expired deadline is removed, so the second getCountDownRemaining call writes a fresh
     * 8-hour deadline.
     */
    fun startDiscountCountDown() {
        var remaining = getCountDownRemaining()
        if (remaining <= 0) {
            MmkvCache.kv?.removeValueForKey("CHOOSE_PAY_DISCOUNT_COUNT_DOWN_TIME")
            remaining = getCountDownRemaining()
        }
        countDownTimer = object : CountdownTask(remaining, 1) {
            override fun onTick(millisUntilFinished: Long) {
                // Example: 3,723,456 ms gives 3723 s, shown as "01", "02", "03", with 456 in the
                // milliseconds field; that field is not zero-padded.
                val seconds = millisUntilFinished / 1000
                val hour = seconds / 3600
                val minute = seconds % 3600 / 60
                val second = seconds % 60
                val milli = millisUntilFinished % 1000
                binding.tvHour.text = if (hour < 10) "0$hour" else hour.toString()
                binding.tvMinute.text = if (minute < 10) "0$minute" else minute.toString()
                binding.tvSecond.text = if (second < 10) "0$second" else second.toString()
                binding.tvMilli.text = milli.toString()
            }
            override fun onFinish() {
                countDownTimer = null
                binding.tvHour.text = "00"
                binding.tvMinute.text = "00"
                binding.tvSecond.text = "00"
                binding.tvMilli.text = "000"
                // 倒计时结束时仍有优惠券则关闭页面，否则重新计时
                val product = selectedProduct
                if (product != null) {
                    if (product.skuList.isNotEmpty() && product.skuList[0].couponList.isNotEmpty()) {
                        finish()
                    } else {
                        startDiscountCountDown()
                    }
                }
            }
        }
        countDownTimer!!.start()
    }

    /**
     * The retention list goes through the same setup, which replaces the product adapter and the
     * selection.
     */
    override fun setupRetainList(retainProductList: ArrayList<Product>?) {
        setupProductList(retainProductList)
    }

    override fun setupOrderResult(payOrder: PayOrder?) {
        if(payOrder != null) {
            try {
                // Any pay way code that contains WECHAT_PAY_APP goes to WeChat Pay under type
                // 4098; every other code goes to Alipay under 4097.
                if(payOrder.payWayCode.contains("WECHAT_PAY_APP")) {
                    startPayByType(4098, payOrder.payBody)
                } else {
                    startPayByType(4097, payOrder.payBody)
                }
            } catch (e: Exception) {
                // A failure here is only logged; no error callback runs.
                LogUtils.logInfo("订单异常：${e.message}")
            }
        }
    }

    /**
     * A null pay body is ignored, and a type other than 4097 or 4098 launches nothing.
     */
    fun startPayByType(payType: Int, content: String?) {
        if(content == null) return
        if (payType == 4097) {
            AlipayHelper(this).pay(content)
        } else if (payType == 4098) {
            WechatPayHelper(this).pay(content)
        }
    }

    /**
     * A null user changes nothing. Otherwise the user is saved, fromSource 2 opens MainActivity, 3
     * opens SavePhotoActivity with the album extras, and every case then closes this page.
     */
    override fun showUserInfo(userEntity: UserEntity?) {
        if(userEntity != null) {
            UserManager.saveUser(userEntity)
            when (fromSource) {
                2 -> {
                    val memberInfo: MemberInfo? = userEntity.memberInfo
                    if(memberInfo != null) {
                        val resultDesc = getString(R.string.choose_pay_success_text)
                        val resultText = String.format(resultDesc, memberInfo.vipFlagName)
                    }
                    startActivity(Intent(this ,MainActivity::class.java))
                }
                3 -> {
                    SavePhotoActivity.start(this, albumId, 2, 3, albumName, albumSize, clothCount)
                }
            }
            finish()
        }
    }

    /**
     * Does nothing without a selected product. The price follows the same rule as the total shown:
     * the coupon price only when a coupon is selected and not cancelled.
     */
    fun trackPayEvent(status: Int, msg: String) {
        selectedProduct?.let { product ->
            val params = HashMap<String, Any>()
            val sku = product!!.skuList[0]

            if(isRetainMode) {
                params["type"] = "${pathPrefix}_挽留价"
                params["price"] = retainPrice
                params["path"] = "支付挽留"
                if(retainPayName.isNotEmpty()) {
                    params["pay"] = retainPayName
                }
            } else {
                params["type"] = if(selectedCoupon != null && !product.cancelCoupon) {
                    "${product.name}_优惠价"
                } else {
                    "${product.name}_原价"
                }
                params["price"] = PriceFormatter.toPriceValue(if(selectedCoupon != null && !product.cancelCoupon) {
                    sku.sellPriceAfterCoupon
                } else {
                    sku.sellPrice
                })
                params["path"] = getPageName()
                if(selectedPayWay != null) {
                    params["pay"] = selectedPayWay!!.payWayName
                }
            }

            params["viptype"] = if(sku.isSubscribe) "订阅会员" else "普通会员"
            // Status 1 means click, 2 success and 3 failure; any other status reports an empty
            // event name.
            val eventName = when (status) {
                1 -> "vip_buy_click"
                2 -> "vip_buy_success_show"
                3 -> "vip_buy_fail_show"
                else -> ""
            }
            if (msg.isNotEmpty()) {
                params["check"] = msg
            }
            Analytics.reportParams(eventName, params)
        }

    }

    /**
     * Maps fromSource to the analytics path, for example 2 gives "提交订单页". Values 5, 8 and above,
     * and negatives, give an empty string.
     */
    fun getPageName(): String {
        when (fromSource) {
            0 -> {
                return "首页VIP按钮"
            }
            1 -> {
                return "首页轮播图"
            }
            2 -> {
                return "提交订单页"
            }
            3 -> {
                return "待支付订单页"
            }
            4 -> {
                return "电子照保存"
            }
            6 -> {
                return "个人中心"
            }
            7 -> {
                return "首页优惠券弹窗"
            }
        }
        return ""
    }

    override fun createPresenter() = ChoosePayPresenter()

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun onLoadFailed() {
        showError()
    }

    /**
     * Besides hiding the loading dialog, this re-enables the buy button that the click disabled.
     */
    override fun showError() {
        hideLoadingDialog()
        binding.choosePayOpenTv.isEnabled = true
    }

    /** Pays a retention offer: signed in, its order is placed; otherwise sign-in comes first and the order follows on return. */
    fun payRetention(productId: String, skuId: String, payWayCode: String, payWayName: String, couponId: String, price: Double, productName: String) {
        // These fields make trackPayEvent report the retention offer rather than the main
        // selection.
        isRetainMode = true
        retainPrice = price
        retainPayName = payWayName
        pathPrefix = productName
        if (UserManager.getUser() == null) {
            pendingRetainCheck = true
            LoginHelper.toLogin()
            return
        }
        submitRetainOrder(productId, skuId, payWayCode, couponId)
    }

    /**
     * Always sends exactly one coupon id, unlike submitOrder.
     */
    fun submitRetainOrder(productId: String, skuId: String, payWayCode: String, couponId: String) {
        val params = ArrayMap<String, Any>()
        params["productId"] = productId
        params["skuId"] = skuId
        params["payWayCode"] = payWayCode
        params["couponIds"] = arrayOf(couponId)
        (mPresenter as ChoosePayPresenter).createOrder(params)
    }

    /**
     * A coupon id is sent only when a coupon is selected and the product's coupon is not
     * cancelled, matching the total shown.
     */
    fun submitOrder(productId: String, skuId: String, payWayCode: String, cancelCoupon: Boolean) {
        val params = ArrayMap<String, Any>()
        params["productId"] = productId
        params["skuId"] = skuId
        params["payWayCode"] = payWayCode
        if(selectedCoupon != null && !cancelCoupon) {
            params["couponIds"] = arrayOf(selectedCoupon!!.id)
        }
        (mPresenter as ChoosePayPresenter).createOrder(params)
    }

    override fun showVipInfo() {
        // The renew link group follows UserManager.showRenew on every resume.
        binding.groupRenew.visibility = if(UserManager.showRenew) View.VISIBLE else View.GONE
    }

    /**
     * Only the first matching branch runs, so their order sets the priority: a new VIP from the
     * order page, the VIP retention dialog, the subscribe retention dialog, a plain purchase, and
     * then closing the dialogs for a user who became VIP.
     */
    override fun onResume() {
        super.onResume()

        showVipInfo()

        // 登录返回后继续之前的挽留或支付流程
        if (pendingRetainCheck && UserManager.isVip() && fromSource == 2) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        else if(pendingRetainCheck && UserManager.getUser() != null && vipRetentionDialog != null && !UserManager.isVip()) {
            // Resubmits with the pay way chosen in the dialog and the SKU's first coupon.
            val product = vipRetentionDialog!!.product
            val payWay = vipRetentionDialog!!.selectedPayWay
            if (product != null && payWay != null) {
                val sku = product.skuList[0]
                submitRetainOrder(product.id, sku.id, payWay.payWayCode, sku.couponList[0].id)
            }
        } else if(pendingRetainCheck && UserManager.getUser() != null && subscribeRetentionDialog != null && !UserManager.isVip()) {
            val product = subscribeRetentionDialog!!.product
            if (product != null) {
                val sku = product.skuList[0]
                // The subscribe dialog offers no pay way choice here, so the SKU's first pay way
                // is used.
                submitRetainOrder(product.id, sku.id, sku.payWays[0].payWayCode, sku.couponList[0].id)
            }
        } else if (pendingRetainCheck && !binding.choosePayOpenTv.isEnabled && UserManager.getUser() != null) {
            // A still-disabled buy button marks that the login came from the main buy click rather
            // than from a retention dialog.
            if(UserManager.isVip()) {
                finish()
                return
            }
            selectedProduct?.let { product ->
                val sku = product.skuList[0]
                selectedPayWay?.let { payWay ->
                    this@ChoosePayActivity.submitOrder(product.id, sku.id, payWay.payWayCode, product.cancelCoupon)
                }
            }
        } else if(pendingRetainCheck && UserManager.getUser() != null && UserManager.isVip()) {
            vipRetentionDialog?.dismiss()
            subscribeRetentionDialog?.dismiss()
        }
        // The button is re-enabled and the flag cleared on every resume, so a later resume without
        // a login does not resubmit.
        if(!binding.choosePayOpenTv.isEnabled) {
            binding.choosePayOpenTv.isEnabled = true
        }
        pendingRetainCheck = false
    }

    override fun finish() {
        super.finish()
        // Slides the page down, mirroring the slide-up used by start.
        overridePendingTransition(R.anim.bottom_silent, R.anim.push_bottom_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown under its own lock by marking it cancelled and dropping its queued
        // message 1.
        countDownTimer?.let {
            synchronized(it) {
                it.cancelled = true
                it.handler.removeMessages(1)
            }
        }
        privacyTipAnimator?.cancel()
        tipHandler?.removeCallbacksAndMessages(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: OrderRefreshEvent) {
        // Handled only while this page is the app's current activity, so a background instance
        // ignores the event. This event counts as success: status 2 is tracked and the user
        // refresh leads to showUserInfo.
        if((App.instance.currentActivity is ChoosePayActivity)) {
            trackPayEvent(2, "")
            (mPresenter as ChoosePayPresenter).getUserInfo()
            (mPresenter as ChoosePayPresenter).loadConfig()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPaySuccess(event: RefreshUserEvent) {
        if((App.instance.currentActivity is ChoosePayActivity)) {
            // A user refresh that shows VIP status closes the page.
            if(UserManager.isVip()) {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayError(event: PayErrorEvent) {
        // On a pay error the buy button is usable again and a failure (status 3) is tracked.
        if((App.instance.currentActivity is ChoosePayActivity)) {
            binding.choosePayOpenTv.isEnabled = true
            trackPayEvent(3, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventPayFail(event: PayFailEvent) {
        // Handled exactly like the pay error event: the button is re-enabled and status 3 is
        // tracked.
        if((App.instance.currentActivity is ChoosePayActivity)) {
            binding.choosePayOpenTv.isEnabled = true
            trackPayEvent(3, "")
        }
    }
}
