package thirdparty;

import android.content.Context;

/** The attribution SDK behind the reporter. */
public interface ThirdPartySdk {
    void init(Context context, boolean qaMode);

    void updateDeviceInfo(Context context);
}
