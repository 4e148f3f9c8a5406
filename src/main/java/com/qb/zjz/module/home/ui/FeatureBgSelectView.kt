/*
 * Shows a horizontal row of colour categories above a horizontal row of colour swatches, and
 * passes the swatch string the user taps to OnColorSelectListener. The init block fills both rows
 * with three built-in categories, and setData replaces them with categories from the caller.
 * Choosing a category calls showColors, which builds a new swatch adapter for that category's list
 * and wires its clicks. selectedCategory and selectedColor hold the last choice, and both setup
 * paths preselect the first swatch in category 0 that contains #ffffff.
 */
package com.qb.zjz.module.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.BackgroundColorEntity
import com.elroza.qpzjz.android.databinding.LayoutFeatureBgSelectBinding
import com.qb.zjz.module.home.adapter.FeatureBgSelectAdapter
import com.qb.zjz.module.home.adapter.FeatureBgViewColorCategoryAdapter
import com.elroza.qpzjz.android.R
import kotlin.properties.Delegates

class FeatureBgSelectView(context: Context,attrs:AttributeSet?,defStyleAttr:Int):ConstraintLayout(context,attrs,defStyleAttr) {

    /**
     * Both shorter constructors lead to the three-argument one, so init runs the same way however
     * the view is created.
     */
    constructor(context: Context):this(context,null)
    constructor(context: Context,attrs:AttributeSet?):this(context,attrs,0)
    /**
     * Reading this before it is assigned throws, so it is set first thing in init, before any
     * RecyclerView is used.
     */
    private var binding: LayoutFeatureBgSelectBinding by Delegates.notNull()
    /**
     * Replaced on every showColors call, so it always belongs to the category currently shown.
     */
    internal var adapter: FeatureBgSelectAdapter? = null

    internal var listener: OnColorSelectListener? = null

    internal var selectedCategory = 0
    /**
     * Index into the shown category's list, not into a combined list of all categories.
     */
    internal var selectedColor = 0

    init {
        binding = (LayoutFeatureBgSelectBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_feature_bg_select,this,true)))
        val basicList = ArrayList<String>()
        basicList.add("#A1C6FC")
        basicList.add("#FFFFFF")
        // An entry may hold two hex values joined by a comma, and the listener receives that whole
        // string.
        basicList.add("#2193b0,#6dd5ed")
        basicList.add("#1f4037,#99f2c8")
        basicList.add("#4991F8")
        basicList.add("#D82126")
        val advanceList = ArrayList<String>()
        advanceList.add("#483D8B")
        advanceList.add("#A1C6FC")
        advanceList.add("#f12711,#f5af19")
        advanceList.add("#435467")
        advanceList.add("#4991F8")
        advanceList.add("#D82126")
        val sweetList = ArrayList<String>()
        sweetList.add("#00008B")
        sweetList.add("#A1C6FC")
        sweetList.add("#39699F")
        sweetList.add("#435467")
        sweetList.add("#4991F8")
        sweetList.add("#D82126")
        val basicEntity = BackgroundColorEntity("基础色",basicList)
        val advanceEntity = BackgroundColorEntity("高级色",advanceList)
        val sweetEntity = BackgroundColorEntity("糖果色",sweetList)
        val entityList = ArrayList<BackgroundColorEntity>()
        entityList.add(basicEntity)
        entityList.add(advanceEntity)
        entityList.add(sweetEntity)

        val colorCategoryAdapter = FeatureBgViewColorCategoryAdapter(entityList)
        binding.colorCategoryRecyclerView.layoutManager = LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false)
        binding.colorCategoryRecyclerView.adapter = colorCategoryAdapter
        colorCategoryAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            colorCategoryAdapter.selectedPosition = position
            colorCategoryAdapter.notifyDataSetChanged()
            showColors(position,entityList[position].list)
        }
        showColors(0,entityList.get(0).list)
        // Preselect white in the first category
        for (i in basicList.indices){
            // The match ignores case, so "#FFFFFF" at index 1 gives selectedColor = 1.
            if (basicList[i].contains("#ffffff",true)){
                adapter?.setSelectedPosition(i)
                selectedCategory = 0
                selectedColor = i
                break
            }
        }
    }

    /**
     * position is captured by the click lambda so a later tap records the category the list came
     * from.
     */
    fun showColors(position: Int, list: ArrayList<String>) {
        adapter = FeatureBgSelectAdapter(list)
        binding.colorRecyclerView.layoutManager = LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false)
        binding.colorRecyclerView.adapter = adapter
        // The cast expects the DefaultItemAnimator that RecyclerView installs by default. Turning
        // off change animations stops the swatches from crossfading on notifyDataSetChanged.
        val animation  = binding.colorRecyclerView.itemAnimator as DefaultItemAnimator
        animation.supportsChangeAnimations = false
        adapter?.setOnItemClickListener { adapter1, view, colorPosition ->
            adapter?.setSelectedPosition(colorPosition)
            selectedCategory = position
            selectedColor = colorPosition
            adapter?.notifyDataSetChanged()
            // Called after the highlight is updated, with the raw entry, which may be a two-colour
            // string.
            listener?.onColorSelected(list[colorPosition])
        }
    }

    fun setData(colorList: ArrayList<BackgroundColorEntity>){
        // With no categories there is nothing to show, so the view keeps what init set up.
        if (colorList.isEmpty()){
            return
        }
        // A single category needs no category bar, so it is hidden and only its swatches are
        // shown.
        if (colorList.size<2){
            binding.colorCategoryRecyclerView.visibility = View.GONE
        }
        val colorCategoryAdapter = FeatureBgViewColorCategoryAdapter(colorList)
        binding.colorCategoryRecyclerView.layoutManager = LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false)
        binding.colorCategoryRecyclerView.adapter = colorCategoryAdapter
        colorCategoryAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, view: View, position: Int ->
            selectedCategory = position
            // also runs the category refresh first, then the swatch row is made visible.
            binding.colorRecyclerView.visibility = View.VISIBLE.also { colorCategoryAdapter.notifyDataSetChanged() }
            showColors(position, colorList[position].list)
            // The previous swatch index is applied again to the new category's list. For example,
            // selectedColor 1 highlights the second swatch of whichever category is tapped.
            adapter?.setSelectedPosition(selectedColor)
            adapter?.notifyDataSetChanged()
        }
        showColors(0,colorList.get(0).list)
        // Same white preselection as init, but applied to the caller's first category.
        for (i in colorList[0].list.indices){
            if (colorList[0].list[i].contains("#ffffff",true)){
                adapter?.setSelectedPosition(i)
                selectedCategory = 0
                selectedColor = i
                break
            }
        }
    }

    fun setOnColorSelectListener(listener: OnColorSelectListener) {
        this.listener = listener
    }

    interface OnColorSelectListener {
        fun onColorSelected(color: String)
    }
}
