/*
 * Shows the clothing items the user picked, each with a preview, a delete button and a highlight
 * when it equals selectedItem. A shared bitmap serves as each row's background, or it sets the
 * preview's aspect ratio when an item has no image. Two one-shot flags act on the next bind.
 * pendingAnimation scales in the last row, and pendingFocus with focusItem fires
 * onSelectedCallback once when that item is bound. replaceBitmap swaps the shared bitmap, rebinds
 * every row and recycles the old one later.
 */
package com.qb.zjz.module.home.adapter

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.utils.AnimatorLifecycleObserver
import com.bumptech.glide.Glide
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import model.ClothItem

/**
 * 展示用户切换衣服
 */
class SelectedClothingAdapter(
    data: ArrayList<ClothItem>,
    // 无衣服图片时用于计算预览比例的图片
    var bitmap: Bitmap,
) :
    BaseQuickAdapter<ClothItem, BaseViewHolder>(R.layout.item_selected_cloth, data) {
    /**
     * Compared with each item by equality, and null means no row shows the showing icon or the
     * overlay.
     */
    var selectedItem: ClothItem? = null
    var onDeleteListener: (() -> Unit)? = null
    var onAddListener: (() -> Unit)? = null
    var onSelectedCallback: ((ClothItem) -> Unit)? = null
    /**
     * Cleared by the first bind of the last row, so it must be set before the insertion is
     * notified.
     */
    var pendingAnimation = false
    /**
     * Consumed only when focusItem itself is bound, and stays pending until then.
     */
    var pendingFocus = false
    var focusItem: ClothItem? = null

    override fun convert(holder: BaseViewHolder, item: ClothItem) {
        // 重置缩放
        holder.itemView.run {
            // A recycled view may still carry a partial scale from an entry animation, while rows
            // that are not animating must start at full size.
            scaleX = 1f
            scaleY = 1f
        }
        val imgAvatar = holder.getView<ImageView>(R.id.previewIv)
        val showingIv = holder.getView<ImageView>(R.id.showingIv)
        val deleteIv = holder.getView<ImageView>(R.id.deleteIv)
        val shadowLayer = holder.getView<View>(R.id.overlayV)
        val imgBg = holder.getView<ImageView>(R.id.bgIv)
        showingIv.apply {
            visibility = if (selectedItem == item) View.VISIBLE else View.GONE
        }
        if (item.localPath.isEmpty()) {//无衣服图片
            imgBg.setImageBitmap(null)//置空
            // 执行等比拉伸
            val layoutParams = imgAvatar.layoutParams
            val imgWidth = imgAvatar.layoutParams.width
            // Example: with params of 100×120 and a 300×400 bitmap, value = 100*400/300 = 133 >
            // 120. The width then becomes 120*300/400 = 90 and the height stays 120. With a
            // 400×300 bitmap, value = 75, so the height becomes 75 and the width stays 100.
            val value = (imgWidth * 1f * bitmap.getHeight() / bitmap.getWidth()).toInt()
            if (value > layoutParams.height) {
                layoutParams.width =
                    (layoutParams.height * 1f * bitmap.getWidth() / bitmap.getHeight()).toInt()
            } else {
                layoutParams.height = value
            }
            imgAvatar.layoutParams = layoutParams
            imgAvatar.setImageResource(R.drawable.ic_empty_cloth)
        } else {
            // Items with an image draw the shared bitmap behind the cloth image, which Glide loads
            // from localPath.
            imgBg.setImageBitmap(bitmap)
            Glide.with(context).asBitmap().load(item.localPath).into(imgAvatar)
        }
        shadowLayer.visibility = if (selectedItem == item) View.VISIBLE else View.GONE
        // 点击删除
        deleteIv.clicks {
            // Removes the item from the backing list, clears the selection if it pointed here and
            // rebinds every row. onDeleteListener therefore sees the list already shortened.
            data.remove(item)
            if (selectedItem == item) selectedItem = null
            notifyDataSetChanged()
            onDeleteListener?.invoke()
        }
        // 新增的最后一项执行进入动画
        if (pendingAnimation && holder.layoutPosition == this.itemCount - 1) {
            //执行缩放动画
            pendingAnimation = false
            // 执行动画并监听生命周期
            val lifecycle = (context as AppCompatActivity).lifecycle
            // This assumes the adapter's context is an AppCompatActivity, because its lifecycle is
            // taken for the observer below.
            val animator = ObjectAnimator.ofPropertyValuesHolder(
                holder.itemView,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            )
            // The row grows from zero to full size on both axes over 300 ms.
            animator.setDuration(300)
            animator.start()
            lifecycle.addObserver(AnimatorLifecycleObserver(animator, lifecycle))
        }

        // 待聚焦的项出现时执行聚焦处理
        if (pendingFocus && focusItem == item) {
            // Both fields are cleared before the callback runs, so a rebind triggered from inside
            // the callback cannot fire it again.
            pendingFocus = false
            focusItem = null
            onSelectedCallback?.invoke(item)
        }
    }

    fun replaceBitmap(bitmap: Bitmap) {
        val reUse = this.bitmap
        // Rows still display the old bitmap until the rebind below replaces it, so recycling is
        // delayed 2 seconds on the main thread rather than done at once.
        Handler(Looper.getMainLooper()).postDelayed({
            reUse.recycle()
        }, 2000)
        this.bitmap = bitmap
        notifyDataSetChanged()
    }
}
