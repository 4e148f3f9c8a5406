/*
 * A function object invoked with a loaded garment bitmap: it writes the bitmap to disk, points the
 * fragment's matching garment entries at that file, and makes the bitmap the fragment's current
 * image.
 */
package com.qb.zjz.module.home.ui

import android.graphics.Bitmap
import com.qb.zjz.utils.ImageFileUtils
import java.io.File

/**
 * 服装图加载完成回调：刷新服装列表，记录对应服装的本地路径，并保存新的服装图。
 */
class ClothBitmapCallback(
    private val fragment: PictureEditPreviewFragment,
    private val clothClassify: String,
    private val clothId: String,
    private val dir: File,
    private val fileName: String,
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        val absolutePath = File(dir, fileName).absolutePath
        ImageFileUtils.saveBitmapToFile(absolutePath, bitmap)
        // Every entry matching both classify and id is updated, not just the first one, and rows
        // are redrawn only when the adapter exists.
        fragment.clothList.forEachIndexed { index, cloth ->
            if (cloth.clothClassify == clothClassify && cloth.clothId == clothId) {
                cloth.localPath = absolutePath
                fragment.clothListAdapter?.notifyItemChanged(index)
            }
        }
        fragment.currentBitmap = bitmap
        fragment.bitmapChanged = true
    }
}
