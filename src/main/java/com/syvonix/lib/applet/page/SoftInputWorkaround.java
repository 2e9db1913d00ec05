/*
 * Keeps page web content above the soft keyboard by padding layouts itself instead of letting the
 * window resize. A single shared instance clears the adjust-resize input mode and puts a global
 * layout listener on the activity's content frame. Whenever the measured keyboard height changes,
 * each page's HTML web layout gets a bottom padding equal to the keyboard height minus any space
 * below the web view; without a page stack, the activity's own content view is padded instead. The
 * instance, the application used for bar sizes and a base height are static and shared across
 * activities. resetPadding removes the listener and zeroes the page paddings.
 */
package com.syvonix.lib.applet.page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syvonix.lib.applet.main.host.Host;
import com.syvonix.lib.applet.main.host.HostPages;
import com.syvonix.lib.applet.main.PageStack;
import com.syvonix.lib.applet.modules.ext.ContextKt;
import com.syvonix.lib.applet.modules.log.FLog;
import com.syvonix.lib.applet.utils.ScreenUtils;

public class SoftInputWorkaround {

    /**
     * Content frame the listener is attached to; set and cleared together with layoutListener.
     */
    public View contentView;
    /**
     * Read by the attach methods and reset by unregister; the null check on layoutListener is what
     * stops a second listener from being added.
     */
    public boolean registered = false;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Set by init before anything is measured, since both height checks read the status bar height
     * from it.
     */
    public static Application application;
    public static SoftInputWorkaround instance;
    /**
     * Bottom gap of the visible frame while the keyboard is hidden, subtracted from later gaps;
     * shared by every instance and activity.
     */
    public static int baseHeight;

    public SoftInputWorkaround() {

    }

    /**
     * Creates the shared instance on first use, then registers the listener for this activity.
     */
    public static void attach(@NonNull Activity activity, @NonNull Host host) {
        if (instance == null) {
            instance = new SoftInputWorkaround();
        }
        if (!instance.registered) {
            instance.init(activity, host);
        }
    }

    /**
     * Unlike attach, does nothing until attach has created the instance once.
     */
    public static void attachIfNeeded(@NonNull Activity activity, @NonNull Host host) {
        if (instance != null && !instance.registered) {
            instance.init(activity, host);
        }
    }

    /**
     * Removes the listener first, so a later layout change cannot re-apply padding. It then sets
     * bottom padding 0 on every page's HTML web layout while keeping left, top and right. Every
     * child of the page container must be a BasePageView, or the cast fails.
     */
    public static void resetPadding(@NonNull Activity activity, @NonNull Host host) {
        SoftInputWorkaround workaround = instance;
        if (workaround != null) {
            workaround.unregister();
            PageStack pageStack = HostPages.getPageStack(host);
            if (pageStack != null) {
                ViewGroup viewGroup = pageStack.getPageContainer();
                for (int i = 0, len = viewGroup.getChildCount(); i < len; i++) {
                    BasePageView pageView = (BasePageView) viewGroup.getChildAt(i);
                    if (pageView != null) {
                        PageCore pageCore = pageView.getPageCore();
                        if (pageCore != null) {
                            View htmlWebLayout = pageCore.getHtmlWebLayout();
                            htmlWebLayout.setPadding(htmlWebLayout.getPaddingLeft(), htmlWebLayout.getPaddingTop(), htmlWebLayout.getPaddingRight(), 0);
                        }
                    }
                }
            }
        }
    }

    public final void init(@NonNull Activity activity, @NonNull Host host) {
        // Must come before addLayoutListener, because the initial height measurement reads the
        // status bar height through this field.
        application = activity.getApplication();
        addLayoutListener(activity, host);
    }

