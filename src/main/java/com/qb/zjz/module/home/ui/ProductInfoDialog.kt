/*
 * Shows a bottom dialog describing a photo product: the template's print size, pixel size and
 * resolution with small unit suffixes, and the first SKU's price highlighted in the total. Tapping
 * pay closes the dialog and passes that SKU's id to onSkuSelected; tapping close only dismisses
 * it.
 */
package com.qb.zjz.module.home.ui

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.ViewGroup
import com.elroza.qpzjz.android.databinding.DialogProductInfoBinding
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R
import app.model.ImageEntity
import app.pay.ProductEntity

class ProductInfoDialog(
    activity: CropPreviewActivity,
    templateId: String,
    private val productInfo: ProductEntity,
    private val template: ImageEntity,
    private val onSkuSelected: (String) -> Unit
) : Dialog(activity, R.style.DialogWithAnimTheme) {


    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var binding: DialogProductInfoBinding

    /**
     * Shrinks the first occurrence of highlight to the sp_8 size. For "35*45mm" with "mm", start
     * is 5 and end is 7. Callers always build text ending with the highlight, so indexOf does not
     * return -1 here.
     */
    private fun styleSizeSpan(text: String, highlight: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        val start = text.indexOf(highlight)
        val end = start + highlight.length
        spannable.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.sp_8)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }
    private lateinit var skuId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The window spans the full width, wraps its content height, sits at the bottom and dims
        // what is behind it to 0.6.
        window?.let { win ->
            win.decorView?.setPadding(0, 0, 0, 0)
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            win.setGravity(Gravity.BOTTOM)
            win.setDimAmount(0.6f)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding = DialogProductInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            val sizeText = "${template.printWidth}*${template.printHeight}mm"
            printSizeTv.text = styleSizeSpan(sizeText, "mm")
            val pixelText = "${template.pixelWidth}*${template.pixelHeight}px"
            pxSizeTv.text = styleSizeSpan(pixelText, "px")
            // Resolution text such as "300dpi" gets its unit shrunk from index 3 to 6.
            resolutionRatio.text = styleSizeSpan("${template.resolutionRatio}dpi", "dpi")
             val sku = productInfo.skuList

            // With an empty SKU list the total stays at its layout default and skuId is never
            // assigned, so paying only dismisses the dialog.
            if (sku.isNotEmpty()) {
                // Only the first SKU is shown and bought; any others are ignored.
                val data = sku[0]
                skuId=data.id
                val fullText = "合计: ¥${data.sellPrice}"
                val priceText = "¥${data.sellPrice}"
                val spannableText = SpannableStringBuilder(fullText)
                // indexOf finds the price after the label: sellPrice 9.9 gives priceText "¥9.9",
                // start 4 and end 8. The colour, size and bold spans all cover that range.
                val start = fullText.indexOf(priceText)
                val end = start + priceText.length
                val color = context.getColor(R.color.color_ff6c6c)
                spannableText.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val sizePx = context.resources.getDimensionPixelSize(R.dimen.sp_24)
                spannableText.setSpan(
                    AbsoluteSizeSpan(sizePx),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                spannableText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                amountTv.text = spannableText
            }
            closeIv.clicks {
                dismiss()
            }
            payTv.clicks {
                // Dismissing comes before the callback, so the dialog is closed whatever
                // onSkuSelected does.
                dismiss()
                if (::skuId.isInitialized) onSkuSelected(skuId)
            }
        }
    }
}
