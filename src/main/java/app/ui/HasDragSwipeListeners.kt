/*
 * Lets a holder give callers its DragSwipeListeners instance.
 */
package app.ui

interface HasDragSwipeListeners {
    val dragSwipeListeners: DragSwipeListeners
}
