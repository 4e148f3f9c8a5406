/*
 * Marks the source as gallery, then starts the activity's storage permission request.
 */
package com.qb.zjz.module.home.ui

/**
 * Action for gallery option selection
 */
class GalleryOptionAction(private val activity: IDPhotoDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.fromType = "gallery"
        activity.requestStoragePermission()
    }
}
