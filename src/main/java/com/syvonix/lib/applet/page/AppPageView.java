/*
 * Builds and drives one applet page screen: an inflated layout with a navigation bar, a capsule
 * view and tab bar obtained from the host, a web area holding a PageCore, and a more menu added on
 * demand. Page settings from AppConfig and global UI settings from FinAppConfig are combined with
 * runtime overrides (navColorCache, navStyleOverride, customOrientation, tabBarHidden) to decide
 * bar colors, visibility, status bar style and orientation. loadPage and openPage apply the status
 * bar, navigation bar and orientation before the page core starts. openPage moves the tab bar into
 * this page's top or bottom container, and detaching the page removes it again. Tab switches are
 * sent as "switchTab" api events through the host, with a fallback that notifies pageStack
 * directly.
 */
package com.syvonix.lib.applet.page;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.api.ApiDispatcher;
import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.client.FinAppProcessClient;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.gesture.swipeback.SwipeBackHelper;
import com.syvonix.lib.applet.gesture.swipeback.SwipeBackLayout;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.PageStack;
import com.syvonix.lib.applet.main.event.EventHandler;
import com.syvonix.lib.applet.main.event.FinAppletApiEvent;
import com.syvonix.lib.applet.main.host.AppHost;
import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.host.HostPages;
import com.syvonix.lib.applet.main.host.HostPageCallback;
import com.syvonix.lib.applet.model.TabItemInfo;
import com.syvonix.lib.applet.modules.ext.ActivityExt;
import com.syvonix.lib.applet.modules.ext.ContextKt;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.page.view.CapsuleView;
import com.syvonix.lib.applet.page.view.NavColorCache;
import com.syvonix.lib.applet.page.view.NavigationBar;
import com.syvonix.lib.applet.page.view.TabBarView;
import com.syvonix.lib.applet.page.view.TabItemView;
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuView;
import com.syvonix.lib.applet.page.view.vconsole.VConsoleManager;
import com.syvonix.lib.applet.page.view.webview.HtmlWebLayout;
import com.syvonix.lib.applet.sdk.api.CapsuleHandler;
import com.syvonix.lib.applet.sdk.api.IAppletProcessHandler;
import com.syvonix.lib.applet.service.ServiceEngineView;
import com.syvonix.lib.applet.utils.AnimationUtil;
import com.syvonix.lib.applet.utils.ApiCompatUtil;
import com.syvonix.lib.applet.utils.ColorUtil;
import com.syvonix.lib.applet.utils.ToastUtils;
import com.syvonix.lib.applet.webview.WebView;
import com.syvonix.lib.applet.widget.ConfirmDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page视图层
 * 包含NavigationBar，TabBar，页面WebView等视图元素
 */
@SuppressLint("ViewConstructor")
public class AppPageView extends BasePageView implements TabBarView.TabBarListener {
    /**
     * Stack this page belongs to. isTopPageOf(this) decides whether the back button is hidden and
     * the swipe gesture is disabled, and pageOrientation holds the orientation last requested for
     * the stack, compared in setRequestedOrientation and the insets listener.
     */
    @NonNull
    public final PageStack pageStack;
    /**
     * Holds the tab bar when the config asks for a top tab bar. setTopLayout places it below
     * navigationBar unless the resolved navigation style is "hide".
     */
    public FrameLayout topLayout;//在navigationBar下面
    /**
     * Holds the tab bar when it is shown at the bottom. initLayoutViews makes it the only visible
     * tab container in that case.
     */
    public FrameLayout bottomLayout;//tab page

    /**
     * Stays null unless the page path is a tab bar page. Every tab bar method below returns early
     * on null.
     */
    @Nullable
    public TabBarView tabBarView;
    public final CapsuleView capsuleView;
    public final NavigationBar navigationBar;
    public final MoreMenuView moreMenu;
    public final FinAppHomeActivity activity;
    /**
     * Colors set by setNavigationBarColors. When present they take precedence over the configured
     * colors in getNavigationBarTextColor and getNavigationBarBackgroundColor.
     */
    public NavColorCache navColorCache;
    /**
     * Animator from the last animated setNavigationBarColors call. It is cancelled before a new
     * one is created so two color animations never run on the bar at once.
     */
    public ValueAnimator navBarAnimator;
    /**
     * Created in setupContent and detached in onDetachedFromWindow.
     */
    public SwipeBackHelper swipeBackHelper;
    /**
     * Set once the more menu view is in pageLayout. addMoreMenu checks it so the view is added
     * once, and updateMoreMenuOrientation does nothing until it is true.
     */
    public boolean moreMenuAdded;
    //navigationBar loading 状态
    public boolean navBarLoading;
    //tabBar 是否隐藏
    public boolean tabBarHidden = false;
    /**
     * Animation flag passed along with tabBarHidden to the status bar update in refreshStatusBar.
     */
    public boolean tabBarHideAnimated = false;
    /**
     * Set to true by switchToTabPage. onTabItemSelected only dispatches a switchTab event while
     * this is true; otherwise it just selects the tab locally.
     */
    public boolean tabSwitching;
    /**
     * When non-empty, used by setRequestedOrientation instead of the orientation configured for
     * the path.
     */
    public String customOrientation;
    /**
     * When non-empty, decides capsule visibility in enablePullDownRefresh in place of the resolved
     * navigation style.
     */
    public String navStyleOverride;

