/*
 * Implements DraggableListenerHost and adds setters for item drag, item swipe, toggle-view touch
 * and toggle-view long-click listeners; every setter accepts null and has an empty body.
 */
package app.ui

import android.view.View
import listener.DraggableListenerHost
import listener.ItemDragListener
import listener.ItemSwipeListener

class DragSwipeListeners : DraggableListenerHost {
    override fun setOnItemDragListener(listener: ItemDragListener?) {
    }
    override fun setOnItemSwipeListener(listener: ItemSwipeListener?) {
    }
    fun setMOnItemDragListener(listener: ItemDragListener?) {
    }
    fun setMOnToggleViewTouchListener(listener: View.OnTouchListener?) {
    }
    fun setMOnToggleViewLongClickListener(listener: View.OnLongClickListener?) {
    }
    fun setMOnItemSwipeListener(listener: ItemSwipeListener?) {
    }
}
