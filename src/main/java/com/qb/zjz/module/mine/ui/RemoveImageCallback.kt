package com.qb.zjz.module.mine.ui

/** Takes a picture out of the feedback. */
class RemoveImageCallback(private val activity: FeedBackActivity) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.uploadAdapter?.removeAt(position)
    }
}
