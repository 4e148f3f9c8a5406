/*
 * Adapts one image compression's lifecycle to a ResultCallback. Start and error events are logged
 * and forwarded. On success, the compressed file's dimensions, formatted size and path are logged,
 * and then the callback gets the original source together with the new path. With a null callback,
 * every event is only logged.
 */
package com.qb.zjz.utils

import callback.ResultCallback
import com.luck.picture.lib.utils.MediaUtils
import com.luck.picture.lib.utils.PictureFileUtils
import com.qb.zjz.App
import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener
import java.io.File

class ImageCompressListener(val source: String?, val callback: ResultCallback?) : OnCompressSinglePicListener {
    override fun onStart() {
        Logger.logInfo("EasyImgCompress onStart $source")
        callback?.onStart()
    }

    override fun onSuccess(file: File) {
        val size =  MediaUtils.getImageSize(App.instance, file.absolutePath)
        Logger.logInfo("压缩后宽高：${size.width}x${size.height}")
        Logger.logInfo("压缩后大小：${(PictureFileUtils.formatFileSize(File(file.absolutePath).length()))}")
        Logger.logInfo("文件路径：${file.absolutePath}")
        callback?.onSuccess(source, file.absolutePath)
    }

    override fun onError(error: String) {
        Logger.logError("EasyImgCompress onError error = $error")
        callback?.onError(error, null)
    }
}
