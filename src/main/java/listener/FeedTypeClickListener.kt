package listener

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qb.zjz.module.mine.adapter.FeedTypeAdapter

/** Selects the tapped feedback type, and shows the selection moved. */
class FeedTypeClickListener(private val adapter: FeedTypeAdapter, private val holder: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = holder.layoutPosition
        adapter.notifyDataSetChanged()
    }
}
