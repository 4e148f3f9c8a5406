/*
 * Process-wide property registry behind a lazily created singleton. Fixed values are added with
 * setProperty on a first-write-wins basis, and a key may also be backed by a Store that computes
 * its value on read. A lookup checks the fixed values first, then the store, then falls back to
 * the caller's default. The three Store bases differ in caching: MultipleStore recomputes on every
 * read, SingleStore computes once, and NewSingleStore recomputes until it gets a non-empty value.
 */
package com.qb.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class Properties {

    public final static String APP_ID = "$appId";

    public final static String AD_VERSION = "$adVersion";

    public final static String MON_VERSION = "$monVersion";

    public final static String CONTENT_VERSION = "$contentVersion";

    public final static String APP_VERSION = "$appVersion";

    public final static String TASK_VERSION = "$taskVersion";

    public final static String TRACKING_VERSION = "$trackingVersion";

    public final static String CHANNEL = "$channel";

    public final static String DEVICE_ID = "$deviceId";

    public final static String DID = "$did";

    public final static String PACKAGE_NAME = "$packageName";

    public final static String APP_PKG_LIST = "$appPkgList";

    public final static String USER_ID = "$userId";

    @Deprecated
    public final static String CREATE_TIME = "$createTime";

    public final static String ACTIVATE_TIME = "$activateTime";

    public final static String IS_MAIN_PROCESS = "$isMainProcess";

    public final static String MAIN_PROCESS_NAME = "$mainProcessName";

    public final static String AUTO_ACTIVE = "$autoActive";

    public final static String COUNTRY = "$country";

    public final static String PROVINCE = "$province";

    public final static String CITY = "$city";

    public final static String IP = "$ip";

    public final static String PAY_EXCEPTION_EVENT = "$payException";

    public final static String APP_ECPM_TYPE = "$appEcpmType";

    /**
     * Read by DeviceConfigure to decide whether qid resolves to did; compare it with QID_MODE_DID
     * and QID_MODE.
     */
    public final static String APP_QID_MODE = "$appQIDMode";

    // 上报标记

    public final static String RY_APP_KEY = "$ryAppKey";

    public final static String WS_ENABLE = "$wsEnable";

    // 穿山甲相关

    public final static String TT_SITEID = "ttSiteid";

    public final static String TT_SECURITYKEY = "ttSecuritykey";

    public final static String TT_IDENTITY = "ttIdentity";

    public final static String TT_ROLEID = "ttRoleid";

    /**
     * Flag values tested by enable and disable; any other stored value counts as neither.
     */
    public final static String ENABLE = "1";

    public final static String DISABLE = "2";

    // QID

    public final static String QID_MODE_DID = "1";

    public final static String QID_MODE = "2";

    private Properties() {

    }

    /**
     * Fixed values; created on first set and consulted before any store.
     */
    private HashMap<String, String> values = null;

    /**
     * Computed sources, consulted only when no fixed value is non-null for the key.
     */
    private HashMap<String, Store> stores = null;


    /**
     * Example: if CHANNEL holds "x" and also has a store, "x" is returned and the store is never
     * called. If the store returns null, def is returned.
     */
    private String lookup(String key, String def) {
        String r = null;
        if (values != null) {
            r = values.get(key);
        }
        if (r != null) {
            return r;
        } else {
            if (stores != null) {
                Store store = stores.get(key);
                if (store != null) {
                    r = store.get();
                }
            }
        }
        return r != null ? r : def;
    }

    /**
     * First write wins: setProperty(CHANNEL, "x") followed by setProperty(CHANNEL, "y") keeps "x".
     * A null value still claims the key, yet lookups then fall through to a store or the default.
     */
    private void setIfAbsent(String key, String value) {
        if (values == null) {
            values = new HashMap<>();
        }
        if (!values.containsKey(key)) {
            values.put(key, value);
        }
    }

    public String getAppId() {
        return getProperty(APP_ID, "");
    }

    public String getChannel() {
        return getProperty(CHANNEL, "");
    }

    public String getDeviceId() {
        return getProperty(DEVICE_ID, "");
    }

    public String getPackageName() {
        return getProperty(PACKAGE_NAME, "");
    }

    /**
     * True only when the value, or def if the value is absent, equals "2".
     */
    public static boolean disable(String key, String def) {
        return DISABLE.equals(getProperty(key, def));
    }

    public static boolean enable(String key, String def) {
        return ENABLE.equals(getProperty(key, def));
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialisation runs only once.
     */
    public static final class InstanceHolder {

        private static final Properties instance = new Properties();
    }

    public static Properties getInstance() {
        return InstanceHolder.instance;
    }

    public static String getProperty(String key, String def) {
        return getInstance().lookup(key, def);
    }

    public static void setProperty(String key, String value) {
        getInstance().setIfAbsent(key, value);
    }

    /**
     * An empty or unparsable value gives 0; for example, "abc" gives 0 and "1700" gives 1700.
     */
    public long getServerActivateTime() {
        String v = getProperty(ACTIVATE_TIME, "");
        if (TextUtils.isEmpty(v)) {
            return 0;
        } else {
            try {
                return Long.parseLong(v);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    @Deprecated
    public static void setPropertyFromBuilder(Builder builder) {
        getInstance().applyBuilder(builder);
    }

    public static void setPropertyStore(String key, Store store) {
        getInstance().addStore(key, store);
    }

    private String channel;

    /**
     * A null channel becomes "". Because setProperty is first-write-wins, CHANNEL stays unchanged
     * if it was already set, even though the channel field is updated.
     */
    private void applyBuilder(Builder builder) {
        channel = Builder.channelOf(builder) == null ? "" : Builder.channelOf(builder);
        setProperty(CHANNEL, channel);
    }

    /**
     * Only the first store registered for a key is kept; later ones are ignored.
     */
    private void addStore(String key, Store store) {
        if (stores == null) {
            stores = new HashMap<>();
        }
        if (!stores.containsKey(key)) {
            stores.put(key, store);
        }
    }

    /**
     * Only the channel is kept; setAppId and setDeviceId return the builder without storing
     * anything.
     */
    public static class Builder {

        private String channel = null;

        public static String channelOf(Builder builder) {
            return builder.channel;
        }

        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        @Deprecated
        public Builder setDeviceId(String deviceId) {
            return this;
        }
    }

    public interface Store {

        String get();
    }

    /**
     * No caching: every lookup calls getActual.
     */
    public static abstract class MultipleStore implements Store {

        @Override
        public String get() {
            return getActual();
        }

        public abstract String getActual();

    }

    public static abstract class SingleStore implements Store {

        private String value;
        /**
         * Starts true, so getAndSet(false) lets only the first get call getActual. That result,
         * even null, is returned from then on.
         */
        private AtomicBoolean fetched = new AtomicBoolean(true);

        @Override
        public String get() {
            if (fetched.getAndSet(false)) {
                value = getActual();
            }
            return value;
        }

        public abstract String getActual();

    }

    /**
     * Recomputes while the cached value is null or empty. For example, if getActual returns "" and
     * then "abc", the second get caches "abc", and that value is kept from then on.
     */
    public static abstract class NewSingleStore implements Store {

        private String value;

        @Override
        public String get() {
            if (TextUtils.isEmpty(value)) {
                value = getActual();
            }
            return value;
        }

        public abstract String getActual();

    }


}
