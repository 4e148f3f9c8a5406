/*
 * Shows the children of a group effect item as a horizontal list and keeps one of them as current.
 * A tap flags that item, records it in selectedItems, and tells the listener to apply it and then
 * to save local parameters. The reset button sends the current item to the listener in the same
 * way. The owner supplies the group through setDefaultItem and sets effectListener; until it does,
 * the list is empty and taps only change local state.
 */
package com.qb.effect.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroza.qpzjz.android.R
import com.elroza.qpzjz.android.databinding.FragmentBeautyFaceBinding
import com.elroza.qpzjz.android.databinding.ItemBeautyBinding
import effectmodel.EffectItem
import effectmodel.EffectNode

/**
 * The beauty tab of the edit screen: the effects of the face group, each tap selects one (its slider shows and it
 * is switched on); "reset" puts the current one back to neutral.
 */
class BeautyFaceFragment : Fragment() {

    interface EffectListener {
        fun onItemSelected(v: EffectItem?)
        fun onItemReset(e: EffectItem?)
        fun onSaveLocalParams()
        fun getEffectType(): EffectNode
    }

    /**
     * The set grows with each item ever selected; nothing here removes from it.
     */
    var selectedItems: HashSet<EffectItem> = hashSetOf()
    var effectListener: EffectListener? = null
    private var group: EffectItem? = null
    private var current: EffectItem? = null
    private var binding: FragmentBeautyFaceBinding? = null
    private val adapter = ItemAdapter()

    fun setDefaultItem(item: EffectItem?) {
        group = item
        refreshItems()
    }

    /** Starts over when the beauty set changes: nothing is current. */
    fun updateEffectType(type: EffectNode) {
        // The type is not used; only the current item is cleared, so no title stays highlighted.
        current = null
        refreshItems()
    }

    fun refreshItems() {
        // The refresh is skipped while no view exists, that is after onDestroyView and before the
        // next onCreateView.
        if (binding != null) adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBeautyFaceBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.beautyRv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.beautyRv.adapter = adapter
        binding.resetTv.setOnClickListener {
            // Reset does nothing until some item has been selected.
            val item = current ?: return@setOnClickListener
            effectListener?.onItemReset(item)
            effectListener?.onSaveLocalParams()
            refreshItems()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so that refreshItems stops notifying a list that is gone.
        binding = null
    }

    private fun select(item: EffectItem) {
        // The previous item's flag is cleared first, so the new current item is the only one this
        // fragment leaves flagged.
        current?.selected = false
        item.selected = true
        current = item
        selectedItems.add(item)
        effectListener?.onItemSelected(item)
        effectListener?.onSaveLocalParams()
        refreshItems()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The children are read on every call, so a group set through setDefaultItem shows on the
         * next refresh; a null group gives an empty list.
         */
        private val items get() = group?.children ?: emptyList<EffectItem>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemBeautyBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = ItemBeautyBinding.bind(holder.itemView)
            view.beautyTitleTv.text = item.title
            // The highlight follows identity with current, not the item's selected flag.
            view.beautyTitleTv.setTextColor(resources.getColor(if (item === current) R.color.brand_color else R.color.color_333333, null))
            holder.itemView.setOnClickListener { select(item) }
        }
    }
}
