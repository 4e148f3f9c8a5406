// Stand-in for the phone's camera hardware, which a desktop host doesn't have: each frame is a plain
// portrait made of solid shapes (a light background, shoulders and a face), so the camera screen has a
// picture to take.
package cameradevice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class CameraDeviceStandIn {
    public static CameraDeviceStandIn open(Context context) {
        return new CameraDeviceStandIn();
    }

    public Bitmap nextFrame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(235, 240, 245));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 60, 90));
        canvas.drawOval(new RectF(width * 0.1f, height * 0.62f, width * 0.9f, height * 1.2f), paint);
        paint.setColor(Color.rgb(240, 200, 170));
        canvas.drawOval(new RectF(width * 0.3f, height * 0.2f, width * 0.7f, height * 0.62f), paint);
        return bitmap;
    }
}
