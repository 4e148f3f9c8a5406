/*
 * ReportCore is a process-wide singleton that prepares and sends analytics events for the app.
 * initCore picks the endpoint URLs, records package and process info, and builds the stores, the
 * sender and the reporters. start then checks the required properties, starts device ID creation,
 * fills the shared third-party parameters and traces "$start", but only in the main process.
 * trackEvent, onTrace and onLogin build event JSON on the task executor and hand it to the
 * ReportSender. Remote config is kept behind the ConfigStore content URI: setRemoteConfig writes
 * it, pullRemoteConfig reads it into RemoteConfig, and processes other than the main one observe
 * that URI and re-pull when it changes.
 */
package com.qb.report;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.umeng.commonsdk.utils.UMUtils;

import fallback.FallbackSdk;
import thirdparty.CommonParams;
import thirdparty.ThirdPartyLog;
import thirdparty.ThirdPartySdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportCore {

  /**
   * Only onLogin uses this formatter, to write last_login_time, and it runs inside tasks on the
   * task executor.
   */
  @SuppressLint("SimpleDateFormat")
  private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  private Context context;
  /**
   * Set as the first step of initCore, so start() calls initCore only when nothing has called it
   * yet; inited below becomes true only at the end of start().
   */
  private AtomicBoolean initialized = new AtomicBoolean(false);
  private boolean inited = false;
  /**
   * Filled in by initAppInfo. It decides whether start() does its main work, whether the
   * third-party SDK is created and whether the config observer is registered.
   */
  private boolean mainProcess = false;
  private ActivateReporter activateReporter;
  private PayExceptionReporter payExceptionReporter;
  private ReportSender reportSender;
  private ConfigStore configStore;
  private RemoteConfig remoteConfig = new RemoteConfig();
  private String channel;
  private WsManager wsManager;
  /**
   * Private, so InstanceHolder.INSTANCE is the only instance, and every static helper in this
   * class reaches state through getInstance().
   */
  private ReportCore() {}

  /**
   * The reporter's servers sit on the app's own host: the system property app.baseUrl (the app's
   * base URL setting) points them at it; without the setting they keep their own hosts.
   */
  static String onAppHost(String url) {
    String base = System.getProperty("app.baseUrl");
    if (TextUtils.isEmpty(base)) {
      return url;
    }
    android.net.Uri app = android.net.Uri.parse(base);
    android.net.Uri own = android.net.Uri.parse(url);
    return own.buildUpon().scheme(app.getScheme()).encodedAuthority(app.getEncodedAuthority()).build().toString();
  }

  public static ReportCore getInstance() {
    return InstanceHolder.get();
  }

  public Context getContext() {
    return context;
  }

  /**
   * Holder idiom: INSTANCE is built when this nested class is first initialized, which the JVM
   * does once, on the first get().
   */
  public static final class InstanceHolder {

    private static final ReportCore INSTANCE = new ReportCore();

    public static ReportCore get() {
      return INSTANCE;
    }
  }

  /**
   * The order of steps matters. The URLs are rewritten before payExceptionReporter receives
   * emergencyUrl. initAppInfo sets $packageName before ConfigStore is keyed on it, and it sets
   * mainProcess before the checks below read it.
   */
  public void initCore(Context context, boolean qaMode) {
    this.initialized.set(true);
    long startTime = System.currentTimeMillis();
    this.context = context;
    this.channel = Properties.getInstance().getChannel();
    // qaMode picks the QA host for all three endpoints together. onAppHost may then replace the
    // scheme and host of each.
    this.eventUrl =
        (qaMode
            ? "https://qa.reporthost.example/sdkdata/api/action/post"
            : "https://evt-data-api.reporthost.example/sdkdata/api/action/post");
    this.deviceInfoUrl =
        (qaMode
            ? "https://qa.reporthost.example/adsdk/api/device/deviceInfo"
            : "https://sdk-api.reporthost.example/adsdk/api/device/deviceInfo");
    this.emergencyUrl =
        (qaMode
            ? "https://qa-report-api.reporthost.example/report/api/app/device/reportAccountEmergency"
            : "https://report-api.reporthost.example/report/api/app/device/reportAccountEmergency");
    this.eventUrl = onAppHost(this.eventUrl);
    this.deviceInfoUrl = onAppHost(this.deviceInfoUrl);
    this.emergencyUrl = onAppHost(this.emergencyUrl);
    initAppInfo(context);
    IdCache.init(context);
    String pkg = Properties.getProperty("$packageName", "");
    // Keyed on the package name, so every process of the same app resolves the same config URI.
    // EventStore shares this store.
    this.configStore = new ConfigStore(pkg);
    EventStore eventStore = new EventStore(this.context, configStore);
    taskExecutor = new HandlerTaskExecutor(this.context);
    // Events built by trackEvent, onTrace and onLogin all end up in this uploader through
    // getEventDispatcher().
    this.reportSender = new EventUploader(context, context.getContentResolver(), eventStore);
    this.activateReporter = new ActivateReporter(context);
    this.payExceptionReporter = new PayExceptionReporter(context, emergencyUrl);
    // A result of 0 means no activation time is recorded, so $activateTime is left as it was.
    long activateTime = this.activateReporter.getActivateTime();
    if (activateTime != 0) {
      Properties.setProperty("$activateTime", String.valueOf(activateTime));
    }
    // mainProcess is assigned inside initAppInfo(), so this check, like every later mainProcess
    // check, depends on initAppInfo running first. thirdPartySdk is only assigned here, so in
    // other processes it stays null and updateDeviceInfo() and initThirdParty() skip it.
    if (mainProcess) {
      this.initThirdPartySdk();
    }
    // This call only registers anything in processes other than the main one; the main process
    // gets its config through setRemoteConfig and pullRemoteConfig.
    this.registerConfigObserver();
    if (ReportLog.isDebugEnabled()) {
      long cost = System.currentTimeMillis() - startTime;
      // Only initCore's own time is measured here. Above 40 ms it is logged at error level under
      // the DebugTrace tag; the info line below is logged regardless of the cost.
      if (cost > 40) {
        Log.e("DebugTrace", "QBReportSDK init Take Time(" + cost + ") > 40ms");
      }
      String appVersion = Properties.getProperty("$appVersion", "");
      ReportLog.info(
          "QBReportSDK({}) preinit time({}ms), appId[{}] channel[{}] qaMode[{}], version[{}] mainProcessName[{}] isMainProcess[{}] ",
          "2.3.0",
          cost,
          "",
          channel,
          qaMode,
          appVersion,
          mainProcessName,
          mainProcess);
    }
  }

  /**
   * If initCore has not run, it runs here with the same qaMode. qaMode is also stored for a later
   * initThirdParty(). In other processes this only sets inited.
   */
  public void start(Context context, boolean qaMode) {
    if (!initialized.get()) {
      this.initCore(context, qaMode);
    }
    this.qaMode = qaMode;
    if (mainProcess) {
      long startTime = System.currentTimeMillis();
      // The local named pkg holds $appId, not the package name. Both $appId and $packageName must
      // be non-empty, or start() throws before any IDs are created.
      String pkg = Properties.getProperty("$appId", "");
      if (TextUtils.isEmpty(pkg)) {
        throw new NullPointerException("QBReport appId do not set value.");
      } else if (TextUtils.isEmpty(Properties.getProperty("$packageName", ""))) {
        throw new NullPointerException("QBReport pkg do not set value.");
      }
      // Each creator is seeded with the value IdCache holds for its key ("qid", "did", "oaid"),
      // and DeviceConfigure resolves them from there.
      DeviceConfigure.startCreate(
          new QidCreator(context, IdCache.get("qid")),
          new DidCreator(context, Properties.getInstance().getAppId(), IdCache.get("did")),
          new OaidCreator(context, IdCache.get("oaid")));
      // The websocket is created only when $wsEnable is exactly "1". It does not connect until the
      // did arrives through requestWsDid.
      if ("1".equals(Properties.getProperty("$wsEnable", ""))) {
        wsManager = new WsManager(pkg, qaMode);
        requestWsDid();
      }

      // common parameters handed to the third-party SDK
      CommonParams commonParams = CommonParams.Holder.INSTANCE;
      String appId = Properties.getInstance().getAppId();
      String deviceId = Properties.getInstance().getDeviceId();
      String versionName = Properties.getProperty("$appVersion", "");
      String channelName = Properties.getInstance().getChannel();
      String userId = Properties.getProperty("$userId", "");
      // Joins brand, model, SDK level and release with dashes, for example "Acme-X1-33-13" for
      // brand Acme, model X1, API 33, release 13.
      String osVersion =
          Build.BRAND
              + "-"
              + Build.MODEL
              + "-"
              + String.valueOf(Build.VERSION.SDK_INT)
              + "-"
              + Build.VERSION.RELEASE;
      HashMap<String, String> params = commonParams.params;
      if (deviceId != null) {
        params.put("deviceId", deviceId);
        params.put("dvId", deviceId);
      }
      if (versionName != null) {
        params.put("appVersion", versionName);
        params.put("av", versionName);
      }
      if (channelName != null) {
        params.put("channel", channelName);
        params.put("ch", channelName);
      }
      params.put("osType", "android");
      params.put("os", "android");
      params.put("osVersion", osVersion);
      params.put("ov", osVersion);
      if (userId != null) {
        params.put("userId", userId);
      }
      if (appId != null) {
        params.put("appId", appId);
      }
      params.put("isUpgradeUser", getUpgradeFlag(context));
      params.put("userCycleType", "1");
      // The first-install time is formatted as yyyy-MM-dd HH:mm:ss. If the package lookup fails,
      // an empty string is sent instead.
      String userCreateTime;
      try {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        PackageInfo packageInfo =
            context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        userCreateTime = format.format(new Date(packageInfo.firstInstallTime));
      } catch (Exception e) {
        e.printStackTrace();
        userCreateTime = "";
      }
      params.put("userCreateTime", userCreateTime);

      // $autoActive defaults to "1", so the third-party SDK starts here unless the app sets
      // another value; in that case the app calls initThirdParty() itself later.
      if ("1".equals(Properties.getProperty("$autoActive", "1"))) {
        this.thirdPartySdk.init(context, qaMode);
      }
      // Passes false here; updateDeviceInfo() later calls the same method with true.
      activateReporter.ensureActivated(false);
      Map<String, String> extras = new HashMap<>(1);
      extras.put("installTime", Properties.getProperty("$createTime", ""));
      // Goes through onTrace, so "$start" pulls remote config the first time and is dropped when
      // the config is not open.
      this.onTrace("$start", extras);

      if (ReportLog.isDebugEnabled()) {
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 40) {
          Log.e("DebugTrace", "QBReportSDK init Take Time(" + cost + ") > 40ms");
        }
        String appVersion = Properties.getProperty("$appVersion", "");
        ReportLog.info(
            "QBReportSDK({}) init time({}ms), appId[{}] channel[{}] qaMode[{}], version[{}] mainProcessName[{}] isMainProcess[{}] ",
            "2.3.0",
            cost,
            "",
            channel,
            qaMode,
            appVersion,
            mainProcessName,
            mainProcess);
      }
    }

    // Set in every process once start() finishes. isInitialized() reports this flag, not the
    // initCore flag.
    inited = true;
  }

  /**
   * Catching Throwable also covers a missing adapter class (a linkage error). After a failure the
   * no-op SDK is assigned first, then replaced by FallbackSdk if that loads, so a failing fallback
   * still leaves the no-op in place.
   */
  private void initThirdPartySdk() {
    try {
      this.thirdPartySdk = com.qb.report.reyun.ReyunAdapter.getInstance();
    } catch (Throwable t) {
      ReportLog.error(t, "初始化第三方上报SDK完成");
      this.thirdPartySdk =
          new ThirdPartySdk() {

            @Override
            public void init(Context context, boolean qaMode) {}

            @Override
            public void updateDeviceInfo(Context context) {}
          };
      try {
        this.thirdPartySdk = FallbackSdk.Holder.INSTANCE;
      } catch (Throwable t2) {
        ReportLog.error(t2, "初始化第三方上报SDK完成");
        this.thirdPartySdk =
            new ThirdPartySdk() {

              @Override
              public void init(Context context, boolean qaMode) {}

              @Override
              public void updateDeviceInfo(Context context) {}
            };
      }
    }
  }

  private void registerConfigObserver() {
    // new Handler() binds to the calling thread's Looper, so onChange runs there. Passing true
    // also reports changes to URIs below the config URI.
    if (!mainProcess) {
      ContentObserver mPersonContentObserer = new RemoteConfigObserver(new Handler());
      ContentResolver resolver = this.context.getContentResolver();
      resolver.registerContentObserver(this.configStore.getUri(), true, mPersonContentObserer);
    }
  }

  private void requestWsDid() {
    // The did arrives asynchronously. startWsInit then sets it on wsManager before connect(), so
    // the connection already carries the device ID.
    DeviceConfigure.get(
        "did",
        did -> {
          startWsInit(did);
        });
  }

  private void startWsInit(String did) {
    ReportLog.info("QBReportSDK#startWsInit 异步获取 did {} ", did);
    wsManager.setDeviceId(did);
    wsManager.connect();
  }

  /**
   * Both fields are null-checked: thirdPartySdk stays null outside the main process, and
   * activateReporter is null until initCore has run.
   */
  public void updateDeviceInfo() {
    if (this.thirdPartySdk != null) {
      this.thirdPartySdk.updateDeviceInfo(context);
    }
    if (activateReporter != null) {
      activateReporter.ensureActivated(true);
    }
  }

  public boolean isInitialized() {
    return inited;
  }

  /**
   * userId is stored at once, so later common properties pick it up, and the event itself is built
   * on the executor. A login event is always sent with the realtime flag set to true.
   */
  public void onLogin(String userId, final Map<String, String> extras) {
    if (TextUtils.isEmpty(userId)) {
      ReportLog.debug("QBReport onLogin userId empty.");
      return;
    }
    Properties.setProperty("$userId", userId);
    taskExecutor.execute(
        new Runnable() {

          @Override
          public void run() {
            JSONObject eventJson = null;
            try {
              long now = System.currentTimeMillis();
              eventJson = new JSONObject();
              eventJson.put("id", UUID.randomUUID().toString().replace("-", ""));
              eventJson.put("ts", now);
              eventJson.put("type", "user");
              eventJson.put("user_id", userId);
              JSONObject extraProperties = new JSONObject();
              extraProperties.put("pId", DeviceConfigure.getImei(getAppContext()));
              extraProperties.put("pId3", DeviceConfigure.getImei2(getAppContext()));
              extraProperties.put("pId2", DeviceConfigure.getAndroidID(getAppContext()));
              extraProperties.put("pId1", DeviceConfigure.getOaid());
              eventJson.put("extra_props", extraProperties);
              // Extras are merged into the top level after the base fields, so an extras key such
              // as "type" or "id" replaces the value set above.
              if (extras != null && !extras.isEmpty()) {
                for (String key : extras.keySet()) {
                  eventJson.put(key, extras.get(key));
                }
              }
              // action_type defaults to 2 when absent. A numeric string such as "3" becomes the
              // integer 3, and a non-numeric string stays as it is, because its parse error is
              // swallowed.
              String actionType = eventJson.optString("action_type", "");
              if (TextUtils.isEmpty(actionType)) {
                eventJson.put("action_type", 2);
              } else {
                try {
                  eventJson.put("action_type", Integer.valueOf(actionType));
                } catch (Exception e) {
                }
              }
              // A numeric register_time string becomes a long; an absent or non-numeric value is
              // left as it is.
              String registerTime = eventJson.optString("register_time", "");
              if (!TextUtils.isEmpty(registerTime)) {
                try {
                  eventJson.put("register_time", Long.valueOf(registerTime));
                } catch (Exception e) {
                }
              }
              eventJson.put("last_login_time", timeFormat.format(new Date(now)));
              if (ReportLog.isDebugEnabled()) {
                ReportLog.info("onLogin {}", eventJson.toString());
              }
              getEventDispatcher().send("", eventJson, true);
            } catch (JSONException e) {
              ReportLog.error(e, "");
            }
          }

          private Context getAppContext() {
            return ReportCore.this.context;
          }
        });
  }

  /**
   * Returns "0" when firstInstallTime equals lastUpdateTime (the app has not been updated since
   * install), "1" when they differ, and "-1" when the package lookup fails.
   */
  public String getUpgradeFlag(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
      long firstInstallTime = info.firstInstallTime;
      long lastUpdateTime = info.lastUpdateTime;
      if (firstInstallTime == lastUpdateTime) {
        return "0";
      } else {
        return "1";
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "-1";
  }

  /**
   * When a hybrid manager exists, the four tt* properties are checked in a fixed order, and the
   * first empty one throws with a message naming it; only then is the level set.
   */
  public void startHybrid(int hybridLevel, Runnable callback) {
    if (this.hybridManager != null) {
      String ttIdentity = Properties.getProperty("ttIdentity", "");
      String ttRoleid = Properties.getProperty("ttRoleid", "");
      String ttSecuritykey = Properties.getProperty("ttSecuritykey", "");
      String ttSiteid = Properties.getProperty("ttSiteid", "");
      if (TextUtils.isEmpty(ttIdentity)) {
        throw new NullPointerException(
            "please Properties.setProperty(Properties.TT_IDENTITY, \"头条identity\")");
      } else if (TextUtils.isEmpty(ttRoleid)) {
        throw new NullPointerException(
            "please Properties.setProperty(Properties.TT_ROLEID, \"头条role_id\")");
      } else if (TextUtils.isEmpty(ttSecuritykey)) {
        throw new NullPointerException(
            "please Properties.setProperty(Properties.TT_SECURITYKEY, \"头条security_key\")");
      } else if (TextUtils.isEmpty(ttSiteid)) {
        throw new NullPointerException(
            "please Properties.setProperty(Properties.TT_SITEID, \"头条site_id\")");
      }
      this.hybridManager.setLevel(hybridLevel);
    } else {
      ThirdPartyLog.log("Core#OnHyBrid ttHyBridManager == null");
    }
  }

  public boolean isOpen() {
    return remoteConfig.isOpen();
  }

  /**
   * Returns the manager's count, or 0 when there is no manager.
   */
  public int getHybridManager() {
    if (this.hybridManager != null) {
      return this.hybridManager.getCount();
    }
    return 0;
  }

  public void setHybridLevel(int hybridLevel) {
    if (hybridManager != null) {
      hybridManager.setLevel(hybridLevel);
    }
  }

  /**
   * Unlike onTrace, this path neither checks isOpen() nor routes "$payException", but it still
   * pulls remote config once.
   */
  public void trackEvent(final String event, final Map<String, String> extras) {
    if (TextUtils.isEmpty(event)) {
      return;
    }

    initRemoteConfigOnce();
    sendTrace(event, extras);
  }

  private ReportSender getEventDispatcher() {
    return reportSender;
  }

  private boolean qaMode = false;

  public boolean isMainProcess() {
    return mainProcess;
  }

  /**
   * Guards a single pull. Later config changes arrive through RemoteConfigObserver or
   * setRemoteConfig.
   */
  private boolean remoteInitDone = false;

  private void initRemoteConfigOnce() {
    if (remoteInitDone) {
      return;
    }
    remoteInitDone = true;
    pullRemoteConfig();
  }

  @SuppressWarnings("checkstyle:linelength")
  private void sendTrace(final String event, final Map<String, String> extras) {
    taskExecutorRunnable(event, extras);
  }

  public void onTrace(final String event, final Map<String, String> extras) {
    if (TextUtils.isEmpty(event)) {
      return;
    }

    // Pay exceptions go straight to payExceptionReporter, before the remote-config pull and the
    // isOpen() check, so they are reported even when tracing is closed.
    if ("$payException".equals(event)) {
      reportPayException(extras);
      return;
    }
    initRemoteConfigOnce();
    if (!isOpen()) {
      ReportLog.info("QBReport onTrace not open.");
      return;
    }
    sendTrace(event, extras);
  }

  private void reportPayException(Map<String, String> extras) {
    // Reads four fixed keys; any key that is missing is passed on as null.
    String errCode = extras.get("code");
    String errorMsg = extras.get("msg");
    String subCode = extras.get("subCode");
    String subMsg = extras.get("subMsg");
    payExceptionReporter.report(errCode, errorMsg, subCode, subMsg);
  }

  /**
   * Builds an action event with a fresh dash-free UUID. It is marked realtime only when the event
   * name is in the remote config's realtime list.
   */
  private void taskExecutorRunnable(final String event, final Map<String, String> extras) {
    taskExecutor.execute(
        new Runnable() {

          @Override
          public void run() {
            try {
              long now = System.currentTimeMillis();
              JSONObject eventJson = new JSONObject();
              eventJson.put("id", UUID.randomUUID().toString().replace("-", ""));
              eventJson.put("ts", now);
              eventJson.put("event", event);
              eventJson.put("type", "event");
              eventJson.put("event_type", "action");
              eventJson.put("is_first_day", isFirstDay(now) ? "1" : "0");

              if (extras != null && !extras.isEmpty()) {
                // Extras go nested under extra_props here, whereas onLogin merges them into the
                // top level.
                JSONObject customProperties = new JSONObject(extras);
                eventJson.put("extra_props", customProperties);
              }

              if (ReportLog.isDebugEnabled()) {
                ReportLog.info("onTrace {}", eventJson.toString());
              }
              getEventDispatcher()
                  .send(
                      "",
                      eventJson,
                      getRealtimeEvents().contains(event));
            } catch (JSONException e) {
              ReportLog.error(e, "");
            }
          }
        });
  }

  /**
   * Refreshed on every getCommonProperties() call, because network type, user ID, versions and
   * location can change while the app runs. It locks the same object as fillDeviceProperties.
   */
  private void fillNetworkProperties() {
    synchronized (commonProperties) {
      try {
        commonProperties.put("$network", DeviceUtils.getNetworkType(context));
        commonProperties.put("$user_id", Properties.getProperty("$userId", ""));
        commonProperties.put("$ad_version", Properties.getProperty("$adVersion", ""));
        commonProperties.put("$mon_version", Properties.getProperty("$monVersion", ""));
        commonProperties.put(
            "$task_version", Properties.getProperty("$taskVersion", ""));
        commonProperties.put(
            "$content_version", Properties.getProperty("$contentVersion", ""));
        commonProperties.put("$country", Properties.getProperty("$country", ""));
        commonProperties.put("$ip", Properties.getProperty("$ip", ""));
        commonProperties.put("$province", Properties.getProperty("$province", ""));
        commonProperties.put("$city", Properties.getProperty("$city", ""));
      } catch (JSONException e) {
        ReportLog.error(e, "");
      }
    }
  }

  /**
   * A single object shared by reference. The device fields are filled once and the network and
   * user fields on each call, so callers receive this live object, not a snapshot.
   */
  private final JSONObject commonProperties = new JSONObject();
  private AtomicBoolean commonPropsReady = new AtomicBoolean(false);
  private ThirdPartySdk thirdPartySdk;
  private HybridManager hybridManager;
  private String eventUrl = "";

  public long getInstallTime() {
    if (activateReporter != null) {
      return activateReporter.getActivateTime();
    }
    return 0;
  }

  public JSONObject getCommonProperties() {
    fillDeviceProperties();
    fillNetworkProperties();
    if (ReportLog.isDebugEnabled()) {
      ReportLog.info("commonProperties {}", commonProperties.toString());
    }
    return commonProperties;
  }

  private void fillDeviceProperties() {
    // getAndSet(true) lets only the first call fill the device fields. If that fill hits a
    // JSONException, later calls do not retry it.
    if (commonPropsReady.getAndSet(true)) {
      return;
    }
    synchronized (commonProperties) {
      try {
        commonProperties.put("$manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER.trim());
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
          commonProperties.put("$model", "UNKNOWN");
        } else {
          commonProperties.put("$model", model.trim());
        }
        commonProperties.put("$os", "android");
        commonProperties.put("$device_id", Properties.getProperty("$deviceId", ""));
        commonProperties.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);
        commonProperties.put("$app_version", Properties.getProperty("$appVersion", ""));
        commonProperties.put("$channel", Properties.getProperty("$channel", ""));
      } catch (JSONException e) {
        ReportLog.error(e, "");
        return;
      }
      // Screen size is read from the display's real size and adjusted by rotation through
      // DeviceUtils. The DisplayMetrics values below are used only when that throws.
      try {
        WindowManager windowManager =
            (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        Point size = new Point();
        display.getRealSize(size);
        int realWidth = size.x;
        int realHeight = size.y;
        commonProperties.put("$screen_width", DeviceUtils.getScreenWidth(rotation, realWidth, realHeight));
        commonProperties.put("$screen_height", DeviceUtils.getScreenHeight(rotation, realWidth, realHeight));
      } catch (Exception e) {
        try {
          if (context.getResources() != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            commonProperties.put("$screen_width", dm.widthPixels);
            commonProperties.put("$screen_height", dm.heightPixels);
          }
        } catch (JSONException jsonException) {
          ReportLog.error(jsonException, "");
        }
      }
    }
  }

  public String getEventUrl() {
    return eventUrl;
  }

  private String deviceInfoUrl = "";

  public String getDeviceInfoUrl() {
    return deviceInfoUrl;
  }

  private String emergencyUrl = "";

  /**
   * Each row's config column is passed to remoteConfig.setData in turn, so with several rows the
   * last one wins. Failures are logged and the cursor is always closed.
   */
  public void pullRemoteConfig() {
    Cursor cursor = null;
    try {
      ContentResolver resolver = context.getContentResolver();
      cursor = resolver.query(configStore.getUri(), null, null, null, null);
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String config =
              cursor.getString(cursor.getColumnIndex(ConfigStore.CONFIG_COLUMN));
          ReportLog.info("Core#getRemoteConfig: config {}", config);
          remoteConfig.setData(config);
          ReportLog.info("Core#getRemoteConfig: config setData {}", remoteConfig);
        }
      }
    } catch (Exception e) {
      ReportLog.error(e, "");
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  public void setRemoteConfig(
      boolean open, int internal, int batch, List<String> realtimeEvent) {
    // If all four values match the current config, nothing is written. Otherwise memory is updated
    // first and then the JSON is inserted through the content resolver at the config URI.
    if (remoteConfig.isOpen() == open
        && remoteConfig.getInternalInterval() == internal
        && remoteConfig.getBatchSize() == batch
        && DeviceUtils.isSameList(remoteConfig.getRealtimeEvents(), realtimeEvent)) {
      ReportLog.info("Core#setRemoteConfig: Not change");
      return;
    } else {
      remoteConfig.setOpen(open);
      remoteConfig.setInternalInterval(internal);
      remoteConfig.setBatchSize(batch);
      remoteConfig.setRealtimeEvents(realtimeEvent);
    }
    JSONObject json = new JSONObject();
    try {
      // Produces, for example, {"open":true,"internal":30,"batch":50,"realtime_event":["$start"]}.
      // realtime_event is left out when the list is null or empty.
      json.put("open", open);
      json.put("internal", internal);
      json.put("batch", batch);
      if (realtimeEvent != null && realtimeEvent.size() > 0) {
        JSONArray array = new JSONArray();
        int realsize = realtimeEvent.size();
        for (int i = 0; i < realsize; i++) {
          array.put(realtimeEvent.get(i));
        }
        json.put("realtime_event", array);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    ReportLog.info("Core#setRemoteConfig: json {}", json.toString());
    ContentValues values = new ContentValues();
    values.put(ConfigStore.CONFIG_COLUMN, json.toString());
    context.getContentResolver().insert(configStore.getUri(), values);
  }

  /**
   * This is the manual path when $autoActive is not "1". It uses the qaMode that start() stored.
   */
  public void initThirdParty() {
    if (this.thirdPartySdk != null) {
      this.thirdPartySdk.init(context, qaMode);
    }
  }


  private String mainProcessName;

  /**
   * Records the package name and version name (empty on failure), works out the main process name,
   * and sets mainProcess from UMUtils.isMainProgress. It also registers InstallTimeStore as the
   * source of $createTime.
   */
  private void initAppInfo(Context context) {
    String pkgName;
    try {
      pkgName = context.getApplicationContext().getPackageName();
    } catch (Exception e) {
      ReportLog.error(e, "Exception getting app packageName");
      pkgName = "";
    }
    Properties.setProperty("$packageName", pkgName);
    String versionName = "";
    try {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
      versionName = packageInfo.versionName;
    } catch (Exception e) {
      ReportLog.error(e, "Exception getting app version name");
    }
    Properties.setProperty("$appVersion", versionName);

    mainProcessName = DeviceUtils.getMainProcessName(context);
    // When DeviceUtils gives no name, the com.qb.report.android.MainProcessName meta-data entry is
    // used. A missing ApplicationInfo or meta-data bundle gives null instead of an exception.
    if (TextUtils.isEmpty(mainProcessName)) {
      ApplicationInfo applicationInfo = null;
      try {
        applicationInfo =
            context
                .getApplicationContext()
                .getPackageManager()
                .getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
      } catch (PackageManager.NameNotFoundException e) {
        ReportLog.error(e, "");
      }
      if (applicationInfo == null) {
        applicationInfo = new ApplicationInfo();
      }
      Bundle metaData = applicationInfo.metaData;
      mainProcessName =
          (metaData == null ? new Bundle() : metaData)
              .getString("com.qb.report.android.MainProcessName");
    }
    Properties.setProperty("$mainProcessName", mainProcessName);
    mainProcess = UMUtils.isMainProgress(context);
    Properties.setProperty("$isMainProcess", String.valueOf(mainProcess));

    Properties.setPropertyStore("$createTime", new InstallTimeStore());
  }

  /**
   * Despite its name, todayDate holds the install day: it is formatted once from $createTime and
   * reused for every later call.
   */
  private SimpleDateFormat dayFormat;
  private String todayDate = "";

  /**
   * Returns true when no install time is known. Otherwise it compares the event's yyyy-MM-dd, in
   * the default locale and time zone, with the install day, so an event on the install calendar
   * day gets is_first_day "1".
   */
  private boolean isFirstDay(final long ts) {
    if (TextUtils.isEmpty(todayDate)) {
      String code =
          Properties.getProperty("$createTime", "");
      if (TextUtils.isEmpty(code)) {
        return true;
      }
      if (dayFormat == null) {
        dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      }
      todayDate = dayFormat.format(Long.parseLong(code));
      if (TextUtils.isEmpty(todayDate)) {
        return true;
      }
    }
    try {
      if (dayFormat == null) {
        dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
      }
      String createDate = dayFormat.format(ts);
      return todayDate.equals(createDate);
    } catch (Exception e) {
      ReportLog.error(e, "");
      return true;
    }
  }

  /**
   * The config stores the interval in seconds, so an interval of 30 becomes 30000 ms.
   */
  public long getFlushIntervalMs() {
    return remoteConfig.getInternalInterval() * 1000L;
  }

  public int getBatchSize() {
    return remoteConfig.getBatchSize();
  }

  public List<String> getRealtimeEvents() {
    return remoteConfig.getRealtimeEvents();
  }

  private TaskExecutor taskExecutor;

  /**
   * Ignores its own state and reloads the shared singleton's RemoteConfig on every change
   * notification.
   */
  public static class RemoteConfigObserver extends ContentObserver {

    public RemoteConfigObserver(Handler handler) {
      super(handler);
    }

    @Override
    public void onChange(boolean selfChange) {
      super.onChange(selfChange);
      ReportCore.getInstance().pullRemoteConfig();
      ReportLog.info("Core#getRemoteConfig: PersonContentObserer {}", selfChange);
    }
  }

  /**
   * Supplies $createTime as the first-install time in epoch milliseconds, as a decimal string. It
   * returns "" when the lookup fails or gives 0, and it needs initCore to have set the singleton's
   * context.
   */
  public static class InstallTimeStore extends Properties.NewSingleStore {

    private long queryInstallTime() {
      try {
        Context context = ReportCore.getInstance().getContext();
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
        return packageInfo.firstInstallTime;
      } catch (Exception e) {
        e.printStackTrace();
      }
      return 0;
    }

    @Override
    public String getActual() {
      try {
        long firstInstall = queryInstallTime();
        if (ReportLog.isDebugEnabled()) {
          ReportLog.info("AppInstallTimeStore FirstInstallTime {}", firstInstall);
        }
        if (firstInstall != 0) {
          return String.valueOf(firstInstall);
        }
      } catch (Exception e) {
      }
      return "";
    }
  }
}
