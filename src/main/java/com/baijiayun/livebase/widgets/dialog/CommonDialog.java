/*
 * A configurable confirmation dialog. The chained setters only store text, colours, listeners and
 * sizes in fields, and return the dialog. The first show() runs onCreate, which fills the inflated
 * layout from those fields; the ChoiceMode code decides which of the negative, blue and red
 * buttons appear. onStart then sizes the window and sets its background. Setters read by onCreate
 * must be called before the first show. Every button click calls its listener, if one is set, and
 * then dismisses.
 */
package com.baijiayun.livebase.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.bjyutils.log.LPLogger;
import com.baijiayun.livebase.R;
import com.baijiayun.livebase.base.BaseDialog;
import com.baijiayun.livebase.utils.ThemeDataUtil;

public class CommonDialog extends BaseDialog {

    private final Context context;
    private String titleText;
    /**
     * Package-private flag read only in onCreate; it is set together with its listener through
     * setStudyReportBtn.
     */
    boolean showStudyReport;
    private String mainDisplayText;
    private String subtitleDisplayText;
    private String positiveText;
    /**
     * The button chosen in onCreate, blue or red, or null if no positive button is shown;
     * refreshPositive uses it to update the text while the dialog is on screen.
     */
    private TextView positive;
    private String negativeText;
    /**
     * Stays 0 unless setIconDrawableId is called; onCreate hides the icon when this id gives no
     * drawable.
     */
    private int iconDrawableId;

    private DialogInterface.OnClickListener onNegativeClickListener;
    private DialogInterface.OnClickListener onPositiveClickListener;
    private DialogInterface.OnClickListener onStudyReportClickListener;

    /**
     * Applied to the window in onStart, so a change through setWindowSize shows the next time the
     * dialog starts.
     */
    private int windowWidth;
    private int windowHeight;
    private Drawable windowBg;
    private ChoiceMode choiceMode;
    private boolean isShowTitleBar;
    /**
     * The boxed Integer style fields are null when not set, and null keeps the value from the
     * layout or theme.
     */
    private Integer mainTextSize;
    private Integer mainTextColor;
    private Integer subtitleTextColor;
    private Integer negativeButtonTextColor;
    private Integer confirmButtonTextColor;
    /**
     * Gray picks the theme's negative text colour, Red picks the warning colour; an explicit
     * negativeButtonTextColor overrides both.
     */
    private NegativeType negativeType = NegativeType.Gray;
    private Drawable customConfirmButtonBg;
    private Drawable customNegativeButtonBg;

    public CommonDialog(@NonNull Context context, ChoiceMode choiceMode) {
        this(context, choiceMode, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    /**
     * Width defaults to a dimension resource and height to WRAP_CONTENT until setWindowSize
     * overrides them.
     */
    public CommonDialog(@NonNull Context context, ChoiceMode choiceMode, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        this.choiceMode = choiceMode;

        this.windowWidth = context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_dialog_container_width);
        this.windowHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        wrapper.setGravity(Gravity.CENTER);
        // With a non-null root the inflater attaches the layout to wrapper and returns wrapper, so
        // container is the centring LinearLayout and all lookups search under it.
        View container = inflater.inflate(R.layout.uibase_base_dialog_layout, wrapper);
        setContentView(container);

        ImageView icon = container.findViewById(R.id.bjysc_base_dialog_icon);
        TextView mainDisplay = container.findViewById(R.id.bjysc_base_dialog_main_display);
        TextView subtitle = container.findViewById(R.id.bjysc_base_dialog_subtitle);
        TextView negative = container.findViewById(R.id.bjysc_base_dialog_negative);
        TextView blue = container.findViewById(R.id.bjysc_base_dialog_positive_blue);
        TextView red = container.findViewById(R.id.bjysc_base_dialog_positive_red);
        TextView studyReport = container.findViewById(R.id.bjysc_base_dialog_show_study_report);
        RelativeLayout titleContainer = container.findViewById(R.id.rl_title_container);

        Drawable iconDrawable = null;
        // An id that cannot be resolved throws; the exception is logged and the icon is hidden
        // rather than failing the dialog.
        try {
            iconDrawable = ContextCompat.getDrawable(context, iconDrawableId);
        } catch (Exception e) {
            LPLogger.e("CommonDialog", "iconDrawableId:(" + iconDrawableId + ") not found!!");
        }
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable);
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }

