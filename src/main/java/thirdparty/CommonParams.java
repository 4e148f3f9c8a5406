package thirdparty;

import java.util.HashMap;

/** The parameters every attribution request carries. */
public class CommonParams {
    public final HashMap<String, String> params = new HashMap<>();

    public static final class Holder {
        public static final CommonParams INSTANCE = new CommonParams();
    }
}
