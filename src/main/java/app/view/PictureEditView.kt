package app.view

import app.model.RepoUploadInchEntity
import com.qb.zjz.module.base.BaseView

/** The edit screen, told how the upload of its saved photo went. */
interface PictureEditView : BaseView {
    fun onUploadSuccess(f: RepoUploadInchEntity?)
    fun onUploadFail()
}
