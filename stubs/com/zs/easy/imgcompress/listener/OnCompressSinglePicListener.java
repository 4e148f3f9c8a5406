// Stand-in for the EasyImgCompress library (com.zs.easy.imgcompress), not served here.
package com.zs.easy.imgcompress.listener;

import java.io.File;

public interface OnCompressSinglePicListener {
    void onStart();

    void onSuccess(File file);

    void onError(String error);
}
