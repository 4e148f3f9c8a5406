/*
 * Lets the user pick a garment overlay for a photo from one of three groups (man, woman and baby),
 * shown in a list that lives on the host PictureEditPreviewActivity. Tapping either the image or
 * the text of a group calls populateClothingList, which builds the group's entries, reveals the
 * activity's clothing panel, wires its close and submit buttons and installs a fresh
 * ClothingAdapter. The chosen group and position are kept on the activity in selectClothingType
 * and selectClothingPosition, so returning to the same group restores the earlier pick while
 * another group starts at none.
 */
package com.qb.zjz.module.home.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ClothingResEntity
import com.elroza.qpzjz.android.databinding.ActivityPictureEditPreviewBinding
import com.elroza.qpzjz.android.databinding.FragmentClothingBinding
import com.qb.zjz.module.base.BaseFragment
import com.qb.zjz.module.base.BasePresenter
import com.qb.zjz.module.base.BaseView
import com.qb.zjz.module.home.adapter.ClothingAdapter
import com.qb.zjz.utils.clicks
import com.elroza.qpzjz.android.R

/**
 * 描述: 特殊功能 （男 女 儿童）
 */
class ClothingFragment : BaseFragment<FragmentClothingBinding>(), BaseView {

    override fun getViewBinding(): FragmentClothingBinding =
        FragmentClothingBinding.inflate(layoutInflater)

    override fun showError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun loadData() {
    }

    override fun initView(view: View) {
        binding.manIv.clicks {
            populateClothingList("man")
        }
        binding.manTv.clicks {
            populateClothingList("man")
        }
        binding.womanIv.clicks {
            populateClothingList("woman")
        }
        binding.womanTv.clicks {
            populateClothingList("woman")
        }
        binding.babyTv.clicks {
            populateClothingList("baby")
        }
        binding.babyIv.clicks {
            populateClothingList("baby")
        }
    }

    /**
     * Any gender other than the three keys adds no garments, leaving only the "无" entry.
     */
    private fun populateClothingList(
        gender: String,
    ) {
        val clothingList = arrayListOf<ClothingResEntity>()
        when (gender) {
            "baby" -> {
                clothingList.add(ClothingResEntity("童装1", R.drawable.clothing_kid_1))
                clothingList.add(ClothingResEntity("童装2", R.drawable.clothing_kid_2))
                clothingList.add(ClothingResEntity("童装3", R.drawable.clothing_kid_3))
                clothingList.add(ClothingResEntity("童装4", R.drawable.clothing_kid_4))
                clothingList.add(ClothingResEntity("童装5", R.drawable.clothing_kid_5))
            }

            "man" -> {
                clothingList.add(ClothingResEntity("男装1", R.drawable.clothing_man_1))
                clothingList.add(ClothingResEntity("男装2", R.drawable.clothing_man_2))
                clothingList.add(ClothingResEntity("男装3", R.drawable.clothing_man_3))
                clothingList.add(ClothingResEntity("男装4", R.drawable.clothing_man_4))
                clothingList.add(ClothingResEntity("男装5", R.drawable.clothing_man_5))
            }

            "woman" -> {
                clothingList.add(ClothingResEntity("女装1", R.drawable.clothing_woman_1))
                clothingList.add(ClothingResEntity("女装2", R.drawable.clothing_woman_2))
                clothingList.add(ClothingResEntity("女装3", R.drawable.clothing_woman_3))
                clothingList.add(ClothingResEntity("女装4", R.drawable.clothing_woman_4))
                clothingList.add(ClothingResEntity("女装5", R.drawable.clothing_woman_5))
            }
        }
        // The host must be PictureEditPreviewActivity, otherwise this cast throws
        // ClassCastException.
        val activity = mActivity as PictureEditPreviewActivity
        activity.binding.clothingCl.visibility = View.VISIBLE
        activity.binding.closeIv.clicks(
            EffectPanelHideAction(activity, gender)
        )
        activity.binding.submitIv.clicks(HideOperateAction(activity))
        // Inserting at index 0 shifts the garments to positions 1 through 5, so position 0 always
        // means no garment; for example "男装3" ends at index 3.
        clothingList.add(0, ClothingResEntity("无", R.drawable.ic_none))
        // The saved position is reused only when the saved type matches this group: after picking
        // position 2 under "man", opening "woman" starts at 0.
        var currentSelectedPosition = 0
        if (activity.selectClothingType == gender) {
            currentSelectedPosition = activity.selectClothingPosition
        }
        // A restored nonzero position refers to a garment, so touch on the operate layer is
        // enabled just as it is when a garment is tapped.
        if (currentSelectedPosition != 0) {
            activity.binding.clothingLayout.mLayoutOperate.touchEnabled = true
        }

        // Each call replaces the activity's adapter, so switching groups rebuilds the list rather
        // than updating it.
        activity.clothingAdapter = ClothingAdapter(clothingList, currentSelectedPosition)
        // The pick is saved on the activity before it is applied, and the restore step above reads
        // it on the next call for this group.
        activity.clothingAdapter?.setOnItemClickListener { adapter, _, position ->
            activity.selectClothingPosition = position
            activity.selectClothingType = gender
            ((adapter as ClothingAdapter).getItem(position))?.let {
                // The first item, "无", clears the garments; any other adds its image and enables touch.
                if (position == 0) {
                    activity.binding.clothingLayout.reset()
                } else {
                    activity.binding.clothingLayout.setImageResource(it.clothingRes)
                    activity.binding.clothingLayout.mLayoutOperate.touchEnabled = true
                }
                (adapter as ClothingAdapter).selectedPosition = position
                adapter.notifyDataSetChanged()
            }
        }
        activity.binding.clothingRv.adapter = activity.clothingAdapter
        activity.binding.clothingRv.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    }

    override fun createPresenter(): BasePresenter<BaseView> = BasePresenter()
}
