/*
 * Opened through Launcher.start, it shows loading and asks BalancePresenter to load the album.
 * onAlbumLoaded then fills in the photo, its sizes, its price and pay ways, and wires the action
 * button. An unpaid album disables the button and places an order through OrderRequestHelper; a
 * created order opens WeChat or Alipay, and an OrderRefreshEvent reloads the album.
 */
package com.qb.zjz.module.order.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.pay.AlbumAndProductEntity
import app.pay.AlbumEntity
import app.pay.PayEntity
import com.bumptech.glide.Glide
import com.elroza.qpzjz.android.databinding.ActivitySavePhotoBinding
import com.qb.zjz.module.base.BaseActivity
import com.qb.zjz.module.order.adapter.SavePhotoDiscountInchAdapter
import com.qb.zjz.module.order.adapter.SubmitOrderPayWayAdapter
import com.qb.zjz.utils.ToastUtils
import com.qb.zjz.utils.clicks
import com.qb.zjz.utils.exportPhotoCoroutine
import commerce.OrderProduct
import contract.SubmitOrderView
import event.OrderRefreshEvent
import event.PayErrorEvent
import kotlinx.coroutines.launch
import model.OrderRequestHelper
import order.presenter.BalancePresenter
import order.presenter.BalanceRefreshListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.AlipayLauncher
import pay.WechatPayLauncher
import price.formatPrice

/**
 * Saves or buys a photo that has not expired: the photo with its sizes, its price and pay ways. A photo the
 * backend says is paid saves its images to the phone's pictures; any other is bought first.
 */
class SavePhotoActivity : BaseActivity<ActivitySavePhotoBinding>(), SubmitOrderView {
    /**
     * The make id read from the intent; it is reused for every reload and sent as the order's
     * makeId.
     */
    private var sourceId = ""
    private var album: AlbumEntity? = null

    companion object Launcher {
        /**
         * Packs each argument as an intent extra under its own name; onCreateFollow reads
         * sourceId, name and pixelSize back.
         */
        fun start(activity: Activity, sourceId: String, source: Int, type: Int, name: String, pixelSize: String, piece: Int) {
            activity.startActivity(
                Intent(activity, SavePhotoActivity::class.java)
                    .putExtra("sourceId", sourceId).putExtra("source", source).putExtra("type", type)
                    .putExtra("name", name).putExtra("pixelSize", pixelSize).putExtra("piece", piece)
            )
        }
    }

    override fun getViewBinding(): ActivitySavePhotoBinding = ActivitySavePhotoBinding.inflate(layoutInflater)

    override fun createPresenter() = BalancePresenter()

    override fun onCreateFollow(savedInstanceState: Bundle?) {
        // A missing extra leaves an empty id, which is still sent to loadOrder.
        sourceId = intent.getStringExtra("sourceId") ?: ""
        binding.titleText.text = intent.getStringExtra("name")
        binding.sizeText.text = intent.getStringExtra("pixelSize")
        binding.closeImage.clicks { finish() }
        binding.statusView.showLoading()
        (mPresenter as BalancePresenter).loadOrder(sourceId)
    }

    override fun onAlbumLoaded(result: AlbumAndProductEntity?) {
        val entity = result?.albumEntity
        val product = result?.productList?.firstOrNull()
        // Only the first product and its first sku are used; a missing album, no product or a
        // product without skus shows the error state instead.
        if (entity == null || product == null || product.skuList.isEmpty()) {
            binding.statusView.showError()
            return
        }
        album = entity
        binding.statusView.showContent()
        Glide.with(this).load(entity.inchImage).into(binding.photoImage)
        // The name extra wins; the album's name fills the title only when none was passed.
        if (binding.titleText.text.isNullOrEmpty()) binding.titleText.text = entity.name
        binding.sizeText.text = entity.pixelSize
        // There are always two size rows; a third, for the layout photo, is added only when a
        // layout image exists.
        val sizes = arrayListOf(OrderProduct("电子照 ${entity.pixelSize}"), OrderProduct("高清照 ${entity.highPixelSize}"))
        if (!entity.layoutImage.isNullOrEmpty()) sizes.add(OrderProduct("排版照"))
        binding.sizeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.sizeRecyclerView.adapter = SavePhotoDiscountInchAdapter(sizes)

        val sku = product.skuList[0]
        binding.priceText.text = "¥" + sku.sellPrice.formatPrice()
        val payWays = SubmitOrderPayWayAdapter(product.payWays)
        // The selection is kept in the adapter, and the whole list is redrawn so that both the old
        // and the new row update.
        payWays.setOnItemClickListener { _, _, position ->
            payWays.selectedPosition = position
            payWays.notifyDataSetChanged()
        }
        binding.payRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.payRecyclerView.adapter = payWays
        // A payState of 1 counts as paid; any other value, 0 included, shows the price and the pay
        // ways.
        val paid = entity.payState == 1
        binding.payRecyclerView.visibility = if (paid) View.GONE else View.VISIBLE
        binding.priceText.visibility = if (paid) View.GONE else View.VISIBLE
        binding.actionText.text = if (paid) "保存到相册" else "立即购买"
        binding.actionText.isEnabled = true
        // Set again on every load, so the handler closes over that load's paid state, product and
        // sku.
        binding.actionText.clicks {
            if (paid) {
                save(entity)
            } else if (product.payWays.isNotEmpty()) {
                // Disabled to block a second order while this one is pending; onPayCancel, a
                // PayErrorEvent or the next load enable it again.
                binding.actionText.isEnabled = false
                val params = ArrayMap<String, String>()
                params["productId"] = product.id
                params["skuId"] = sku.id
                params["payWayCode"] = product.payWays[payWays.selectedPosition].payWayCode
                params["makeId"] = sourceId
                OrderRequestHelper.request(params, BalanceRefreshListener(mPresenter as BalancePresenter))
            }
        }
    }

    /** The photo's images, saved to the phone's pictures. */
    private fun save(entity: AlbumEntity) {
        // Runs in lifecycleScope, so it ends with the screen; the three exports are called in turn
        // and the toast comes after all of them.
        lifecycleScope.launch {
            val images = listOf("INCH" to entity.inchImage, "HIGH" to entity.highImage, "COMPING" to entity.layoutImage)
            for ((name, url) in images) {
                // Empty or null URLs are skipped; the prefix keeps the three images apart, and the
                // millisecond timestamp keeps names apart between saves.
                if (!url.isNullOrEmpty()) exportPhotoCoroutine(this@SavePhotoActivity, url, "${name}_${System.currentTimeMillis()}.jpg")
            }
            ToastUtils.showToast("已保存到相册")
        }
    }

    override fun onOrderCreated(result: PayEntity?) {
        result ?: return
        // Any pay way code that does not contain WECHAT_PAY_APP goes to Alipay with the same pay
        // body.
        if (result.payWayCode.contains("WECHAT_PAY_APP")) WechatPayLauncher(this).pay(result.payBody) else AlipayLauncher(this).pay(result.payBody)
    }

    override fun onPayCancel() {
        binding.actionText.isEnabled = true
    }

    /** Only the backend says that the photo is paid: it is read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaid(event: OrderRefreshEvent) {
        (mPresenter as BalancePresenter).loadOrder(sourceId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayError(event: PayErrorEvent) {
        // A failed payment enables the button again for another try.
        binding.actionText.isEnabled = true
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {
        // Any error from the presenter replaces the screen with the error state.
        binding.statusView.showError()
    }
}
