/*
 * Shows one overlay that is either a loading spinner or a toast made of an optional icon or image
 * file plus an optional title, and hides it on request or after a delay. All show paths meet in
 * the private show, which sizes the text, sets the touch mask, picks the graphic through setImage
 * and changeLayout, and schedules mRunnable on mHandler for timed toasts. The JSON entry points
 * read title, icon, image, duration and mask, or noConflict when hiding.
 */
package com.syvonix.lib.applet.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syvonix.lib.applet.R;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.modules.ext.BitmapExtKt;
import com.syvonix.lib.applet.modules.ext.DimensionUtils;
import com.syvonix.lib.applet.modules.log.FLog;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ToastView extends FrameLayout {

    private static final String TAG = "ToastView";
    /**
     * Only used to turn an image path from JSON into an absolute one; without it the path is used
     * as given.
     */
    @Nullable
    private AppConfig appConfig;

    public ToastView(Context context) {
        super(context);
        init(context);
    }

    public ToastView(Context context, AppConfig appConfig) {
        super(context);
        this.appConfig = appConfig;
        init(context);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToastView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private LinearLayout mLayout;
    private ImageView mImage;
    private ProgressBar mLoading;
    private TextView mText;
    private Handler mHandler;

    private void init(Context context) {
        setVisibility(GONE);
        inflate(context, R.layout.fin_applet_toast_view, this);
        mLayout = findViewById(R.id.toast_layout);
        mImage = findViewById(R.id.toast_image);
        mLoading = findViewById(R.id.toast_loading);
        mText = findViewById(R.id.toast_text);
        // Bound to the looper of the thread that builds the view, so timed hides run on that
        // thread.
        mHandler = new Handler();
    }

    /**
     * Sets margins and minimum size for either a graphic layout (at least 120 dp square) or a
     * text-only layout (at least 48 dp). It reads the text visibility, so callers must set the
     * title before calling it.
     */
    private void changeLayout(boolean hasImage) {
        int marginPx = DimensionUtils.dp2pxView(this, 12);
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) mText.getLayoutParams();
        if (hasImage) {
            textParams.topMargin = marginPx;
            textParams.bottomMargin = DimensionUtils.dp2pxView(this, 8);
            textParams.leftMargin = marginPx;
            textParams.rightMargin = marginPx;
            int minPx = DimensionUtils.dp2pxView(this, 120);
            mLayout.setMinimumWidth(minPx);
            mLayout.setMinimumHeight(minPx);

            LinearLayout.LayoutParams loadingParams = (LinearLayout.LayoutParams) mLoading.getLayoutParams();
            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
            // With a title, the graphic sits 24 dp below the top and content is centred
            // horizontally; without a title, the graphic alone is centred.
            if (mText.getVisibility() == VISIBLE) {
                marginPx = DimensionUtils.dp2pxView(this, 24);
                loadingParams.topMargin = marginPx;
                imageParams.topMargin = marginPx;
                mLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                loadingParams.topMargin = 0;
                imageParams.topMargin = 0;
                mLayout.setGravity(Gravity.CENTER);
            }
        } else {
            textParams.bottomMargin = textParams.topMargin = DimensionUtils.dp2pxView(this, 14);
            textParams.leftMargin = marginPx;
            textParams.rightMargin = marginPx;
            int minPx = DimensionUtils.dp2pxView(this, 48);
            mLayout.setMinimumWidth(minPx);
            mLayout.setMinimumHeight(minPx);
            mLayout.setGravity(Gravity.CENTER);
        }
    }

    private boolean isIcon(String image) {
        List<String> list = Arrays.asList("success", "error", "loading", "none");
        return list.contains(image);
    }

    /**
     * Strings other than the four keywords leave the view unchanged.
     */
    private void setIcon(String icon) {
        if ("success".equals(icon)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            mImage.setImageResource(R.drawable.fin_applet_toast_success);
            changeLayout(true);
        } else if ("error".equals(icon)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            mImage.setImageResource(R.drawable.fin_applet_public_toast_error);
            changeLayout(true);
        } else if ("loading".equals(icon)) {
            mLoading.setVisibility(VISIBLE);
            mImage.setVisibility(GONE);
            changeLayout(true);
        } else if ("none".equals(icon)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(GONE);
            changeLayout(false);
        }
    }

    /**
     * An empty image hides both graphics, a keyword acts as an icon, and anything else is read as
     * a file path. If that file cannot be decoded, icon is the fallback, and an icon that is set
     * but is not a keyword shows the success mark.
     */
    private void setImage(String image, String icon) {
        if (TextUtils.isEmpty(image)) {
            mLoading.setVisibility(GONE);
            mImage.setVisibility(GONE);
            changeLayout(false);
        } else if (isIcon(image)) {
            setIcon(image);
        } else {
            mLoading.setVisibility(GONE);
            Bitmap bitmap = BitmapExtKt.decodeFile(new File(image), null);
            if (bitmap != null) {
                mImage.setVisibility(VISIBLE);
                mImage.setImageBitmap(bitmap);
                changeLayout(true);
            } else {
                if (TextUtils.isEmpty(icon)) {
                    mImage.setVisibility(GONE);
                    changeLayout(false);
                } else if (isIcon(icon)) {
                    setIcon(icon);
                } else {
                    setIcon("success");
                }
            }
        }
    }

    /**
     * A listener that returns true consumes every touch on the overlay, so nothing beneath it can
     * be tapped while the mask is on.
     */
    private void setMask(boolean mask) {
        if (mask) {
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            setOnTouchListener(null);
        }
    }

    /**
     * Removes a pending hide so the runnable does not fire for a detached view.
     */
    @Override
    public void onDetachedFromWindow() {
        clearCallbacks();
        super.onDetachedFromWindow();
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public void clearCallbacks() {
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Loading state is read from the spinner's visibility, so a toast with the loading icon also
     * counts as loading.
     */
    public boolean isLoading() {
        return mLoading.getVisibility() == View.VISIBLE;
    }

    private void show(boolean loading, String title, String icon, String image, Long duration, boolean mask) {
        clearCallbacks();

        // 有无图标决定单行的最大字数
        if (TextUtils.isEmpty(title)) {
            mText.setText("");
            mText.setVisibility(GONE);
        } else {
            // 测量一个中文字符的宽度
            double lineHeight = mText.getLineHeight();
            Paint paint = mText.getPaint();
            double mW = paint.measureText("测");
            BigDecimal ratio = BigDecimal.valueOf(lineHeight / mW);
            BigDecimal max;
            // The maximum width in ems comes from lineHeight divided by the width of one CJK
            // glyph: 12 units for plain text, 8 when a spinner or graphic shares the toast. For
            // example, lineHeight 40 px and glyph width 32 px give ratio 1.25, so 12/1.25 = 9.6
            // rounds up to 10 ems, and 8/1.25 = 6.4 rounds up to 7.
            if (!loading && (TextUtils.isEmpty(icon) || icon.equals("none"))
                && (TextUtils.isEmpty(image) || image.equals("none"))) {
                max = BigDecimal.valueOf(12D / ratio.doubleValue());
            } else {
                max = BigDecimal.valueOf(8D / ratio.doubleValue());
            }
            mText.setMaxEms(max.setScale(0, RoundingMode.UP).intValue());
            mText.setText(title);
            mText.setVisibility(VISIBLE);
        }

        setMask(mask);

        // A spinner never schedules a hide; it stays until it is hidden or replaced.
        if (loading) {
            setImage("loading", null);
        } else {
            // A non-empty image wins over icon, and icon is kept as its fallback.
            if (!TextUtils.isEmpty(image)) {
                setImage(image, icon);
            } else {
                setImage(icon, null);
            }

            // A null or negative duration keeps the toast up; 0 hides it on the next handler turn.
            if (duration != null && duration >= 0) {
                mHandler.postDelayed(mRunnable, duration);
            }
        }

        setVisibility(VISIBLE);
    }

    public void showLoading(String title, boolean mask) {
        show(true, title, null, null, null, mask);
    }

    public void showToast(String title, String icon, String image, Long duration, boolean mask) {
        show(false, title, icon, image, duration, mask);
    }

    /**
     * Missing keys fall back to 1500 ms and no mask, and optString gives an empty string for an
     * absent title, icon or image. If data is not valid JSON, all three stay null and the defaults
     * still apply, so an untitled toast or spinner is still shown.
     */
    public void show(boolean loading, String data) {
        clearCallbacks();
        String title = null;
        String icon = null;
        String image = null;
        long duration = 1500;
        boolean mask = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            title = jsonObject.optString("title");
            icon = jsonObject.optString("icon");
            image = jsonObject.optString("image");
            duration = jsonObject.optLong("duration", 1500);
            mask = jsonObject.optBoolean("mask", false);
        } catch (Exception e) {
            FLog.e(TAG, e.getMessage());
        }
        // 如果有图片地址，替换成全路径
        if (image != null && !image.isEmpty() && appConfig != null) {
            image = appConfig.getLocalFileAbsolutePath(getContext(), image);
        }
        show(loading, title, icon, image, duration, mask);
    }

    /**
     * An empty image and a duration of -1 mean the toast stays until it is hidden.
     */
    public void showForever(String title, String icon) {
        show(false, title, icon, "", -1L, false);
    }

    public void hide() {
        setVisibility(GONE);
        clearCallbacks();
    }

    /**
     * Hides only when the requested kind matches what is on screen: true hides a visible spinner,
     * and false hides a toast without one; a mismatch leaves the view alone.
     */
    public void hideWithoutConflict(boolean isLoading) {
        boolean loading = isLoading();
        if (isLoading && loading) {
            setVisibility(GONE);
            clearCallbacks();
        } else if (!isLoading && !loading) {
            setVisibility(GONE);
            clearCallbacks();
        }
    }

    /**
     * A null apiName or data, a false or missing noConflict, or unparseable data all hide
     * unconditionally. With noConflict, hideLoading and hideToast go through hideWithoutConflict,
     * and any other apiName does nothing.
     */
    public void hide(@Nullable String apiName, @Nullable String data) {
        if (data == null || apiName == null) {
            hide();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            boolean noConflict = jsonObject.optBoolean("noConflict");
            if (noConflict) {
                if (TextUtils.equals(apiName, "hideLoading")) {
                    hideWithoutConflict(true);
                } else if (TextUtils.equals(apiName, "hideToast")) {
                    hideWithoutConflict(false);
                }
            } else {
                hide();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hide();
        }
    }
}
