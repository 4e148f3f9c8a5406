/*
 * Lets a holder give callers its LoadMoreController, the one ClickHandler expects.
 */
package app.ui

interface HasLoadMoreController {
    val loadMoreController: LoadMoreController
}