        mainDisplay.setText(mainDisplayText);
        if (TextUtils.isEmpty(subtitleDisplayText)) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setText(subtitleDisplayText);
            subtitle.setVisibility(View.VISIBLE);
        }


        if (TextUtils.isEmpty(negativeText)) {
            negative.setVisibility(View.GONE);
        } else {
            // Negative shows only for a negative code (Double_Blue -1, Double_Red -2) or
            // Single_Negative (3); with Single_Blue (1) the text is set but the button is hidden.
            if (choiceMode.code < 0 || choiceMode.code == ChoiceMode.Single_Negative.code) {
                negative.setText(negativeText);
                int textColor;
                // Colour priority: an explicit colour first, then the Gray theme attribute, else
                // the warning colour for Red.
                if (negativeButtonTextColor != null) {
                    textColor = negativeButtonTextColor;
                } else if (negativeType == NegativeType.Gray) {
                    textColor = ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color);
                } else {
                    textColor = getContext().getResources().getColor(R.color.base_warning_color);
                }

                negative.setTextColor(textColor);

                // The listener receives this dialog and BUTTON_NEGATIVE, and the dialog is
                // dismissed whether or not a listener is set.
                negative.setOnClickListener(v -> {
                    if (onNegativeClickListener != null) {
                        onNegativeClickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dismiss();
                });
                if (customNegativeButtonBg != null) {
                    negative.setBackground(customNegativeButtonBg);
                }

            } else {
                negative.setVisibility(View.GONE);
            }
        }

        if (TextUtils.isEmpty(positiveText)) {
            blue.setVisibility(View.GONE);
            red.setVisibility(View.GONE);
        } else {
            // The magnitude of the code picks the colour, so single and double modes share a
            // button: Double_Red (-2) gives abs 2 and the red button, and its negative sign also
            // lets the negative button show.
            if (Math.abs(choiceMode.code) == ChoiceMode.Single_Blue.code) {
                positive = blue;
                red.setVisibility(View.GONE);
            } else if (Math.abs(choiceMode.code) == ChoiceMode.Single_Red.code) {
                positive = red;
                blue.setVisibility(View.GONE);
            }

            // positive stays null for None (0) and Single_Negative (3), and both coloured buttons
            // are then hidden.
            if (positive != null) {
                positive.setVisibility(View.VISIBLE);
                positive.setText(positiveText);
                positive.setOnClickListener(v -> {
                    if (onPositiveClickListener != null) {
                        onPositiveClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                    }
                    dismiss();
                });
                if (customConfirmButtonBg != null) {
                    positive.setBackground(customConfirmButtonBg);
                }
                if (confirmButtonTextColor != null) {
                    positive.setTextColor(confirmButtonTextColor);
                }
            } else {
                blue.setVisibility(View.GONE);
                red.setVisibility(View.GONE);
            }

        }
        // Nothing here hides the report button when the flag is false; its visibility then comes
        // from the layout.
        if (showStudyReport) {
            studyReport.setVisibility(View.VISIBLE);
            studyReport.setOnClickListener(v -> {
                if (onStudyReportClickListener != null) {
                    onStudyReportClickListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
                }
                dismiss();
            });
        }

        if (isShowTitleBar) {
            titleContainer.setVisibility(View.VISIBLE);
            TextView tvTitle = titleContainer.findViewById(R.id.tv_title);
            // An empty or null title falls back to a string resource.
            tvTitle.setText(TextUtils.isEmpty(titleText) ? context.getString(R.string.live_exit_hint_title) : titleText);
            ImageView ivClose = titleContainer.findViewById(R.id.iv_close);
            // Closing through the title bar only dismisses; no click listener is called.
            ivClose.setOnClickListener(v -> dismiss());
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        // Style overrides run last, so they replace any colour or size set above or in the layout.
        if (mainTextColor != null) {
            mainDisplay.setTextColor(mainTextColor);
        }
        if (mainTextSize != null) {
            // TextView.setTextSize(float) treats the value as scaled pixels (sp).
            mainDisplay.setTextSize(mainTextSize);
        }
        if (subtitleTextColor != null) {
            subtitle.setTextColor(subtitleTextColor);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = windowWidth;
        lp.height = windowHeight;
        getWindow().setAttributes(lp);
        // A custom background from setWindowBackground wins; otherwise a rounded drawable is built
        // with the theme window colour and a 1dp stroke.
        getWindow().setBackgroundDrawable(this.windowBg != null ? this.windowBg : new DrawableBuilder().solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeWidth(UtilsKt.getDp(1))
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke))
                .build());
    }

    /**
     * Before onCreate, this only stores the text; afterwards it also updates the visible positive
     * button.
     */
    public CommonDialog refreshPositive(String positiveText) {
        this.positiveText = positiveText;
        if (positive != null) {
            positive.setText(positiveText);
        }
        return this;
    }


    /**
     * Stores text for the custom title bar, which shows only after setTitleBarVisible(true); it
     * does not call Dialog.setTitle.
     */
    public CommonDialog setTitle(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * Read only in onCreate, so changing the mode after the first show has no visible effect.
     */
    public CommonDialog setDisplayMode(ChoiceMode choiceMode) {
        this.choiceMode = choiceMode;
        return this;
    }

    public CommonDialog setIconDrawableId(int iconDrawableId) {
        this.iconDrawableId = iconDrawableId;
        return this;
    }

    public CommonDialog setMainDisplayText(String mainDisplayText) {
        this.mainDisplayText = mainDisplayText;
        return this;
    }

    public CommonDialog setSubtitleDisplayText(String subtitleDisplayText) {
        this.subtitleDisplayText = subtitleDisplayText;
        return this;
    }

    public CommonDialog setPositive(String positiveText, DialogInterface.OnClickListener listener) {
        this.positiveText = positiveText;
        this.onPositiveClickListener = listener;
        return this;
    }

    public CommonDialog setNegative(String negativeText, DialogInterface.OnClickListener listener) {
        this.negativeText = negativeText;
        this.onNegativeClickListener = listener;
        return this;
    }

    public CommonDialog setStudyReportBtn(boolean showStudyReport, DialogInterface.OnClickListener listener) {
        this.showStudyReport = showStudyReport;
        this.onStudyReportClickListener = listener;
        return this;
    }

    /**
     * Values go straight into WindowManager.LayoutParams, so pixel sizes or
     * MATCH_PARENT/WRAP_CONTENT constants are accepted.
     */
    public CommonDialog setWindowSize(int width, int height) {
        this.windowWidth = width;
        this.windowHeight = height;
        return this;
    }

    public CommonDialog setWindowBackground(Drawable windowBg) {
        this.windowBg = windowBg;
        return this;
    }

    public CommonDialog setTitleBarVisible(boolean showTitleBar) {
        this.isShowTitleBar = showTitleBar;
        return this;
    }

    public CommonDialog setMainTextSize(int size) {
        this.mainTextSize = size;
        return this;
    }

    public CommonDialog setMainTextColor(@ColorInt int color) {
        this.mainTextColor = color;
        return this;
    }

    public CommonDialog setSubtitleTextColor(@ColorInt int color) {
        this.subtitleTextColor = color;
        return this;
    }

    public CommonDialog setNegativeButtonTextColor(@ColorInt int color) {
        this.negativeButtonTextColor = color;
        return this;
    }

    public CommonDialog setConfirmButtonTextColor(@ColorInt int color) {
        this.confirmButtonTextColor = color;
        return this;
    }

    public CommonDialog setNegativeType(NegativeType negativeType) {
        this.negativeType = negativeType;
        return this;
    }

    /**
     * Either drawable may be null, which keeps that button's layout background.
     */
    public CommonDialog setCustomButtonBg(Drawable confirmDrawable, Drawable negativeDrawable) {
        this.customConfirmButtonBg = confirmDrawable;
        this.customNegativeButtonBg = negativeDrawable;
        return this;
    }

    /**
     * Goes through Dialog.setCancelable, which decides whether back cancels the dialog.
     */
    public CommonDialog setCancelOnPressBack(boolean cancelOnPressBack) {
        super.setCancelable(cancelOnPressBack);
        return this;
    }

    public enum NegativeType {
        /**
         * 灰色，
         * </p>
         * 以下字体gray都代表灰色
         */
        Gray,

        /**
         * 红色
         * </p>
         * red代表红色
         */
        Red;

        /**
         * Returns a new array on each call, so callers may modify it.
         */
        public static CommonDialog.NegativeType[] allTypes() {
            return new CommonDialog.NegativeType[]{Gray, Red};
        }
    }


    /**
     * The sign of code marks a single (positive) or double (negative) layout and its magnitude
     * picks the positive colour: 1 blue, 2 red; 0 and 3 show no positive button.
     */
    public enum ChoiceMode {
        /**
         * neighter positive nor negative
         */
        None(0),

        /**
         * single negative
         * </p>
         * 单个gray文案底按钮
         */
        Single_Negative(3),

        /**
         * single display mode while positive btn with blue color
         */
        Single_Blue(1),

        /**
         * single display mode while positive btn with red color
         */
        Single_Red(2),

        /**
         * dual display mode while positive btn with blue color
         */
        Double_Blue(-1),

        /**
         * dual display mode while positive btn with red color
         */
        Double_Red(-2);


        public final int code;


        ChoiceMode(int code) {
            this.code = code;
        }

        /**
         * Returns a new array on each call, in declaration order.
         */
        public static ChoiceMode[] allModes() {
            return new ChoiceMode[]{
                    None, Single_Negative, Single_Blue, Single_Red, Double_Blue, Double_Red
            };
        }

    }
}
