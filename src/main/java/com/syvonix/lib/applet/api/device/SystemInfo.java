/*
 * Builds JSON objects that describe the app, device, screen, window, system switches and
 * permission state for a page host, and returns them to callers. Every size taken from the host,
 * the current page or the display cutout is a pixel value; it is converted to dp by dividing by
 * the density captured in the constructor and rounding up. getSystemInfo and getWindowInfo both
 * start from the object that getWindowSize builds and add keys to it. Language values always pass
 * through getLocale and then formatLanguage. Most getters log or print a failure and return null
 * instead of throwing.
 */
package com.syvonix.lib.applet.api.device;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.DisplayCutout;

import androidx.core.app.NotificationManagerCompat;

import com.syvonix.lib.applet.debug.AppDebugChecker;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.host.HostPages;
import com.syvonix.lib.applet.modules.common.DeviceIdProvider;
import com.syvonix.lib.applet.modules.common.SystemVersionKt;
import com.syvonix.lib.applet.modules.ext.ContextKt;
import com.syvonix.lib.applet.modules.ext.ScreenMetricsKt;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.AppPageView;
import com.syvonix.lib.applet.page.BasePageView;
import com.syvonix.lib.applet.service.WindowScriptInjector;
import com.syvonix.lib.applet.utils.CpuUtils;
import com.syvonix.lib.applet.utils.DeviceUtils;
import com.syvonix.lib.applet.utils.ThemeModeUtil;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfo {

    public final Host host;
    public final Activity activity;
    public final Resources resources;

    /**
     * Captured once in the constructor, so later density changes are not seen. Each pixel-to-dp
     * conversion in this class divides by it, e.g. 1080 px / 2.75 = 392.7, which ceil turns into
     * 393 dp.
     */
    public final float density;
    public final String brand;
    public final String model;
    public final String systemVersion;
    public final String platform;
    public final String appVersion;

    /**
     * host.getActivity() must be non-null, because the activity's resources are read at once; all
     * fields are fixed for this object's lifetime.
     */
    public SystemInfo(Host host) {
        this.activity = host.getActivity();
        this.host = host;
        this.resources = activity.getResources();

        this.density = resources.getDisplayMetrics().density;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.systemVersion = SystemVersionKt.getAndroidSystemVersion();
        this.platform = "android";
        this.appVersion = DeviceUtils.getAppVersionName(activity);
    }

    /**
     * Only ORIENTATION_LANDSCAPE maps to "landscape"; portrait, square and undefined values all
     * map to "portrait".
     */
    public final String orientationName(int screenOrientation) {
        return screenOrientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
    }

    public JSONObject getAppBaseInfo() {
        try {
            String frameworkVersion = host.getFinAppInfo().getFrameworkVersion();
            String appId = activity.getPackageName();
            // The same debug check is repeated in getSystemInfo, so both objects report the same
            // enableDebug value.
            boolean enableDebug = AppDebugChecker.isDebugEnabled(activity, host.getFinAppConfig(), host.getFinAppInfo());
            Locale locale = getLocale(resources.getConfiguration());
            String language = formatLanguage(locale);

            JSONObject hostInfo = new JSONObject();
            // The nested host object carries the package name as its appId.
            hostInfo.put("appId", appId);

            JSONObject appBaseInfo = new JSONObject();
            appBaseInfo.put("SDKVersion", frameworkVersion);
            appBaseInfo.put("enableDebug", enableDebug);
            appBaseInfo.put("host", hostInfo);
            appBaseInfo.put("language", language);
            appBaseInfo.put("version", appVersion);

            // Theme is reported only when the host's app config enables dark mode; otherwise the
            // literal string "undefined" is sent.
            if (host.getAppConfig().getDarkMode()) {
                appBaseInfo.put("theme", ThemeModeUtil.getCurrentThemeMode(activity));
            } else {
                appBaseInfo.put("theme", "undefined");
            }

            return appBaseInfo;
        } catch (Exception e) {
            FLog.e("SystemInfoHandler", "appBaseInfo assemble result error!", e);
        }
        return null;
    }

    public JSONObject getDeviceInfo() {
        try {
            JSONObject jsonObject = new JSONObject();
            String deviceAbi = CpuUtils.getCpuAbi();
            ActivityManager.MemoryInfo memoryInfo = DeviceUtils.getMemoryInfo(activity);

            // Total memory in MiB using integer division, e.g. 8,000,000,000 bytes / 1,048,576 =
            // 7629.
            long memorySize = memoryInfo.totalMem / (1024 * 1024);
            String abi = DeviceUtils.getAbi();
            String cpuType = CpuUtils.getCpuType();

            // Empty, null or one-character CPU type strings are replaced, so callers never get a
            // blank value.
            if (TextUtils.isEmpty(cpuType) || cpuType.length() < 2) {
                cpuType = "undefined";
            }

            jsonObject.put("abi", abi);
            jsonObject.put("deviceAbi", deviceAbi);
            jsonObject.put("brand", brand);
            jsonObject.put("model", model);
            jsonObject.put("system", systemVersion);
            jsonObject.put("platform", platform);
            jsonObject.put("memorySize", memorySize);
            jsonObject.put("cpuType", cpuType);

            return jsonObject;
        } catch (Exception e) {
            FLog.e("SystemInfoHandler", "deviceInfo assemble result error!", e);
        }
        return null;
    }

    public JSONObject getHostInfo() {
        return WindowScriptInjector.buildHostInfo(host);
    }

    public JSONObject getScreenInfo() {
        int screenHeightInPixel = ScreenMetricsKt.getHostHeight(host);
        // Width and height are converted separately from host pixels; windowWidth simply repeats
        // screenWidth.
        int screenWidth = (int) Math.ceil(ScreenMetricsKt.getHostWidth(host) / density);
        int screenHeight = (int) Math.ceil(screenHeightInPixel / density);
        // windowHeight is the current page's height in dp, or the screen height when no page is
        // shown.
        int pageHeight = getPageHeight(screenHeight);
        try {
            return new JSONObject()
                    .put("screenWidth", screenWidth)
                    .put("screenHeight", screenHeight)
                    .put("windowWidth", screenWidth)
                    .put("windowHeight", pageHeight);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public JSONObject getSystemInfo() {
        try {
            String frameworkVersion = host.getFinAppInfo().getFrameworkVersion();
            Configuration configuration = resources.getConfiguration();
            Locale locale = getLocale(configuration);
            String language = formatLanguage(locale);
            // Scales a 16 base size by the user's font scale and rounds up, e.g. fontScale 1.15
            // gives 18.4, which becomes 19.
            int fontSizeSetting = (int) Math.ceil(16 * configuration.fontScale);
            int screenOrientation = ContextKt.screenOrientation(activity);
            int tabBarHeight = getTabBarHeight2();
            int navBarHeight = getNavBarHeight();
            JSONObject windowSize = getWindowSize();
            // Without the window size object there is nothing to extend, so the whole result is
            // null.
            if (windowSize == null) {
                return null;
            }
            boolean inFinChat = true;
            windowSize.put("bundleId", activity.getPackageName());
            // A new DeviceIdProvider is created on each call.
            windowSize.put("deviceId", new DeviceIdProvider(activity).getDeviceId());
            windowSize.put("brand", brand);
            windowSize.put("model", model);
            windowSize.put("pixelRatio", density);
            windowSize.put("language", language);
            windowSize.put("version", appVersion);
            windowSize.put("appVersion", appVersion);
            windowSize.put("system", systemVersion);
            windowSize.put("platform", platform);
            windowSize.put("fontSizeSetting", fontSizeSetting);
            windowSize.put("SDKVersion", frameworkVersion);
            windowSize.put("runtimeSDKVersion", "2.47.9");
            windowSize.put("inFinChat", inFinChat);
            windowSize.put("tabBarHeight", tabBarHeight);
            windowSize.put("statusBarHeight", getVisibleStatusBarHeight());
            windowSize.put("navBarHeight", navBarHeight);
            if (host.getAppConfig().getDarkMode()) {
                windowSize.put("theme", ThemeModeUtil.getCurrentThemeMode(activity));
            } else {
                windowSize.put("theme", "undefined");
            }
            windowSize.put("deviceOrientation", orientationName(screenOrientation));
            windowSize.put("enableDebug", AppDebugChecker.isDebugEnabled(activity, host.getFinAppConfig(), host.getFinAppInfo()));

            FLog.d("SystemInfoHandler", "getSystemInfo:" + windowSize);
            return windowSize;
        } catch (JSONException e) {
            FLog.e("SystemInfoHandler", "systemInfo assemble result error!", e);
        }
        return null;
    }

    public JSONObject getSystemSetting() {
        JSONObject val = new JSONObject();
        try {
            boolean isBluetoothEnabled = false;
            PackageManager pm = activity.getPackageManager();
            // Bluetooth is reported as enabled only when the BLUETOOTH permission is granted and a
            // default adapter exists; otherwise it stays false.
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.BLUETOOTH", activity.getPackageName()));
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null && permission) {
                isBluetoothEnabled = mBluetoothAdapter.isEnabled();
            }
            val.put("bluetoothEnabled", isBluetoothEnabled);

            int screenOrientation = ContextKt.screenOrientation(activity);
            WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            boolean wifiEnabled = wifiManager.isWifiEnabled();
            val.put("locationEnabled", isLocationEnabled(activity.getApplicationContext()));
            val.put("wifiEnabled", wifiEnabled);
            val.put("deviceOrientation", orientationName(screenOrientation));

            return val;
        } catch (Throwable t) {
            FLog.e("SystemInfoHandler", "systemSetting assemble result error!", t);
        }
        return null;
    }

    public JSONObject getWindowInfo() {
        // Read before the try block, so the navigation bar height is taken from the page shown at
        // the start of the call.
        int navBarHeight = getNavBarHeight();
        try {
            JSONObject windowSize = getWindowSize();
            if (windowSize == null) {
                return null;
            }
            int statusBarHeight = getVisibleStatusBarHeight();
            windowSize.put("pixelRatio", density);
            windowSize.put("statusBarHeight", statusBarHeight);
            // screenTop stacks the visible status bar on the navigation bar, e.g. 25 + 44 = 69 dp.
            windowSize.put("screenTop", statusBarHeight + navBarHeight);

            return windowSize;
        } catch (Exception e) {
            FLog.e("SystemInfoHandler", "windowInfo assemble result error!", e);
        }
        return null;
    }

    /**
     * The shown page's navigation bar height in dp; 0 when the page uses a non-default navigation
     * style, or when the host is no AppHost.
     */
    public final int getNavBarHeight() {
        BasePageView pageView = HostPages.getCurrentPage(host);
        if (pageView instanceof AppPageView && !((AppPageView) pageView).isNavigationStyleDefaultCurrent()) {
            return 0;
        }
        if (host instanceof AppHost && pageView instanceof AppPageView) {
            // Converts the navigation bar view's pixel height to dp and rounds up.
            return (int) Math.ceil(((AppPageView) pageView).navigationBar.getHeight() / density);
        }
        return 0;
    }

    public final int getVisibleStatusBarHeight() {
        // Returns 0 when ContextKt.isHideLandscapeStatusBar is true for this activity and the
        // host's UI config; otherwise it returns the real status bar height.
        if (ContextKt.isHideLandscapeStatusBar(activity, host.getFinAppConfig().getUiConfig())) {
            return 0;
        }
        return getStatusBarHeight();
    }

    public final int getTabBarHeight2() {
        // Rounds up the pixel height, e.g. 154 px / 2.75 = 56 dp.
        return (int) Math.ceil(getTabBarHeightInPixel() / density);
    }

    public final int getTabBarHeightInPixel() {
        int tabBarHeight = 0;
        BasePageView currentPage = HostPages.getCurrentPage(host);
        // Pages that are not AppPageView, and a null current page, leave the height at 0.
        if (currentPage instanceof AppPageView) {
            tabBarHeight = ((AppPageView) currentPage).getTabBarHeight();
        }
        return tabBarHeight;
    }

    /**
     * Unlike getVisibleStatusBarHeight, this ignores the hide rule, e.g. 66 px / 2.75 = 24 dp.
     */
    public final int getStatusBarHeight() {
        int statusBarHeightInPixel = ContextKt.getStatusBarHeightInPixel(activity);
        return (int) Math.ceil(statusBarHeightInPixel / density);
    }

    public final JSONObject getWindowSize() {
        int statusBarHeight = getVisibleStatusBarHeight();
        int windowWidth = (int) Math.ceil(ScreenMetricsKt.getHostWidth(host) / density);
        int screenHeight = (int) Math.ceil(ScreenMetricsKt.getHostHeight(host) / density);
        int pageHeight = getPageHeight(screenHeight);

        int safeStartAreaInset = 0;
        int safeEndAreaInset = 0;

        // Cutout insets are only read on Android 10 and later; older versions keep both insets at
        // 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DisplayCutout displayCutout = activity.getWindowManager().getDefaultDisplay().getCutout();
            if (displayCutout != null) {
                safeStartAreaInset = (int) Math.ceil(displayCutout.getSafeInsetLeft() / density);
                safeEndAreaInset = (int) Math.ceil(displayCutout.getSafeInsetRight() / density);
            }
        }

        try {
            JSONObject safeArea = new JSONObject();
            safeArea.put("left", safeStartAreaInset);
            // right is an x coordinate rather than a width, e.g. window 393 dp with a 0 right
            // inset gives 393.
            safeArea.put("right", windowWidth - safeEndAreaInset);
            safeArea.put("top", statusBarHeight);
            safeArea.put("bottom", screenHeight);
            // Subtracts both side insets, e.g. 393 - 32 - 0 = 361 dp.
            safeArea.put("width", windowWidth - safeStartAreaInset - safeEndAreaInset);
            // Only the status bar is removed from the height, e.g. 873 - 25 = 848 dp; bottom stays
            // at the full screen height.
            safeArea.put("height", screenHeight - statusBarHeight);

            JSONObject windowSize = new JSONObject();
            windowSize.put("windowWidth", windowWidth);
            windowSize.put("windowHeight", pageHeight);
            windowSize.put("screenWidth", windowWidth);
            windowSize.put("screenHeight", screenHeight);
            windowSize.put("safeArea", safeArea);
            return windowSize;

        } catch (JSONException e) {
            FLog.e("SystemInfoHandler", "windowSize assemble result error!", e);
        }
        return null;
    }

    public JSONObject getAuthorizationInfo() {
        try {
            JSONObject val = new JSONObject();

            // Notification state is the only authorization read from the system here; the six keys
            // that follow are fixed as "undefined".
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                val.put("notificationAuthorized", "authorized");
            } else {
                val.put("notificationAuthorized", "denied");
            }
            val.put("albumAuthorized", "undefined");
            val.put("bluetoothAuthorized", "undefined");
            val.put("locationReducedAccuracy", "undefined");
            val.put("notificationAlertAuthorized", "undefined");
            val.put("notificationBadgeAuthorized", "undefined");
            val.put("notificationSoundAuthorized", "undefined");

            // Check dangerous permission.
            putPermissionStatus("cameraAuthorized", Manifest.permission.CAMERA, val);
            putPermissionStatus("locationAuthorized", Manifest.permission.ACCESS_FINE_LOCATION, val);
            putPermissionStatus("microphoneAuthorized", Manifest.permission.RECORD_AUDIO, val);
            putPermissionStatus("phoneCalendarAuthorized", Manifest.permission.READ_CALENDAR, val);

            return val;
        } catch (Throwable t) {
            // Any failure prints the stack trace and returns null, not a partial object.
            t.printStackTrace();
            return null;
        }
    }

    public final void putPermissionStatus(String key, String permission, JSONObject val) {
        // checkPermission returns PERMISSION_GRANTED or PERMISSION_DENIED; the last branch covers
        // any other value.
        int result = activity.getPackageManager().checkPermission(permission, activity.getPackageName());
        try {
            if (result == PackageManager.PERMISSION_GRANTED) {
                val.put(key, "authorized");
            } else if (result == PackageManager.PERMISSION_DENIED) {
                val.put(key, "denied");
            } else {
                val.put(key, "not_determinded");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as enabled when either the GPS or the network provider is on.
        return gpsEnabled || networkEnabled;
    }

    public final Locale getLocale(Configuration configuration) {
        // A null configuration gives a null locale, which formatLanguage then maps to "zh_CN".
        if (configuration == null) {
            return null;
        }
        LocaleList localeList = configuration.getLocales();
        // Uses the first preferred locale, and falls back to the legacy configuration.locale field
        // when the list is empty.
        return localeList.isEmpty() ? configuration.locale : localeList.get(0);
    }

    public final String formatLanguage(Locale locale) {
        if (locale == null) {
            return "zh_CN";
        }
        // Chinese locales keep their region, e.g. zh-TW gives "zh_TW", while zh with any other or
        // empty country gives "zh_HK". Any other language returns only its code, e.g. en-US gives
        // "en".
        if (locale.getLanguage().equals("zh")) {
            if (locale.getCountry().equalsIgnoreCase("CN")) {
                return "zh_CN";
            }
            if (locale.getCountry().equalsIgnoreCase("TW")) {
                return "zh_TW";
            }
            return "zh_HK";
        }
        return locale.getLanguage();
    }

    public final int getPageHeight(int screenHeight) {
        BasePageView pageView = HostPages.getCurrentPage(host);
        // Takes the current page core's measured pixel height in dp; it falls back to the given
        // screen height only when no page is shown.
        return pageView != null ? (int) Math.ceil(pageView.getPageCore().getMeasuredHeight() / density) : screenHeight;
    }

}
