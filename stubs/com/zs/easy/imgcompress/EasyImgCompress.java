// Stand-in for the EasyImgCompress library (com.zs.easy.imgcompress), not served here: scales a picture
// whose longer side passes unCompressMinPx down to it, then lowers the JPEG quality until the file fits
// maxSize (KB), writing the result to the app's external files (a path the picker accepts as its own).
package com.zs.easy.imgcompress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zs.easy.imgcompress.listener.OnCompressSinglePicListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Decodes the picture and scales its longer side down when it passes unCompressMinPx. It then
 * steps quality down by 10 from 95 until the bytes fit maxSize or the last try at 15 is reached.
 */
public class EasyImgCompress {
    public static SinglePicBuilder withSinglePic(Context context, String path) {
        return new SinglePicBuilder(context, path);
    }

    public static class SinglePicBuilder {
        private final Context context;
        private final String path;
        private int unCompressMinPx = 1000;
        private int maxSizeKb = 200;
        private int maxPx;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private OnCompressSinglePicListener listener;

        SinglePicBuilder(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        public SinglePicBuilder unCompressMinPx(int px) {
            unCompressMinPx = px;
            return this;
        }

        /** The longer side a picture over unCompressMinPx is scaled to; unCompressMinPx when not given. */
        public SinglePicBuilder maxPx(int px) {
            maxPx = px;
            return this;
        }

        public SinglePicBuilder enableMatrixCompress(boolean enable) {
            return this;
        }

        public SinglePicBuilder imageFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public SinglePicBuilder maxSize(int kb) {
            maxSizeKb = kb;
            return this;
        }

        /**
         * The flag is ignored in this stub, so nothing is logged, while the library logs its
         * progress when it is enabled.
         */
        public SinglePicBuilder enableLog(boolean enable) {
            return this;
        }

        public SinglePicBuilder setOnCompressSinglePicListener(OnCompressSinglePicListener listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            listener.onStart();
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null) {
                    listener.onError("cannot decode " + path);
                    return;
                }
                int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
                if (longer > unCompressMinPx) {
                    float scale = (maxPx > 0 ? maxPx : unCompressMinPx) / (float) longer;
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int quality = 95;
                do {
                    out.reset();
                    bitmap.compress(format, quality, out);
                    quality -= 10;
                } while (out.size() > maxSizeKb * 1024 && quality > 10);
                File file = new File(context.getExternalFilesDir("compress"), "compress_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    out.writeTo(fos);
                }
                listener.onSuccess(file);
            } catch (Exception e) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }
}
