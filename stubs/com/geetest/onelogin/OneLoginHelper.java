// Stand-in for GeeTest's one-tap login SDK (com.geetest.onelogin): it signs in with the SIM's number through
// the carrier, which can't be had here. No number is fetched ahead, so the app keeps its one-tap button hidden;
// asked anyway, it hands back a new token that the backend stand-in turns into a user.
package com.geetest.onelogin;

import java.util.UUID;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    public interface TokenListener {
        void onToken(String token);
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public boolean isPreGetTokenResultValidate() {
        return false;
    }

    public void requestToken(TokenListener listener) {
        listener.onToken("one-" + UUID.randomUUID());
    }
}
