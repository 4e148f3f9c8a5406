/*
 * Plugs EasyImgCompress into the picture selector as its compress engine. It takes the first Uri
 * of the batch and resolves it to a file path, through UriPathUtils for content Uris or from the
 * Uri path otherwise. It then compresses that file to JPEG and answers through the selector's
 * key/value callback. Success passes the compressed path, and failure passes null so the caller
 * gets no output path.
 */
package com.qb.zjz.module.camera

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.qb.zjz.utils.CompressPicListener
import com.qb.zjz.utils.LogUtils
import com.zs.easy.imgcompress.EasyImgCompress
import media.UriPathUtils
import compress.CompressCallback

class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        sources: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        val path: String
        val uri = sources[0]
        if (PictureMimeType.isContent(uri.toString())) {
            path = UriPathUtils.getFilePath(context, uri)
        } else {
            path = uri.path!!
        }

        LogUtils.logDebug("source str：$uri")
        LogUtils.logDebug("source path：${uri.path!!}")
        LogUtils.logDebug("$path")

        // This is the key sent back with the result: the full Uri string for content Uris, the
        // plain path otherwise. Compression itself always reads the resolved path.
        val sourcePath = if (PictureMimeType.isContent(uri.toString())) uri.toString() else uri.path
        EasyImgCompress
            .withSinglePic(context, path)
            .maxPx(1200) //长或宽的最大像素
            .unCompressMinPx(1000)
            .maxSize(2 * 1024)
            .enableLog(true)
            .enableMatrixCompress(true)
            .imageFormat(Bitmap.CompressFormat.JPEG) //图片压缩的类型
            .setOnCompressSinglePicListener(
                CompressPicListener(
                    path,
                    object : CompressCallback {
                        override fun onStart() {

                        }
                        override fun onSuccess(source: String, compressPath: String) {
                            // With a null callback the result is discarded, though compression
                            // still runs.
                            if(call != null){
                                call.onCallback(sourcePath, compressPath)
                            }
                        }
                        override fun onError(source: String, throwable: Throwable?) {
                            if(call != null){
                                call.onCallback(sourcePath, null)
                            }
                        }

                    })
            )
            .start() // 开始图片压缩
    }
}
