// Stand-in for the adapter to the attribution SDK (Reyun), which can't be had here: it reports the SDK
// as not packaged, so ReportCore falls back to FallbackSdk, as it does on a build without it.
package com.qb.report.reyun;

import thirdparty.ThirdPartySdk;

public class ReyunAdapter {
    public static ThirdPartySdk getInstance() {
        throw new NoClassDefFoundError("com/reyun/tracking/sdk/Tracking");
    }
}
