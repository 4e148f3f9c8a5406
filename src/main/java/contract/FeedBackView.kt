/*
 * Feedback screen callbacks: an upload finished with its paths, and submission succeeded.
 */
package contract

import com.qb.zjz.module.base.BaseView

interface FeedBackView : BaseView {
    fun onUploadSuccess(path: String, localPath: String?)
    fun onSubmitSuccess()
}