    public final void addLayoutListener(@NonNull Activity activity, @NonNull Host host) {
        // Already listening, so it returns and a repeated attach does not stack listeners.
        if (layoutListener != null) {
            return;
        }

        // One-element array, so the anonymous listener can update the last seen keyboard height.
        final int[] lastHeight = new int[1];
        Window window = activity.getWindow();
        // Clearing the adjust-resize bit stops the window from shrinking, which leaves the padding
        // below as the only adjustment.
        window.setSoftInputMode((window.getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE));
        FrameLayout contentView = (FrameLayout) window.findViewById(android.R.id.content);
        View userContentView = contentView.getChildAt(0);
        // Original bottom padding, captured once, so the fallback adds the keyboard difference to
        // it instead of to earlier padding.
        int paddingBottom = userContentView.getPaddingBottom();
        lastHeight[0] = getKeyboardHeight(window);
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int keyboardHeight = getKeyboardHeight(window);
                // Reacts only to changes, so layout passes at the same keyboard height do no work.
                if (lastHeight[0] != keyboardHeight) {
                    int heightDiff = computeHeightDiff(window);
                    PageStack pageStack = HostPages.getPageStack(host);
                    if (pageStack != null) {
                        ViewGroup viewGroup = pageStack.getPageContainer();
                        for (int i = 0, len = viewGroup.getChildCount(); i < len; i++) {
                            BasePageView pageView = (BasePageView) viewGroup.getChildAt(i);
                            if (pageView != null) {
                                PageCore pageCore = pageView.getPageCore();
                                if (pageCore != null) {
                                    int pageViewBottom = 0;
                                    int[] point = new int[2];
                                    pageView.getLocationInWindow(point);
                                    pageViewBottom = point[1] + pageView.getMeasuredHeight();

                                    int webViewBottom = 0;
                                    pageCore.getLocationInWindow(point);
                                    webViewBottom = point[1] + pageCore.getMeasuredHeight();

                                    // Space the page keeps below its web view, such as a bottom
                                    // bar, which already covers part of the keyboard.
                                    int bottomMarginInPage = pageViewBottom - webViewBottom;

                                    // Example: heightDiff 800, page bottom 2000 and web view
                                    // bottom 1850 give a margin of 150 and a padding of 650; a
                                    // margin larger than heightDiff gives 0.
                                    int webViewPaddingBottom = Math.max(heightDiff - bottomMarginInPage, 0);

                                    View htmlWebLayout = pageCore.getHtmlWebLayout();
                                    htmlWebLayout.setPadding(htmlWebLayout.getPaddingLeft(), htmlWebLayout.getPaddingTop(), htmlWebLayout.getPaddingRight(), webViewPaddingBottom);
                                }
                            }
                        }
                    } else {
                        // no page stack: pad the activity's own content view instead
                        int heightDifference = paddingBottom + heightDiff;
                        userContentView.setPadding(userContentView.getPaddingLeft(), userContentView.getPaddingTop(), userContentView.getPaddingRight(), heightDifference);
                    }
                    lastHeight[0] = keyboardHeight;
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        this.contentView = contentView;
    }

    /**
     * Measures the gap between the content frame's bottom and the visible display frame's bottom.
     * Any gap up to the status bar plus navigation bar height counts as no keyboard. Example: with
     * bars of 60 and 130, a gap of 130 returns 0 and a gap of 900 returns 900. Returns 0 when the
     * window has no content frame.
     */
    public final int getKeyboardHeight(@NonNull Window window) {
        View contentView = window.findViewById(android.R.id.content);
        if (contentView == null) {
            return 0;
        }
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = Math.abs(contentView.getBottom() - rect.bottom);
        return keyboardHeight <= ContextKt.getStatusBarHeightInPixel(application) + ScreenUtils.getNavigationBarHeight() ? 0 : keyboardHeight;
    }

    /**
     * Clears both fields, so the guard in addLayoutListener lets a later attach register again.
     */
    public void unregister() {
        FLog.d("AndroidBug5497Workaround", "unregister");
        if (contentView != null && layoutListener != null) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            contentView = null;
            layoutListener = null;
        }
        registered = false;
    }

    /**
     * Returns the keyboard height above the stored base. The base first becomes the navigation bar
     * height when that bar is shown. Any small gap on the decor view, at most the navigation bar
     * plus the status bar, becomes the new base and returns 0. Example: navigation bar 130, status
     * bar 60; a hidden-keyboard gap of 130 sets the base to 130 and returns 0, then a gap of 930
     * returns 800.
     */
    public final int computeHeightDiff(@NonNull Window window) {
        int noNavigationBarHeight = ScreenUtils.getNavigationBarHeight();
        if (baseHeight == 0 && ScreenUtils.isNavigationBarShown(window)) {
            baseHeight = noNavigationBarHeight;
        }
        View decorView = window.getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = Math.abs(decorView.getBottom() - rect.bottom);
        // a small difference is taken as the new base height with the keyboard hidden
        if (keyboardHeight <= noNavigationBarHeight + ContextKt.getStatusBarHeightInPixel(application)) {
            baseHeight = keyboardHeight;
            return 0;
        }
        return keyboardHeight - baseHeight;
    }

    public static void showSoftInput(@NonNull Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // toggleSoftInput toggles, so with the keyboard already showing this call can hide it
        // instead.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

}
