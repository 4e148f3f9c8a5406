/*
 * Drives a camera2 device for preview. init records each camera's field of view once. open picks a
 * camera, reads its characteristics and output sizes, settles the preview size and requests the
 * device. startPreview builds a record-template request and session over a SurfaceTexture. Device
 * and capture events arrive on the main-looper handler and are forwarded to the current
 * CameraEventListener. Order matters: init before open, setPreviewSize before open, and
 * startPreview only after onOpened.
 */
package camera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;
import android.util.Size;
import android.util.SizeF;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.qb.zjz.utils.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class CameraController implements CameraApi {
    /**
     * Main-looper handler: device callbacks, session callbacks and the posted error notifications
     * all run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Camera id to field of view in degrees, x horizontal and y vertical, filled by init.
     */
    public final HashMap<String, PointF> viewAngles = new HashMap<>();
    /**
     * Set by init; open uses it without a null check, so open before init ends in its catch block
     * and reports onCameraError.
     */
    public CameraManager manager;
    public CameraDevice cameraDevice;
    /**
     * Current listener. close and the error paths set it to null, so later events go nowhere until
     * open supplies a new one.
     */
    public CameraEventListener callback;
    public CaptureRequest.Builder requestBuilder;
    /**
     * Taken from setPreviewSize, then replaced by chooseOptimalSize during open; startPreview
     * reads it for the buffer size.
     */
    public int previewWidth;
    public int previewHeight;
    public Size[] outputSizes;
    /**
     * Targets of the capture request; startPreview appends to it and close drops it.
     */
    public ArrayList<Surface> surfaces;

    /**
     * Characteristics of the camera last inspected in init
     */
    public CameraCharacteristics lastCharacteristics = null;
    /**
     * 和camera状态相关的回调，主要是 open/close/error ,用来将 CameraService 的状态反馈给调用者，方便调用者做下一步动作，例如开始预览
     */
    public final CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // Storing the device here is what makes isCameraOpened true and lets startPreview
            // proceed.
            CameraController.this.cameraDevice = cameraDevice;
            CameraEventListener listener = callback;
            if (null != listener) {
                listener.onCameraOpened();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Stored first so close() closes this device. close also drops the listener without
            // notifying it.
            CameraController.this.cameraDevice = cameraDevice;
            close();
            CameraController.this.cameraDevice = null;
            requestBuilder = null;
            captureSession = null;
            characteristics = null;
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            // Notified before teardown and then cleared, so the listener hears of the error only
            // once.
            if (callback != null) {
                callback.onCameraError();
                callback = null;
            }

            CameraController.this.cameraDevice = cameraDevice;
            close();
            CameraController.this.cameraDevice = null;
            requestBuilder = null;
            captureSession = null;
            characteristics = null;
        }
    };

    /**
     * 相机拍照结果返回时通知 capture result 的回调
     */
    public final CameraCaptureSession.CaptureCallback captureResultCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession session,
                                       CaptureRequest request, TotalCaptureResult result) {
            super.onCaptureCompleted(session, request, result);

            CameraEventListener p = callback;
            if (null != p) {
                p.onCaptureCompleted(result);
            }
            // Release the native metadata of the result right away through reflection
            try {
                // Looked up on the first result and cached. finalizeMethod is static and so is
                // shared by every controller.
                if (null == resultsField) {
                    Class<?> clazz = result.getClass().getSuperclass();
                    resultsField = clazz.getDeclaredField("mResults");
                    resultsField.setAccessible(true);
                }
                if (null == finalizeMethod) {
                    Class<?> nativeClazz = Class.forName("android.hardware.camera2.impl.CameraMetadataNative");
                    finalizeMethod = nativeClazz.getDeclaredMethod("finalize");
                    finalizeMethod.setAccessible(true);
                }
                // Reflection failures are only printed; delivery to the listener above has already
                // happened.
                finalizeMethod.invoke(resultsField.get(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public CameraCharacteristics characteristics;
    public Field resultsField;

    public static Method finalizeMethod;
    public CameraCaptureSession captureSession;

    @Override
    public int getSensorOrientation() {
        int sensorOrientation = 0;
        // Before open, or after a disconnect or error, 0 is returned.
        if (null == characteristics) {
            return sensorOrientation;
        }
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return sensorOrientation;
    }

    /**
     * 获取当前 surface Size
     *
     * @return x:宽 y:高
     */
    @Override
    public int[] getPreviewSize() {
        return new int[]{previewWidth, previewHeight};
    }

    @Override
    public boolean isCameraOpened() {
        return cameraDevice != null;
    }

    @Override
    public void captureImage(ImageReader.OnImageAvailableListener listener) {
        if (null == listener) {
            return;
        }
        // Image capture is not implemented; any non-null listener fails
        throw new NullPointerException();
    }

    @Override
    public void close() {
        try {
            if (null != cameraDevice) {
                final CameraDevice device = cameraDevice;
                device.close();
                cameraDevice = null;
            }

            if (null != captureSession) {
                captureSession.close();
                captureSession = null;
            }

            if (null != surfaces) {
                for (Surface surface : surfaces) {
                    surface.release();
                }
                surfaces = null;
            }
        } catch (Throwable e) {
            // Ignore errors while closing
        }
        // Cleared outside the try so the listener is dropped even if closing the device throws.
        callback = null;
    }

    /**
     * 获取当前 surface Size
     *
     * @return x:宽 y:高
     */
    @Override
    public int[] getCaptureSize() {
        return new int[]{previewWidth, previewHeight};
    }

    @Override
    public ArrayList getSupportedPreviewSizes() {
        // Each entry is {width, height}, in the order the stream configuration map gave them;
        // outputSizes comes from open, so open must run first.
        ArrayList<int[]> sizes = new ArrayList<>();
        for (Size size : outputSizes) {
            sizes.add(new int[]{size.getWidth(), size.getHeight()});
        }
        return sizes;
    }

    /**
     * 相机初始化
     *
     * @param context context
     */
    @Override
    public void init(Context context) {
        // Guarded by manager, so only the first call does any work. Later calls leave the preview
        // size and viewAngles untouched, and this first call resets any size set earlier.
        if (null == manager) {
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            previewWidth = previewHeight = 0;
            try {
                for (String id : manager != null ? manager.getCameraIdList() : new String[0]) {
                    // Overwritten on each pass, so it ends holding the last camera in the list.
                    lastCharacteristics = manager.getCameraCharacteristics(id);
                    float[] focalLengths = lastCharacteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    SizeF sensorSize = lastCharacteristics.get(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE);
                    if (focalLengths != null && focalLengths.length > 0 && sensorSize != null) {
                        // Field of view is 2·atan(sensor size / (2·first focal length)). For
                        // example, a 6.4 mm wide sensor at 4 mm gives 2·atan(0.8) ≈ 77.3°.
                        viewAngles.put(id,
                                new PointF(
                                        (float) Math.toDegrees(Math.atan(sensorSize.getWidth() / (2.0f * focalLengths[0])) * 2.0),
                                        (float) Math.toDegrees(Math.atan(sensorSize.getHeight() / (2.0f * focalLengths[0])) * 2.0)
                                )
                        );
                        // 获取感光范围
                        Range sensitivityRange = lastCharacteristics.get(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE);
                    }
                }
            } catch (CameraAccessException e) {
                throw new RuntimeException("Failed to get camera view angles", e);
            }
        }
    }

    /**
     * 打开相机设备
     *
     * @param cameraId 相机编号
     * @param callback 相机打开的回调
     */
    @Override
    public boolean open(int cameraId, CameraEventListener callback) {
        // 摄像头具体驱动的打开均是在主线程执行
        this.callback = callback;

        try {
            String[] cameraIds = manager.getCameraIdList();

            // Only indices 0 to 2 are accepted. Others are reported by posting to the handler
            // rather than by calling the listener directly.
            if (cameraId < 0 || cameraId > 2) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        CameraEventListener p = CameraController.this.callback;
                        if (null != p) {
                            p.onCameraError();
                        }
                    }
                });
                return false;
            }

            // An index past the end falls back to the last camera; with two cameras, a request for
            // 2 opens the one at index 1.
            if (cameraId >= cameraIds.length) {
                cameraId = cameraIds.length - 1;
            }

            String id = cameraIds[cameraId];
            characteristics = manager.getCameraCharacteristics(id);
            StreamConfigurationMap configs = characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

            outputSizes = configs.getOutputSizes(SurfaceTexture.class);
            Logger.logError("outputSizes =" + outputSizes.length);
            // The current previewWidth and previewHeight act as the wanted size, and the chosen
            // size overwrites them.
            chooseOptimalSize(outputSizes, new Size(previewWidth, previewHeight));

            // True only means the open was requested; success or failure arrives later in
            // deviceStateCallback.
            manager.openCamera(id, deviceStateCallback, handler);
            return true;
        } catch (Throwable e) {
            // Any failure here, such as a missing manager, is reported once on the main thread and
            // the listener is then dropped.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (CameraController.this.callback != null) {
                        CameraController.this.callback.onCameraError();
                        CameraController.this.callback = null;
                    }
                }
            });
            return false;
        }
    }

    /**
     * 关闭和重新打开相机
     *
     * @param cameraId 相机编号
     * @param callback 相机打开的回调
     */
    @Override
    public void switchCamera(int cameraId, CameraSwitchListener callback) {
        close();
        open(cameraId, callback);
    }

    /**
     * 开启 session 用于 preview 显示
     *
     * @param surfaceTexture 承载预览数据的surface
     */
    @Override
    public void startPreview(@NonNull SurfaceTexture surfaceTexture) {
        surfaceTexture.setDefaultBufferSize(previewWidth, previewHeight);
        Logger.logDebug("Preview size =" + previewWidth + " " + previewHeight);
        List<Surface> s = Arrays.asList(new Surface(surfaceTexture));

        // Until onOpened has stored the device, the call returns without building a session.
        if (null == cameraDevice || null == s || 0 == s.size()) {
            return;
        }

        try {
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            if (null == surfaces) {
                surfaces = new ArrayList<>();
            }
            // A second call releases the earlier texture's Surfaces, so only the new one becomes a
            // target of the fresh request and session.
            for (Surface surface : surfaces) {
                surface.release();
            }
            surfaces.clear();
            surfaces.addAll(s);
            for (Surface surface : surfaces) {
                requestBuilder.addTarget(surface);
            }
            // Session state changes go to a CameraSessionCallback built on this controller,
            // delivered on the main-looper handler.
            cameraDevice.createCaptureSession(surfaces, new CameraSessionCallback(this), handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPreviewSize(int height, int width) {
        // Parameters come height first: setPreviewSize(720, 1280) gives previewWidth 1280 and
        // previewHeight 720, which the next open treats as the wanted size.
        if (width == previewWidth && height == previewHeight) {
            return;
        }
        previewWidth = width;
        previewHeight = height;
    }


    /**
     * 选择最适合当前视图尺寸的分辨率
     *
     * @param choices  可选的分辨率
     * @param viewSize 想要的分辨率
     */
    public void chooseOptimalSize(final Size[] choices, final Size viewSize) {
        if (null == choices) {
            return;
        }
        // -1 marks that nothing has been picked yet; resW and resH are always set together.
        int resW = -1;
        int resH = -1;
        for (Size size : choices) {
            Logger.logDebug("支持分辨率：" + size.getWidth() + "  " + size.getHeight());
            int width = size.getWidth();
            int height = size.getHeight();
            // An exact match to viewSize wins at once and ends the search.
            if (width == viewSize.getWidth() && height == viewSize.getHeight()) {
                resW = width;
                resH = height;
                break;
            }

            // Otherwise the largest area strictly below previewWidth × previewHeight is kept. For
            // a wanted 1920×1080 (2,073,600) and choices 1280×720, 1600×1200 and 3840×2160,
            // 1600×1200 (1,920,000) wins. The bound uses the fields, which open makes equal to
            // viewSize.
            if (height * width < previewWidth * previewHeight &&
                    height * width > resW * resH) {
                resW = width;
                resH = height;
            }
        }

        // Both values stay -1 together, so the else branch runs only when no size qualified and
        // takes the first supported size.
        if (resW != -1 && resH != -1) {
            previewWidth = resW;
            previewHeight = resH;
        } else if (choices.length > 0) {
            previewWidth = choices[0].getWidth();
            previewHeight = choices[0].getHeight();
        }
    }
}
