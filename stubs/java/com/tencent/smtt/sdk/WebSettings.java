// Stand-in for the X5 web engine SDK (not served by the registries): the engine's settings, kept on the platform WebView settings it wraps; settings the platform no longer has are kept here.
package com.tencent.smtt.sdk;

public class WebSettings {
    public enum LayoutAlgorithm { NORMAL, SINGLE_COLUMN, NARROW_COLUMNS }
    public enum PluginState { ON, ON_DEMAND, OFF }
    public enum ZoomDensity { FAR, MEDIUM, CLOSE }
    public enum RenderPriority { NORMAL, HIGH, LOW }

    public static final int LOAD_DEFAULT = android.webkit.WebSettings.LOAD_DEFAULT;
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
    public static final int LOAD_CACHE_ELSE_NETWORK = android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK;
    public static final int LOAD_CACHE_ONLY = android.webkit.WebSettings.LOAD_CACHE_ONLY;

    private final android.webkit.WebSettings platform;
    private LayoutAlgorithm layoutAlgorithm = LayoutAlgorithm.NORMAL;
    private PluginState pluginState = PluginState.OFF;
    private ZoomDensity defaultZoom = ZoomDensity.MEDIUM;
    private boolean supportZoom = true;
    private boolean supportMultipleWindows;
    private boolean appCacheEnabled;
    private String appCachePath;
    private boolean geolocationEnabled = true;
    private String geolocationDatabasePath;
    private boolean allowFileAccessFromFileURLs;
    private boolean allowUniversalAccessFromFileURLs;

    /**
     * Values kept in fields start at the defaults above and are not read from the platform
     * settings, so getLayoutAlgorithm gives NORMAL until it is set.
     */
    WebSettings(android.webkit.WebSettings platform) {
        this.platform = platform;
    }