    /**
     * Order matters: views must be found before addPageView puts the PageCore into webLayout,
     * initLayoutViews reads topLayout and bottomLayout, and setupContent needs pageLayout.
     */
    public AppPageView(FinAppHomeActivity activity, String path, PageStack pageStack, ApiDispatcher appletApi, ServiceEngineView serviceEngine, String srcScene) {
        super(activity, activity.getAppContainer(), path, appletApi, serviceEngine);
        this.activity = activity;
        this.capsuleView = ((AppHost) host).getCapsuleView();
        this.pageStack = pageStack;
        moreMenu = MoreMenuView.create((AppHost) host);

        // Inflates into this view itself, so the findViewById calls below search the page layout
        // just added.
        View.inflate(activity, R.layout.fin_applet_page, this);
        pageLayout = (ViewGroup) findViewById(R.id.pageLayout);
        webLayout = findViewById(R.id.webLayout);
        // Disabling clipping lets children of the web area draw past its bounds and padding.
        webLayout.setClipChildren(false);
        webLayout.setClipToPadding(false);
        coverLayout = findViewById(R.id.coverLayout);
        navigationBar = (NavigationBar) findViewById(R.id.navigationBar);
        navigationBar.setAdaptToCapsule(true);
        // Sets only the navigation bar's top padding from the system top inset and returns the
        // insets unchanged, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(navigationBar, new androidx.core.view.OnApplyWindowInsetsListener() {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                int topInset = insets.getSystemWindowInsetTop();
                // The top inset becomes zero when the landscape status bar is configured to be
                // hidden, or on a tablet whose host is portrait while the stack asks for
                // "landscape".
                if (ContextKt.isHideLandscapeStatusBar(activity, finAppConfig.getUiConfig())) {
                    topInset = 0;
                }
                if (ContextKt.isTablet(activity) && host.getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if ("landscape".equals(pageStack.pageOrientation)) {
                        topInset = 0;
                    }
                }
                v.setPadding(v.getPaddingLeft(), topInset, v.getPaddingRight(), v.getPaddingBottom());
                return insets;
            }
        });

        // More and close buttons are shown unless the page config hides them for this path;
        // updateNavigationBar repeats this for later urls.
        capsuleView.setButtonVisibility(!appConfig.isHideNavigationBarMoreButton(path), !appConfig.isHideNavigationBarCloseButton(path));
        navigationBar.bindCapsuleView(capsuleView, null);

        // Creates the PageCore for the current url and adds it to webLayout, then resolves tab bar
        // containers, then sets the swipe-back content.
        addPageView(srcScene);
        initLayoutViews(path);
        setupContent();
        // Swipe-back delegates to the PageCore: a swipe is allowed only when it can go back, and
        // completing it navigates back inside the core.
        setSwipeBackInterceptCallback(new SwipeBackLayout.SwipeBackCallback() {
            @Override
            public void onSwipeBack() {
                pageCore.navigateBack();
            }

            @Override
            public boolean canSwipeBack() {
                return pageCore.canGoBack();
            }
        });
    }

    /**
     * A light foreground gets the "light" capsule style, a dark one "dark"; white title text, for
     * example, gives "light".
     */
    public static void setCapsuleButtonStyle(CapsuleView capsuleView, int titleTextColor) {
        if (ColorUtil.isLightColor(titleTextColor)) {
            capsuleView.setButtonStyle("light");
        } else {
            capsuleView.setButtonStyle("dark");
        }
    }

    /**
     * Maps the keywords "black" and "white" to "#000000" and "#ffffff"; any other string, hex or
     * not, goes to ColorUtil.parseColor unchanged.
     */
    public static int parseNavigationBarTextColor(AppConfig appConfig, String path) {
        String hex = appConfig.getNavigationBarTextStyle(path);
        if ("black".equals(hex)) {
            hex = "#000000";
        } else if ("white".equals(hex)) {
            hex = "#ffffff";
        }
        return ColorUtil.parseColor(hex);
    }

    /**
     * Besides the two keywords, any non-null value not starting with "#" (such as an "rgba(...)"
     * string) is replaced by "#000000". The parsed RGBA value is then composed with white through
     * ColorUtil.composeColor.
     */
    public static int parseNavigationBarBackgroundColor(AppConfig appConfig, String path) {
        String hex = appConfig.getNavigationBarBackgroundColor(path);
        if ("black".equals(hex)) {
            hex = "#000000";
        } else if ("white".equals(hex)) {
            hex = "#ffffff";
        } else {
            if (hex != null && !hex.startsWith("#")) {
                hex = "#000000"; // rgba(...)
            }
        }
        int origin = ColorUtil.parseRGBA(hex);
        return ColorUtil.composeColor(origin, Color.WHITE);
    }

    /**
     * light means the foreground is light: the configured light title color is used, or white when
     * none is set; otherwise the dark color or black.
     */
    @ColorInt
    public static int titleTextColor(FinAppConfig finAppConfig, boolean light) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        if (light) {
            Integer color = uiConfig.getNavigationBarTitleLightColor();
            return color != null ? color : Color.WHITE;
        } else {
            Integer color = uiConfig.getNavigationBarTitleDarkColor();
            return color != null ? color : Color.BLACK;
        }
    }

    /**
     * Same choice as titleTextColor, but for the back button colors of the UI config.
     */
    @ColorInt
    public static int backButtonColor(FinAppConfig finAppConfig, boolean light) {
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        if (light) {
            Integer color = uiConfig.getNavigationBarBackBtnLightColor();
            return color != null ? color : Color.WHITE;
        } else {
            Integer color = uiConfig.getNavigationBarBackBtnDarkColor();
            return color != null ? color : Color.BLACK;
        }
    }

    /**
     * Passes null for the back button so only the home button changes, tinted with the given
     * foreground color.
     */
    private void setHomeButtonVisible(@ColorInt int front) {
        navigationBar.updateButtons(null, Boolean.TRUE, front);
    }

    private void setNavigationBarBackgroundColor(@NonNull String path) {
        int backgroundColor = getNavigationBarBackgroundColor(path);
        navigationBar.setBackgroundColor(backgroundColor);
    }

    /**
     * Returns early when the bar already has the same non-empty style, so repeated calls cost
     * nothing. "custom" and "customV2" keep the bar INVISIBLE when a top tab bar is shown, so it
     * still takes up space and topLayout, placed below it, stays offset; otherwise the bar is
     * GONE.
     */
    private void setNavigationBarLayout(@NonNull String path) {
        String currentStyle = navigationBar.getNavigationStyle();
        String style = getNavigationStyleFor(path);
        if (!TextUtils.isEmpty(currentStyle) && currentStyle.equals(style)) {
            return;
        }
        if ("custom".equals(style) || "customV2".equals(style)) {
            navigationBar.setNavigationStyle(style);
            if (isTopTabBarShown()) {
                navigationBar.setVisibility(View.INVISIBLE);
            } else {
                navigationBar.setVisibility(View.GONE);
            }
        } else if ("default".equals(style)) {
            navigationBar.setNavigationStyle("default");
            navigationBar.setVisibility(View.VISIBLE);
        } else {// hide
            navigationBar.setNavigationStyle("hide");
            navigationBar.setVisibility(View.GONE);
            capsuleView.setVisibility(View.GONE);
        }
        // A top tab bar container is made visible again here in case it was hidden earlier.
        if (topLayout.getVisibility() != View.VISIBLE && isTopTabBarShown()) {
            topLayout.setVisibility(View.VISIBLE);
        }
        // VConsole follows the bar style only when its view currently sits in this page's
        // pageLayout.
        if (nativeLayout) {
            VConsoleManager vConsoleManager = HostPages.getVConsoleManager(host);
            if (vConsoleManager.getView().getParent() == pageLayout) {
                vConsoleManager.setNavigationStyle(Objects.requireNonNull(navigationBar.getNavigationStyle()));
            }
        }
    }

    /**
     * Only applies to top tab bars: with a visible navigation style topLayout sits below
     * navigationBar, with "hide" it moves to the top. Assigning the params again makes the layout
     * pick up the changed rule.
     */
    private void setTopLayout(@NonNull String path) {
        if (!appConfig.isTopTabBar()) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        String style = getNavigationStyleFor(path);
        if (!"hide".equals(style)) {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.navigationBar);
        } else {
            layoutParams.removeRule(RelativeLayout.BELOW);
        }
        topLayout.setLayoutParams(layoutParams);
    }

    public void refreshNavigationBar() {
        updateNavigationBar(this.url);
    }

    public void refreshNavigationBarStyle() {
        applyNavigationBarStyle(this.url);
    }

    /**
     * Resolves the style and foreground color for the current url, then applies them together with
     * the tab bar hidden state.
     */
    public void refreshStatusBar() {
        String navStyle = getNavigationStyleFor(url);
        @ColorInt int appForegroundColor = getNavigationBarTextColor(url);
        applyStatusBarStyle(activity, finAppConfig, appConfig, navStyle, tabBarHidden, tabBarHideAnimated, url, appForegroundColor);
    }

    /**
     * Used outside a page: the hidden flag is also passed as the animated flag, and a null path is
     * passed for the background lookup.
     */
    public static void applyStatusBarStyleForHost(Host host, String navStyle, boolean tabBarHidden, @ColorInt int fgColor) {
        Activity activity = host.getActivity();
        FinAppConfig finAppConfig = host.getFinAppConfig();
        AppConfig appConfig = host.getAppConfig();
        applyStatusBarStyle(activity, finAppConfig, appConfig, navStyle, tabBarHidden, tabBarHidden, null, fgColor);
    }

    /**
     * Does nothing in float mode. The default style passes no background color, so only the
     * foreground is applied; other styles also pass the page background color from AppConfig. A
     * hidden tab bar selects the overload that takes the animated flag instead of the UI config.
     */
    public static void applyStatusBarStyle(
            Activity activity,//页面所在activity
            FinAppConfig finAppConfig,//全局config
            AppConfig appConfig,//页面config
            String navigationStyle,//导航栏样式
            boolean tabBarHidden,//是否隐藏了tabbar
            boolean tabBarHideAnimated,//tabbar是否是动画
            String path,//页面地址
            @ColorInt int appForegroundColor//当前导航栏前景色
    ) {
        if (finAppConfig.isFloatMode()) {
            return;
        }

        if ("default".equals(navigationStyle)) {
            if (tabBarHidden) {
                ActivityExt.setStatusBarColors(activity, Integer.valueOf(appForegroundColor), null, tabBarHideAnimated);
            } else {
                ActivityExt.setStatusBarColors(activity, finAppConfig.getUiConfig(), Integer.valueOf(appForegroundColor), null);
            }
        } else {
            int backgroundColor = appConfig.getBackgroundColor(activity, path);
            if (tabBarHidden) {
                ActivityExt.setStatusBarColors(activity, Integer.valueOf(appForegroundColor), Integer.valueOf(backgroundColor), tabBarHideAnimated);
            } else {
                ActivityExt.setStatusBarColors(activity, finAppConfig.getUiConfig(), Integer.valueOf(appForegroundColor), Integer.valueOf(backgroundColor));
            }
        }
    }

    /**
     * The flag is kept so applyNavigationBar restores the same loading state when the bar is
     * rebuilt.
     */
    public void stopNavigationBarLoading() {
        navBarLoading = false;
        navigationBar.stopLoading();
    }

    public Boolean isNavigationStyleDefaultCurrent() {
        return isNavigationStyleDefault(url);
    }

    /**
     * Uses the resolved style, so a disabled custom style counts as default and a hidden bar does
     * not.
     */
    public final Boolean isNavigationStyleDefault(String url) {
        String navigationStyle = getNavigationStyleFor(url);
        return "default".equals(navigationStyle);
    }

    public boolean isBackGestureDisabled() {
        return appConfig.isPageDisableBackForwardGesture(url);
    }

    /**
     * The page for which pageStack.isTopPageOf returns true never gets the back gesture; every
     * other page gets it unless the config disables it for the current url.
     */
    public void updateGestureEnabled() {
        if (pageStack.isTopPageOf(this)) {
            setEnableGesture(false);
        } else {
            setEnableGesture(!isBackGestureDisabled());
        }
    }

    public boolean hasTabBar() {
        return tabBarView != null;
    }

    /**
     * True only for a tab bar page whose app config places the tab bar at the top.
     */
    public boolean isTopTabBarShown() {
        return appConfig.isTopTabBar() && hasTabBar();
    }

    public boolean hasDialogMessage() {
        return dialogMessage != null;
    }

    public void clearDialogMessage() {
        this.dialogMessage = null;
    }

    /**
     * Re-applies the whole navigation bar for the current url, including the home button.
     */
    public void showNavigationBarTitle() {
        applyNavigationBar(url, true);
    }

    public void startNavigationBarLoading() {
        navBarLoading = true;
        navigationBar.startLoading();
    }

    public void hideHomeButton() {
        navigationBar.updateButtons(null, Boolean.FALSE, null);
    }

    /**
     * Passes FALSE for the back button and null for home, so only the back button changes.
     */
    public void hideBackButton() {
        @ColorInt int appForegroundColor = getNavigationBarTextColor(url);
        navigationBar.updateButtons(Boolean.FALSE, null, appForegroundColor);
    }

    /**
     * Stored as well so applyNavigationBar shows this title instead of the configured title text.
     */
    public void setNavigationBarTitle(String title) {
        navigationBarTitle = title;
        navigationBar.setTitle(title);
    }

    /**
     * Only the page at the top of the stack may change orientation. customOrientation beats the
     * config. Example: config "portrait" while the stack holds "landscape" sets both the stack and
     * the static current orientation to "portrait" and then tells every page callback; an equal
     * value returns without notifying.
     */
    public void setRequestedOrientation(@NonNull String path) {
        if (!pageStack.isTopPage(this)) {
            FLog.d("AppPage", "setRequestedOrientation isTopPage false");
            return;//后台执行不管
        }
        String orientation;
        if (TextUtils.isEmpty(customOrientation)) {
            orientation = appConfig.getPageOrientation(path);
        } else {
            orientation = customOrientation;
        }
        if (TextUtils.equals(orientation, pageStack.pageOrientation)) {
            return;
        }
        pageStack.pageOrientation = orientation;
        PageStack.currentOrientation = orientation;
        HostPages.notifyPageCallbacks(host, new Function1<HostPageCallback, Unit>() {
            @Override
            public Unit invoke(HostPageCallback callback) {
                callback.onRequestedOrientation(orientation, AppPageView.this);
                return null;
            }
        });
    }

    /**
     * Reads only the config for the current url and ignores customOrientation.
     */
    public String getPageOrientation() {
        return appConfig.getPageOrientation(url);
    }

    /**
     * Returns 0 when the page has no tab bar, when the container used for its position is not
     * visible, or when the tab bar itself is not visible; otherwise the measured height.
     */
    public int getRealTabBarHeight() {
        if (hasTabBar()) {
            if (appConfig.isTopTabBar()) {
                if (topLayout.getVisibility() != View.VISIBLE) {
                    return 0;
                }
            } else {
                if (bottomLayout.getVisibility() != View.VISIBLE) {
                    return 0;
                }
            }
            if (tabBarView.getVisibility() != View.VISIBLE) {
                return 0;
            }
            return getTabBarHeight();
        }
        return 0;
    }

    /**
     * Measured height, so it is 0 until the tab bar has been measured.
     */
    public int getTabBarHeight() {
        if (tabBarView == null) {
            return 0;
        }
        return tabBarView.getMeasuredHeight();
    }

    /**
     * While the more menu is shown, a back press goes to onMoreButtonClickInternal and is reported
     * as handled instead of reaching the page.
     */
    @Override
    public boolean canNavigateBack() {
        if (moreMenu.isShown()) {
            onMoreButtonClickInternal();
            return true;
        }
        return super.canNavigateBack();
    }

    /**
     * color is the foreground color; its lightness selects both the title and back button colors
     * from the UI config.
     */
    public static void setNavigationBarColorsFor(FinAppConfig finAppConfig, NavigationBar navigationBar, @ColorInt int color) {
        int titleTextColor = titleTextColor(finAppConfig, ColorUtil.isLightColor(color));
        int leftBtnColor = backButtonColor(finAppConfig, ColorUtil.isLightColor(color));
        navigationBar.setTitleTextColor(titleTextColor);
        navigationBar.setLeftBtnColor(leftBtnColor);
    }

    public final void notifyDomReady() {
        pageStack.onDomReady();
    }

    /**
     * Guards: no tab bar, or a switch already started, returns at once. tabSwitching is set before
     * the visibility check, so a page that is not visible also ends up marked as switching without
     * dispatching anything.
     */
    public final void switchToTabPage() {
        if (tabBarView == null) return;
        if (tabSwitching) return;
        tabSwitching = true;
        if (getVisibility() != View.VISIBLE)
            return;
        // Nothing happens when the selected tab's page is already this page; paths are compared
        // after AppConfig.getPath normalization.
        TabItemView itemView = tabBarView.getCurrentTabItemView();
        if (itemView == null)
            return;
        final String path = itemView.getPagePath();
        if (!AppConfig.getPath(path, true).equals(AppConfig.getPath(this.url, true))) {
            // Reuses the url of a page already in the stack for that path, or falls back to the
            // bare tab path.
            BasePageView targetPage = pageStack.findPage(path);
            final String targetUrl = targetPage != null ? targetPage.url : path;
            // The handler notifies pageStack and returns WAIT_FOR_SIGNAL.
            FinAppletApiEvent event = new FinAppletApiEvent("switchTab", targetUrl, false, false, new EventHandler() {
                @NotNull
                @Override
                public HandleResult handle(@NotNull FinAppletApiEvent event) {
                    pageStack.notifyTabSwitch(targetUrl, "switchTab");
                    return HandleResult.WAIT_FOR_SIGNAL;
                }
            });
            // The callback notifies the tab switch only when the event was not handled, since the
            // handler above already notifies.
            host.dispatchApiEvent(event, new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean handled) {
                    if (!handled) {
                        pageStack.notifyTabSwitch(targetUrl, "switchTab");
                    }
                    return null;
                }
            });

        }
    }

    /**
     * Phones skip orientation in loadPage for "appLaunch"; for that open type it is applied here
     * once DOMContentLoaded arrives.
     */
    @Override
    public void onCustomEvent(@NotNull PageCore pageCore, String event, String params, String extra) {
        super.onCustomEvent(pageCore, event, params, extra);
        if ("custom_event_DOMContentLoaded".equals(event)) {
            if ("appLaunch".equals(pageCore.getOpenType())) {
                if (!ContextKt.isTablet(activity)) {
                    setRequestedOrientation(url);
                }
            }
        } else if ("custom_event_PAGE_EVENT".equals(event)) {
            onPageEvent(params);
        }
    }

    /**
     * Inserting an HTML web view re-applies the status bar and navigation bar (without the home
     * button), then the capsule, then topLayout. Removing one restores the bar layout, capsule
     * visibility and topLayout for the current url.
     */
    @Override
    public void onWebViewEvent(@NotNull PageCore pageCore, String event, String params, String extra) {
        super.onWebViewEvent(pageCore, event, params, extra);
        if ("insertHTMLWebView".equals(event)) {
            refreshStatusBar();
            applyNavigationBar(url, false);
            updateNavigationBar(url);
            setTopLayout(url);
        } else if ("removeHTMLWebView".equals(event)) {
            setNavigationBarLayout(url);
            enablePullDownRefresh(getNavigationStyleFor(url));
            setTopLayout(url);
        }
    }

    /**
     * Brings an already added more menu in line with the current screen orientation.
     */
    @Override
    public void onWebViewAttached(int webViewId) {
        super.onWebViewAttached(webViewId);
        updateMoreMenuOrientation(ContextKt.screenOrientation(getContext()));
    }

    /**
     * 动态关闭和显示右上角的胶囊按钮
     *
     * @param style style
     */
    public void enablePullDownRefresh(String style) {
        // navStyleOverride wins when set; otherwise the given style decides. Only "hide" hides the
        // capsule, any other value shows it.
        if (!TextUtils.isEmpty(navStyleOverride)) {
            if ("hide".equals(navStyleOverride)) {
                capsuleView.setVisibility(View.GONE);
            } else {
                capsuleView.setVisibility(View.VISIBLE);
            }
        } else {
            if ("hide".equals(style)) {
                capsuleView.setVisibility(View.GONE);
            } else {
                capsuleView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理页面事件，收到__DOMReady时显示TabBar
     */
    public final void onPageEvent(String params) {
        // Ignored when detached, when params is empty or when the page has no tab bar. Expects
        // JSON shaped like {"data":{"eventName":"__DOMReady"}}; a missing eventName yields an
        // empty string, so it simply does not match. On a match it tells the stack the DOM is
        // ready, switches tabs if needed and shows the tab bar, in that order. Malformed JSON is
        // only logged.
        if (!isAttachedToWindow()) {
            return;
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (!hasTabBar()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null && data.optString("eventName").equals("__DOMReady")) {
                notifyDomReady();
                switchToTabPage();
                showTabBar();
            }
        } catch (JSONException e) {
            FLog.e("AppPage", "", e);
        }
    }

    /**
     * After going back, the status bar and orientation are re-applied for the url then current.
     */
    @Override
    public void navigateBack() {
        super.navigateBack();
        refreshStatusBar();
        setRequestedOrientation(url);
    }

    /**
     * The menu is added to pageLayout filling it and aligned to the bottom. Its listener reports
     * the HTML web layout url only while that layout is visible, otherwise null.
     */
    public final void addMoreMenu() {
        if (moreMenuAdded) {
            return;
        }
        moreMenuAdded = true;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageLayout.addView(moreMenu, layoutParams);
        moreMenu.setMoreMenuListener(new MoreMenuView.MoreMenuListener() {
            @Override
            public String getWebUrl() {
                HtmlWebLayout htmlWebLayout = pageCore.getHtmlWebLayout();
                if (htmlWebLayout.getVisibility() != View.VISIBLE) {
                    return null;
                }
                return htmlWebLayout.getUrl();
            }

            @Override
            public int getCurrentWebViewId() {
                return getWebViewId();
            }

            @Override
            public String getCurrentPagePath() {
                return url;
            }
        });
        updateMoreMenuOrientation(ContextKt.screenOrientation(getContext()));
    }

    /**
     * Hides the back button for the page for which pageStack.isTopPageOf is true, then refreshes
     * the gesture setting.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pageStack.isTopPageOf(this)) {
            navigationBar.hideBackButton();
        }
        updateGestureEnabled();
    }

    /**
     * Removing the tab bar clears its listener and takes it out of this page's container, so
     * another page can attach it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachSwipeBackHelper(swipeBackHelper);
        removeTabBar();
    }

    /**
     * Swipe-back wraps pageLayout; the helper is kept in a field so onDetachedFromWindow can
     * detach it.
     */
    public final void setupContent() {
        setContentView(pageLayout);
        swipeBackHelper = new SwipeBackHelper(this);
        setSwipeBackHelper(swipeBackHelper);
    }

    /**
     * Only the host's current page re-applies the status bar when focus returns.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && HostPages.getCurrentPage(host) == this) {
            refreshStatusBar();
        }
    }

    public final boolean isCustomTabBar() {
        return appConfig.isCustomTabBar();
    }

    public final void showTabBar() {
        if (!hasTabBar()) {
            return;
        }
        tabBarView.show();
    }

    /**
     * Clears the listener before detaching so taps on a tab bar shown by another page no longer
     * reach this one.
     */
    public final void removeTabBar() {
        if (tabBarView == null) return;
        tabBarView.setTabBarListener(null);
        detachTabBarView(tabBarView);
    }

    /**
     * Does nothing when the tab bar has no ViewGroup parent.
     */
    public final void detachTabBarView(@NonNull TabBarView tabBarView) {
        ViewParent parent = tabBarView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(tabBarView);
        }
    }

    /**
     * Integer.MIN_VALUE + 1 marks "no cached color". Without a cache, or if the cache holds that
     * exact value, the configured text color for the path is parsed instead.
     */
    public final int getNavigationBarTextColor(String path) {
        int color = navColorCache != null ? navColorCache.getTextColor() : Integer.MIN_VALUE + 1;
        return color == Integer.MIN_VALUE + 1 ? parseNavigationBarTextColor(appConfig, path) : color;
    }

    /**
     * Same lookup as getNavigationBarTextColor, using the cached or configured background color.
     */
    public final int getNavigationBarBackgroundColor(String path) {
        int color = navColorCache != null ? navColorCache.getBackgroundColor() : Integer.MIN_VALUE + 1;
        return color == Integer.MIN_VALUE + 1 ? parseNavigationBarBackgroundColor(appConfig, path) : color;
    }

    /**
     * A disabled custom style returns "default" before the hidden check, so that case is never
     * turned into "hide". Otherwise a hidden navigation turns any configured style into "hide".
     */
    public final String getNavigationStyleFor(String url) {
        String navStyle = appConfig.getNavigationStyle(url);
        if (pageCore.isCustomNavigationDisabled() && "custom".equals(navStyle)) {
            return "default";
        }
        return pageCore.isNavigationHidden() ? "hide" : navStyle;
    }

    /**
     * -1 for width and height is MATCH_PARENT, so the PageCore fills webLayout.
     */
    public final void addPageView(String srcScene) {
        pageCore = createPageWebLayout(url, srcScene);
        webLayout.addView(pageCore, -1, -1);
    }

    /**
     * The containers are always looked up; the tab bar is fetched from the host only for tab bar
     * pages. A top tab bar gives the page a white background and hides bottomLayout; a bottom one
     * hides topLayout.
     */
    public final void initLayoutViews(String path) {
        topLayout = (FrameLayout) findViewById(R.id.topLayout);
        bottomLayout = (FrameLayout) findViewById(R.id.bottomLayout);

        if (!appConfig.isTabBarPage(url)) {
            return;
        }

        tabBarView = ((AppHost) host).getTabBarView();

        if (isTopTabBarShown()) {
            pageLayout.setBackgroundColor(Color.WHITE);
            bottomLayout.setVisibility(GONE);
            setTopLayout(path);
        } else {
            topLayout.setVisibility(GONE);
            bottomLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * The listener resets the back button color with null, and applies title changes only when the
     * config does not fix the title and the page web view's tag equals this page's url.
     */
    public final PageCore createPageWebLayout(String url, String srcScene) {
        return new PageCore(activity, host, service, api, AppPageView.this, url, srcScene, this, new HtmlWebLayout.HtmlWebLayoutListener() {
            @Override
            public void onBackButtonReset() {
                updateBackButtonColor(AppPageView.this, null);
            }

            @Override
            public void onTitleChanged(@NotNull String title) {
                if (!appConfig.isNavigationBarTitleFixed(url)) {
                    navigationBarTitle = title;
                    if (Objects.equals(pageCore.getPageWebView().getTag(), url)) {
                        getNavigationBar(AppPageView.this).setTitle(title);
                    }
                }
            }
        });
    }

    /**
     * 更新NavigationBar的属性值（除了TabBar）
     */
    public final void updateNavigationBar(String url) {
        // Applies capsule style, capsule buttons and capsule visibility for the url, then binds
        // the capsule to the bar again.
        @ColorInt int appForegroundColor = getNavigationBarTextColor(url);
        setCapsuleButtonStyle(capsuleView, appForegroundColor);
        capsuleView.setButtonVisibility(!appConfig.isHideNavigationBarMoreButton(url), !appConfig.isHideNavigationBarCloseButton(url));
        enablePullDownRefresh(getNavigationStyleFor(url));
        navigationBar.bindCapsuleView(capsuleView, null);
    }

    /**
     * 更新NavigationBar的属性值（除了CapsuleView）
     */
    public final void applyNavigationBar(String url, boolean applyHome) {
        // The layout goes first because it may hide the bar. Colors, background, optional home
        // button, back button, title and loading state follow, all for the given url.
        setNavigationBarLayout(url);

        @ColorInt int appForegroundColor = getNavigationBarTextColor(url);
        setNavigationBarColorsFor(finAppConfig, navigationBar, appForegroundColor);
        setNavigationBarBackgroundColor(url);

        if (applyHome) {
            updateHomeButton(url);
        }
        applyBackButton(appForegroundColor);

        // A title set at runtime wins over the configured title text.
        navigationBar.setTitle(navigationBarTitle != null ? navigationBarTitle : appConfig.getNavigationBarTitleText(url));
        if (navBarLoading) {
            navigationBar.startLoading();
        } else {
            navigationBar.stopLoading();
        }
    }

    public final void applyNavigationBarStyle(String url) {
        applyNavigationBar(url, true);
    }

    /**
     * 更新homeButton
     */
    public final void updateHomeButton(String url) {
        // The home button shows only for the default style, on a non-root path, on a page without
        // a tab bar, and only when this is the stack's top page or the config enables it; every
        // other case hides it.
        @ColorInt int appForegroundColor = getNavigationBarTextColor(url);
        if (TextUtils.equals(getNavigationStyleFor(url), "default")
                && !appConfig.isRootPath(url) && tabBarView == null
                && (pageStack.isTopPageOf(this) || appConfig.isEnableHomeButton(url))) {//是否启用首页
            setHomeButtonVisible(appForegroundColor);
        } else {
            hideHomeButton();
        }
    }

    /**
     * 更新BackButton
     */
    public final void applyBackButton(Integer color) {
        // A UI config that always shows the back button leaves it untouched. The stack's top page
        // hides it unless an HTML web layout is active. A null color passes null to the bar
        // instead of a derived color.
        FinAppConfig.UIConfig uiConfig = finAppConfig.getUiConfig();
        //用户强制显示backButton
        if (uiConfig != null && uiConfig.isAlwaysShowBackInDefaultNavigationBar()) {
            return;
        }
        if (pageStack.isTopPageOf(this) && !isHtmlWebLayoutActive()) {
            navigationBar.hideBackButton();
            return;
        }
        Integer backBtnColor = color != null ? backButtonColor(finAppConfig, ColorUtil.isLightColor(color)) : null;
        navigationBar.setBackButtonColor(getContext(), backBtnColor);
    }

    /**
     * Bar and status bar are set up for the new url before super loads it. Orientation is skipped
     * only for "appLaunch" on phones, where onCustomEvent applies it later.
     */
    @Override
    public void loadPage(@NotNull final String url, @NotNull final String openType) {
        refreshStatusBar();
        applyNavigationBarStyle(url);
        updateNavigationBar(url);
        if (!"appLaunch".equals(openType) || ContextKt.isTablet(activity)) {
            setRequestedOrientation(url);
        }
        super.loadPage(url, openType);
    }

    /**
     * With a tab bar, this page becomes its listener, selects the normalized path and moves the
     * tab bar from wherever it sits into topLayout or bottomLayout.
     */
    public void openPage(final @NotNull String url, final @NotNull String openType) {
        final String path = AppConfig.getPath(url, true);

        if (tabBarView != null) {
            tabBarView.setTabBarListener(this);
            tabBarView.selectTab(path);
            detachTabBarView(tabBarView);

            if (isTopTabBarShown()) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

                topLayout.addView(tabBarView, layoutParams);
                setTopLayout(url);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                bottomLayout.addView(tabBarView, layoutParams);
            }
        }

        if (nativeLayout) {
            updateWebViewVisibility(HostPages.getVConsoleManager(host));
        }

        // A PageCore with no url yet loads normally. Otherwise the existing core is reused: url,
        // path, open type, background and bar state are updated before it is started again, and
        // the host is told the page loaded if the core is already ready.
        if (TextUtils.isEmpty(pageCore.pageState.getUrl())) {
            loadUrl(url, openType);
        } else {
            this.url = url;
            pageCore.setPath(url);
            pageCore.setOpenType(openType);

            setBackground(appConfig.getBackgroundColor(getContext(), url));
            setBackgroundTextStyle(appConfig.getBackgroundTextStyle(getContext(), url));

            refreshStatusBar();
            applyNavigationBarStyle(url);
            updateNavigationBar(url);
            setRequestedOrientation(url);

            pageCore.start();
            if (pageCore.pageState.isReady()) {
                HostPages.notifyPageLoaded(host, url);
            }
        }
    }

    /**
     * 显示更多的菜单（即胶囊按钮中间的省略号）
     */
    public void onMoreButtonClick() {
        // The capsule handler is used only when it exists and has onMoreButtonClick. Next comes
        // the applet process handler, and the built-in menu shows when that handler returns false
        // or is absent.
        ToastUtils.show(activity, null);
        FinAppProcessClient finAppProcessClient = FinAppProcessClient.INSTANCE;
        CapsuleHandler capsuleHandler = finAppProcessClient.getCapsuleHandler();
        boolean hasOnMoreButtonClick = ApiCompatUtil.instance.hasMethod(capsuleHandler, "onMoreButtonClick");
        if (capsuleHandler != null && hasOnMoreButtonClick) {
            capsuleHandler.onMoreButtonClick(activity, appConfig.getAppId(), new CapsuleHandler.MoreButtonClickHandler(host));
        } else {
            IAppletProcessHandler appletProcessHandler = finAppProcessClient.getAppletProcessHandler();
            // 未注入回调则走默认行为
            if (appletProcessHandler != null) {
                if (!appletProcessHandler.onNavigationBarMoreButtonClicked(activity, appConfig.getAppId())) {
                    onMoreButtonClickInternal();
                }
            } else {
                onMoreButtonClickInternal();
            }
        }
    }

    /**
     * Besides the base check, going back is refused while an HTML web layout is active or the
     * host's page operator has pending work.
     */
    @Override
    public boolean canNavigateBack2() {
        return super.canNavigateBack2()
                && !isHtmlWebLayoutActive()
                && !host.getPageOperator().hasPending();
    }

    public void onMoreButtonClickInternal() {
        addMoreMenu();
        moreMenu.show();
    }

    /**
     * Skipped until the menu has been added; addMoreMenu applies the orientation when it adds the
     * menu.
     */
    public final void updateMoreMenuOrientation(int orientation) {
        if (!moreMenuAdded) {
            return;
        }
        moreMenu.updateOrientation(orientation);
    }

    /**
     * Hides the web view, refreshes the capsule for the current url and re-attaches the web view
     * with the bar's current style.
     */
    @Override
    public void onHide() {
        super.onHide();
        hideWebView();
        updateNavigationBar(url);
        attachWebView(navigationBar.getNavigationStyle());
    }

    /**
     * The ".html" suffix is stripped, so "pages/index.html" is sent as "pages/index". A failing
     * put is only printed, and the event is still sent with whatever was added.
     */
    public final void sendTabItemTap(int index, @NonNull TabItemInfo info) {
        JSONObject data = new JSONObject();
        String pagePath = StringsKt.removeSuffix(info.pagePath, ".html");
        try {
            data.put("index", index);
            data.put("pagePath", pagePath);
            data.put("text", info.text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendServiceEvent("onTabItemTap", data.toString(), getWebViewId());
    }

    public final void sendServiceEvent(String event, String payload, int unNamespaceWebViewId) {
        host.sendToServiceJSBridge(event, payload, unNamespaceWebViewId, null);
    }

    /**
     * Tapping the current tab only reports the tap. While no switch is in progress, the tab is
     * selected locally and the tap reported. Otherwise a "switchTab" event is dispatched whose
     * handler notifies pageStack and reports the tap.
     */
    @Override
    public void onTabItemSelected(int index, TabItemInfo info) {
        if (info == null || tabBarView == null) {
            return;
        }
        final TabItemView tabItemView = tabBarView.getCurrentTabItemView();
        if (tabItemView != null && tabItemView.getInfo() == info) {
            sendTabItemTap(index, info);
            return;
        }

        final String path = info.pagePath;

        if (!tabSwitching) {
            tabBarView.selectTab(path);
            sendTabItemTap(index, info);
            return;
        }

        BasePageView targetPage = pageStack.findPage(path);
        final String targetUrl = targetPage != null ? targetPage.url : path;
        FinAppletApiEvent event = new FinAppletApiEvent("switchTab", targetUrl, false, true, new EventHandler() {
            @NotNull
            @Override
            public HandleResult handle(@NotNull FinAppletApiEvent event) {
                pageStack.notifyTabSwitch(targetUrl, "switchTab");
                notifyTabItemTap(AppPageView.this, index, info);
                return HandleResult.WAIT_FOR_SIGNAL;
            }
        });
        host.dispatchApiEvent(event, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean handled) {
                // As in switchToTabPage, the fallback only notifies when the event was not
                // handled. This avoids a second switch after the handler has already run.
                if (!handled) {
                    pageStack.notifyTabSwitch(targetUrl, "switchTab");
                    notifyTabItemTap(AppPageView.this, index, info);
                }
                return null;
            }
        });
    }

    public boolean isTopPage() {
        return pageStack.isTopPageOf(this);
    }

    /**
     * When "custom_event_pageonshow" targets this page's web view id, the back button is hidden;
     * the first match ends the loop.
     */
    @Override
    public void publishToWebViewsAsync(@NotNull String event, @NotNull String params, int[] unNamespaceWebViewIds) {
        super.publishToWebViewsAsync(event, params, unNamespaceWebViewIds);
        if ("custom_event_pageonshow".equals(event) && unNamespaceWebViewIds != null && unNamespaceWebViewIds.length != 0) {
            WebView pageWebView = pageCore.getPageWebView();
            for (int unNamespaceWebViewId : unNamespaceWebViewIds) {
                if (unNamespaceWebViewId == pageWebView.getViewId()) {
                    hideBackButton();
                    return;
                }
            }
        }
    }

    /**
     * Returns when the tab bar already is in the requested state. A 200 ms fade starts and
     * visibility changes at once; for hiding, the listener sets GONE when the fade ends.
     */
    public final void animateTabBar(boolean visible) {
        if (tabBarView == null) return;
        if (tabBarView.getVisibility() == View.VISIBLE && visible) {
            return;
        }
        if (tabBarView.getVisibility() != View.VISIBLE && !visible) {
            return;
        }

        AnimationUtil animationUtil = AnimationUtil.INSTANCE;
        Animation showAnimation = animationUtil.fadeIn(200);
        Animation hideAnimation = animationUtil.fadeOut(200);
        Animation curAnimation = visible ? showAnimation : hideAnimation;

        tabBarView.startAnimation(curAnimation);
        tabBarView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tabBarView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * height is negative: a 48 px tab bar gives -48. Sliding in first moves topLayout up by that
     * margin and then animates it down, showing the tab bar at start; sliding out animates up,
     * then resets the margin to 0 and hides the tab bar at the end.
     */
    public final void slideTopBar(boolean slideIn) {
        View view = tabBarView;
        if (view == null) return;
        if (view.getVisibility() == View.VISIBLE && slideIn) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE && !slideIn) {
            return;
        }

        int height = -tabBarView.getHeight();
        if (slideIn) {
            ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = height;
                topLayout.requestLayout();
            }
            AnimationUtil.INSTANCE.slideIn(topLayout, height, 200, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tabBarView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            AnimationUtil.INSTANCE.slideOut(topLayout, height, 200, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = 0;
                        topLayout.requestLayout();
                    }
                    tabBarView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Hides the tab bar before the redirect is handed to the base class.
     */
    @Override
    public void redirectTo(@NonNull String url) {
        if (tabBarView != null) {
            tabBarView.setVisibility(View.GONE);
        }
        super.redirectTo(url);
    }

    /**
     * Animated changes slide a top tab bar and fade a bottom one; without animation visibility is
     * set directly, hiding with GONE.
     */
    public void setTabBarVisible(boolean visible, boolean animated) {
        if (tabBarView == null) return;
        if (animated) {
            if (isTopTabBarShown()) {
                slideTopBar(visible);
            } else {
                animateTabBar(visible);
            }
        } else {
            tabBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Both flags are stored for refreshStatusBar, which runs even without a tab bar. Un-hiding a
     * custom tab bar passes false, so it stays hidden.
     */
    public void setTabBarHidden(boolean hidden, boolean animated) {
        tabBarHidden = hidden;
        tabBarHideAnimated = animated;
        if (hasTabBar()) {
            if (hidden) {
                setTabBarVisible(false, animated);
            } else {
                setTabBarVisible(!isCustomTabBar(), animated);
            }
        }
        refreshStatusBar();
    }

    public void showConfirmDialog(ConfirmDialog.ConfirmDialogAction action) {
        showConfirmDialog(action, null, null);
    }

    /**
     * Kept so a dialog that is already showing is not opened a second time.
     */
    public ConfirmDialog confirmDialog = null;

    /**
     * Does nothing without a stored dialogMessage. A new non-cancelable dialog is built only when
     * none is showing, with OK running action and Cancel running negativeListener.
     */
    public void showConfirmDialog(ConfirmDialog.ConfirmDialogAction action, View.OnClickListener negativeListener,
            DialogInterface.OnDismissListener dismissListener) {
        if (hasDialogMessage()) {
            Dialog dialog = confirmDialog;
            if (dialog == null || !dialog.isShowing()) {
                confirmDialog = new ConfirmDialog(activity);
                confirmDialog.setCancelable(false);
                confirmDialog.setContent(dialogMessage, false, null);
                confirmDialog.setConfirmButton(activity.getString(android.R.string.ok), action);
                confirmDialog.setCancelButton(activity.getString(android.R.string.cancel), negativeListener);
                confirmDialog.setOnDismissListener(dismissListener);
                confirmDialog.show();
            }
        }
    }

    public String dialogMessage = null;

    /**
     * Stores the message only for pages that are not the stack's top page; the top page clears it.
     */
    public void disablePullDownRefresh(@NotNull String message) {
        if (pageStack.isTopPageOf(this)) {
            dialogMessage = null;
        } else {
            dialogMessage = message;
        }
    }

    /**
     * 设置NavigationBar的前、背景色
     */
    public void setNavigationBarColors(@NotNull String frontColor
            , @NotNull String backgroundColor
            , int animateMillis
            , @NotNull String animateType) {
        //如果有进行中的setNavigationBarColor动画，取消这个动画
        if (navBarAnimator != null) {
            navBarAnimator.cancel();
        }
        // The foreground color picks the light or dark title and back colors. The background is
        // parsed as RGBA and composed with white, matching parseNavigationBarBackgroundColor.
        int appForegroundColor = ColorUtil.parseColor(frontColor);
        int titleTextColor = titleTextColor(finAppConfig, ColorUtil.isLightColor(appForegroundColor));
        int leftButtonColor = backButtonColor(finAppConfig, ColorUtil.isLightColor(appForegroundColor));
        int backColor = ColorUtil.parseRGBA(backgroundColor);
        backColor = ColorUtil.composeColor(backColor, Color.WHITE);
        // Only the default style with a positive duration animates; any other case applies the
        // colors at once.
        if (isNavigationStyleDefault(url) && animateMillis > 0) {
            final NavColorCache oldColorCache = navColorCache;
            int oldBackgroundColor, oldTitleTextColor;
            // The cache is replaced before animating, so the color getters already return the
            // target colors while the animation runs.
            navColorCache = new NavColorCache(appForegroundColor, backColor);
            // The start text color comes from the previous cache, else from the configured text
            // style: "white" gives white, anything else black.
            if (oldColorCache != null) {
                oldTitleTextColor = oldColorCache.getTextColor();
            } else if ("white".equals(appConfig.getNavigationBarTextStyle(url))) {
                oldTitleTextColor = Color.WHITE;
            } else {
                oldTitleTextColor = Color.BLACK;
            }
            // ObjectAnimator sets these named properties through the bar's setTitleTextColor,
            // setLeftBtnColor and setBackgroundColor; ArgbEvaluator blends each color channel
            // separately.
            PropertyValuesHolder textPvh = PropertyValuesHolder.ofInt(
                    "titleTextColor",
                    titleTextColor(finAppConfig, ColorUtil.isLightColor(oldTitleTextColor)), titleTextColor);
            textPvh.setEvaluator(new ArgbEvaluator());
            PropertyValuesHolder leftBtnPvh = PropertyValuesHolder.ofInt(
                    "leftBtnColor",
                    backButtonColor(finAppConfig, ColorUtil.isLightColor(oldTitleTextColor)), leftButtonColor);
            leftBtnPvh.setEvaluator(new ArgbEvaluator());
            // Without a previous cache, the start background is the configured color parsed as
            // RGBA.
            if (oldColorCache != null) {
                oldBackgroundColor = oldColorCache.getBackgroundColor();
            } else {
                oldBackgroundColor = ColorUtil.parseRGBA(appConfig.getNavigationBarBackgroundColor(url));
            }

            PropertyValuesHolder bgPvh = PropertyValuesHolder.ofInt(
                    "backgroundColor", oldBackgroundColor, backColor);
            bgPvh.setEvaluator(new ArgbEvaluator());

            navBarAnimator = ObjectAnimator.ofPropertyValuesHolder(navigationBar, new PropertyValuesHolder[]{
                    textPvh, leftBtnPvh, bgPvh});

            navBarAnimator.setDuration(animateMillis);
            navBarAnimator.setInterpolator(createInterpolator(animateType));
            // Each frame pushes the animated title color to the status bar, but only while
            // pageVisible is false and the screen is portrait.
            navBarAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NotNull ValueAnimator valueAnimator) {
                    Integer titleTextColor = (Integer) valueAnimator.getAnimatedValue("titleTextColor");
                    int backgroundColor = (int) valueAnimator.getAnimatedValue("backgroundColor");
                    if (!pageVisible && ContextKt.screenOrientation(activity) == Configuration.ORIENTATION_PORTRAIT) {
                        ActivityExt.setStatusBarColors(activity, titleTextColor, null);
                    }
                }
            });

            navBarAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NotNull Animator animator) {

                }

                // At the end, and only while pageVisible is false, the capsule style follows the
                // exact string "#ffffff", then the status bar and home button are refreshed.
                @Override
                public void onAnimationEnd(@NotNull Animator animator) {
                    if (!pageVisible) {
                        if ("#ffffff".equals(frontColor)) {
                            capsuleView.setButtonStyle("light");
                        } else {
                            capsuleView.setButtonStyle("dark");
                        }
                        refreshStatusBar();
                        updateHomeButtonOf(AppPageView.this, url);
                    }
                }

                @Override
                public void onAnimationCancel(@NotNull Animator animator) {

                }

                @Override
                public void onAnimationRepeat(@NotNull Animator animator) {

                }
            });
            navBarAnimator.start();
        } else {
            // Immediate path: colors, capsule style and cache are applied at once, then the status
            // bar is refreshed.
            navigationBar.setTitleTextColor(titleTextColor);
            navigationBar.setLeftBtnColor(leftButtonColor);
            navigationBar.setBackgroundColor(backColor);
            if ("#ffffff".equals(frontColor)) {
                capsuleView.setButtonStyle("light");
            } else {
                capsuleView.setButtonStyle("dark");
            }
            navColorCache = new NavColorCache(appForegroundColor, backColor);
            refreshStatusBar();
        }
    }

    /**
     * Maps "easeInOut", "easeIn" and "easeOut" to the matching Android interpolators; any other
     * type gives a linear one.
     */
    public final TimeInterpolator createInterpolator(@NotNull String type) {
        if ("easeInOut".equals(type)) {
            return new AccelerateDecelerateInterpolator();
        } else if ("easeIn".equals(type)) {
            return new AccelerateInterpolator();
        } else if ("easeOut".equals(type)) {
            return new DecelerateInterpolator();
        }
        return new LinearInterpolator();
    }

    /**
     * Badge and the tab bar methods below are no-ops on pages without a tab bar.
     */
    public void setTabBarBadge(int index, String text) {
        TabBarView tabBar = tabBarView;
        if (tabBar == null) {
            return;
        }
        tabBar.setTabBarBadge(index, text);
    }

    public void setTabBarRedDotVisible(int index, boolean visible) {
        TabBarView tabBar = tabBarView;
        if (tabBar == null) {
            return;
        }
        tabBar.setTabBarRedDotVisible(index, visible);
    }

    public void setTabBarStyle(String color, String selectedColor, String backgroundColor, String borderStyle) {
        TabBarView tabBar = tabBarView;
        if (tabBar == null) {
            return;
        }
        tabBar.setTabBarStyle(color, selectedColor, backgroundColor, borderStyle);
    }

    public void setTabBarItem(int index, String text, String iconPath, String selectedIconPath) {
        TabBarView tabBar = tabBarView;
        if (tabBar == null) {
            return;
        }
        tabBar.setTabBarItem(index, text, iconPath, selectedIconPath);
    }

    /**
     * Static forwarders used by the anonymous listeners in this class to reach the page's own
     * methods.
     */
    public static void updateBackButtonColor(AppPageView appPageView, Integer color) {
        appPageView.applyBackButton(color);
    }

    public static void updateHomeButtonOf(AppPageView appPageView, String url) {
        appPageView.updateHomeButton(url);
    }

    public static void notifyTabItemTap(@NonNull AppPageView appPageView, int index, @NonNull TabItemInfo info) {
        appPageView.sendTabItemTap(index, info);
    }

    public static PageStack getPageStack(@NonNull AppPageView appPageView) {
        return appPageView.pageStack;
    }

    public static FinAppHomeActivity getActivity(@NonNull AppPageView appPageView) {
        return appPageView.activity;
    }

    public static NavigationBar getNavigationBar(@NonNull AppPageView appPageView) {
        return appPageView.navigationBar;
    }

    public static FrameLayout getTopLayout(@NonNull AppPageView appPageView) {
        return appPageView.topLayout;
    }

    public static TabBarView getTabBarView(@NonNull AppPageView appPageView) {
        return appPageView.tabBarView;
    }

    public static CapsuleView getCapsuleView(@NonNull AppPageView appPageView) {
        return appPageView.capsuleView;
    }

    /** Shows the more menu (adding it to the page first). */
    public final void showMoreMenu() {
        // Same steps as onMoreButtonClickInternal: the menu view is added once, then shown.
        addMoreMenu();
        moreMenu.show();
    }
}