    public boolean getAllowContentAccess() { return platform.getAllowContentAccess(); }
    public void setAllowContentAccess(boolean value) { platform.setAllowContentAccess(value); }
    public boolean getAllowFileAccess() { return platform.getAllowFileAccess(); }
    public void setAllowFileAccess(boolean value) { platform.setAllowFileAccess(value); }
    public boolean getBlockNetworkImage() { return platform.getBlockNetworkImage(); }
    public void setBlockNetworkImage(boolean value) { platform.setBlockNetworkImage(value); }
    public boolean getBlockNetworkLoads() { return platform.getBlockNetworkLoads(); }
    public void setBlockNetworkLoads(boolean value) { platform.setBlockNetworkLoads(value); }
    public boolean getBuiltInZoomControls() { return platform.getBuiltInZoomControls(); }
    public void setBuiltInZoomControls(boolean value) { platform.setBuiltInZoomControls(value); }
    public int getCacheMode() { return platform.getCacheMode(); }
    public void setCacheMode(int value) { platform.setCacheMode(value); }
    public String getCursiveFontFamily() { return platform.getCursiveFontFamily(); }
    public void setCursiveFontFamily(String value) { platform.setCursiveFontFamily(value); }
    public boolean getDatabaseEnabled() { return platform.getDatabaseEnabled(); }
    public void setDatabaseEnabled(boolean value) { platform.setDatabaseEnabled(value); }
    public int getDefaultFixedFontSize() { return platform.getDefaultFixedFontSize(); }
    public void setDefaultFixedFontSize(int value) { platform.setDefaultFixedFontSize(value); }
    public int getDefaultFontSize() { return platform.getDefaultFontSize(); }
    public void setDefaultFontSize(int value) { platform.setDefaultFontSize(value); }
    public String getDefaultTextEncodingName() { return platform.getDefaultTextEncodingName(); }
    public void setDefaultTextEncodingName(String value) { platform.setDefaultTextEncodingName(value); }
    public boolean getDisplayZoomControls() { return platform.getDisplayZoomControls(); }
    public void setDisplayZoomControls(boolean value) { platform.setDisplayZoomControls(value); }
    public boolean getDomStorageEnabled() { return platform.getDomStorageEnabled(); }
    public void setDomStorageEnabled(boolean value) { platform.setDomStorageEnabled(value); }
    public String getFantasyFontFamily() { return platform.getFantasyFontFamily(); }
    public void setFantasyFontFamily(String value) { platform.setFantasyFontFamily(value); }
    public String getFixedFontFamily() { return platform.getFixedFontFamily(); }
    public void setFixedFontFamily(String value) { platform.setFixedFontFamily(value); }
    public boolean getJavaScriptCanOpenWindowsAutomatically() { return platform.getJavaScriptCanOpenWindowsAutomatically(); }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean value) { platform.setJavaScriptCanOpenWindowsAutomatically(value); }
    public boolean getJavaScriptEnabled() { return platform.getJavaScriptEnabled(); }
    public void setJavaScriptEnabled(boolean value) { platform.setJavaScriptEnabled(value); }
    public boolean getLoadWithOverviewMode() { return platform.getLoadWithOverviewMode(); }
    public void setLoadWithOverviewMode(boolean value) { platform.setLoadWithOverviewMode(value); }
    public boolean getLoadsImagesAutomatically() { return platform.getLoadsImagesAutomatically(); }
    public void setLoadsImagesAutomatically(boolean value) { platform.setLoadsImagesAutomatically(value); }
    public boolean getMediaPlaybackRequiresUserGesture() { return platform.getMediaPlaybackRequiresUserGesture(); }
    public void setMediaPlaybackRequiresUserGesture(boolean value) { platform.setMediaPlaybackRequiresUserGesture(value); }
    public int getMinimumFontSize() { return platform.getMinimumFontSize(); }
    public void setMinimumFontSize(int value) { platform.setMinimumFontSize(value); }
    public int getMinimumLogicalFontSize() { return platform.getMinimumLogicalFontSize(); }
    public void setMinimumLogicalFontSize(int value) { platform.setMinimumLogicalFontSize(value); }
    public int getMixedContentMode() { return platform.getMixedContentMode(); }
    public void setMixedContentMode(int value) { platform.setMixedContentMode(value); }
    public boolean getSafeBrowsingEnabled() { return platform.getSafeBrowsingEnabled(); }
    public void setSafeBrowsingEnabled(boolean value) { platform.setSafeBrowsingEnabled(value); }
    public String getSansSerifFontFamily() { return platform.getSansSerifFontFamily(); }
    public void setSansSerifFontFamily(String value) { platform.setSansSerifFontFamily(value); }
    public boolean getSaveFormData() { return platform.getSaveFormData(); }
    public void setSaveFormData(boolean value) { platform.setSaveFormData(value); }
    public String getSerifFontFamily() { return platform.getSerifFontFamily(); }
    public void setSerifFontFamily(String value) { platform.setSerifFontFamily(value); }
    public String getStandardFontFamily() { return platform.getStandardFontFamily(); }
    public void setStandardFontFamily(String value) { platform.setStandardFontFamily(value); }
    public int getTextZoom() { return platform.getTextZoom(); }
    public void setTextZoom(int value) { platform.setTextZoom(value); }
    public boolean getUseWideViewPort() { return platform.getUseWideViewPort(); }
    public void setUseWideViewPort(boolean value) { platform.setUseWideViewPort(value); }
    public String getUserAgentString() { return platform.getUserAgentString(); }
    public void setUserAgentString(String value) { platform.setUserAgentString(value); }
    private boolean savePassword;
    public boolean getSavePassword() { return savePassword; }
    public void setSavePassword(boolean value) { savePassword = value; }
    private boolean lightTouchEnabled;
    public boolean getLightTouchEnabled() { return lightTouchEnabled; }
    public void setLightTouchEnabled(boolean value) { lightTouchEnabled = value; }
    private String databasePath;
    public String getDatabasePath() { return databasePath; }
    public void setDatabasePath(String value) { databasePath = value; }
    private boolean enableSmoothTransition;
    public boolean getEnableSmoothTransition() { return enableSmoothTransition; }

    public boolean enableSmoothTransition() { return enableSmoothTransition; }
    public void setEnableSmoothTransition(boolean value) { enableSmoothTransition = value; }

    public LayoutAlgorithm getLayoutAlgorithm() { return layoutAlgorithm; }
    /**
     * A null value is stored and returned by the getter but leaves the platform's algorithm as it
     * was; any other value goes over by its enum name, which the platform enum has for all three.
     */
    public void setLayoutAlgorithm(LayoutAlgorithm value) {
        layoutAlgorithm = value;
        if (value != null) platform.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(value.name()));
    }
    public PluginState getPluginState() { return pluginState; }
    public void setPluginState(PluginState value) { pluginState = value; }
    public ZoomDensity getDefaultZoom() { return defaultZoom; }
    public void setDefaultZoom(ZoomDensity value) { defaultZoom = value; }
    public void setRenderPriority(RenderPriority value) { }
    public boolean supportZoom() { return supportZoom; }
    public void setSupportZoom(boolean value) { supportZoom = value; platform.setSupportZoom(value); }
    public boolean supportMultipleWindows() { return supportMultipleWindows; }
    public void setSupportMultipleWindows(boolean value) { supportMultipleWindows = value; platform.setSupportMultipleWindows(value); }
    /**
     * Like the plugin state, default zoom and geolocation database path, the app-cache flag and
     * path are only stored here and never reach the platform settings; the maximum size and render
     * priority are dropped.
     */
    public void setAppCacheEnabled(boolean value) { appCacheEnabled = value; }
    public void setAppCachePath(String value) { appCachePath = value; }
    public void setAppCacheMaxSize(long value) { }
    public void setGeolocationEnabled(boolean value) { geolocationEnabled = value; platform.setGeolocationEnabled(value); }
    public void setGeolocationDatabasePath(String value) { geolocationDatabasePath = value; }
    public void setNeedInitialFocus(boolean value) { platform.setNeedInitialFocus(value); }
    public void setAllowFileAccessFromFileURLs(boolean value) { allowFileAccessFromFileURLs = value; platform.setAllowFileAccessFromFileURLs(value); }
    public void setAllowUniversalAccessFromFileURLs(boolean value) { allowUniversalAccessFromFileURLs = value; platform.setAllowUniversalAccessFromFileURLs(value); }
}
