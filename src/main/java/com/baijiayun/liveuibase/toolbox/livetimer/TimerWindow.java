/*
 * A floating timer panel with four one-digit fields (two for minutes, two for seconds), a
 * count-down/count-up pair, a start/pause/continue button and an end button. The fields are read
 * into total seconds and sent to the presenter as start, pause or end requests. The presenter
 * drives the view back through setButtonState, setTimer, showCountDown and showTimerEnd. The
 * string in buttonState decides what a publish click does, and setButtonState also sets editable
 * and enables or disables the inputs. setPresenter has to run before any click or onDestroy,
 * because those paths call presenter without a null check.
 */
package com.baijiayun.liveuibase.toolbox.livetimer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.SoundPool;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.baijiayun.bjyutils.drawable.DrawableBuilder;
import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.livebase.utils.ThemeDataUtil;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.base.BaseWindow;

public class TimerWindow extends BaseWindow implements TimerContract.View {

    public EditText minFirstEdit;
    public EditText secFirstEdit;
    public EditText minSecondEdit;
    public EditText secSecondEdit;
    public CheckedTextView countDownView;
    public CheckedTextView countUpView;
    public CheckedTextView publishView;
    public SoundPool soundPool;
    public Context context;
    /**
     * Seconds sent on start and pause, replaced only when startTimer runs in the "start" state, so
     * a continue resends the value stored at the first start.
     */
    public long savedSeconds;
    /**
     * Empty until setButtonState is called, and only "start" lets startTimer store new input in
     * savedSeconds.
     */
    public String buttonState = "";
    /**
     * Set false in "continue" and "pause" and true in "start", then pushed to the inputs by
     * setInputEnabled.
     */
    public boolean editable = true;

    public TimerContract.Presenter presenter;


    public TimerWindow(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        publishView = (CheckedTextView) $.id(R.id.tv_publish).view();

        minFirstEdit = (EditText) $.id(R.id.dialog_timer_et_min_first).view();
        minSecondEdit = (EditText) $.id(R.id.dialog_timer_et_min_second).view();
        secFirstEdit = (EditText) $.id(R.id.dialog_timer_et_second_first).view();
        secSecondEdit = (EditText) $.id(R.id.dialog_timer_et_second_second).view();
        minSecondEdit.setTextColor(ThemeDataUtil.getColorSelectMainText2Warning(context));
        secSecondEdit.setTextColor(ThemeDataUtil.getColorSelectMainText2Warning(context));
        // All four digit fields share one focus listener and one editor listener, so a done action
        // clears focus and the focus listener then tidies the text.
        minSecondEdit.setOnFocusChangeListener(focusListener);
        secSecondEdit.setOnFocusChangeListener(focusListener);
        minSecondEdit.setOnEditorActionListener(editorActionListener);
        secSecondEdit.setOnEditorActionListener(editorActionListener);


        minFirstEdit.setTextColor(ThemeDataUtil.getColorSelectMainText2Warning(context));
        secFirstEdit.setTextColor(ThemeDataUtil.getColorSelectMainText2Warning(context));
        countDownView = (CheckedTextView) $.id(R.id.dialog_timer_tv_count_down).view();
        countUpView = (CheckedTextView) $.id(R.id.dialog_timer_tv_count_up).view();
        minFirstEdit.setOnFocusChangeListener(focusListener);
        secFirstEdit.setOnFocusChangeListener(focusListener);
        minFirstEdit.setOnEditorActionListener(editorActionListener);
        secFirstEdit.setOnEditorActionListener(editorActionListener);

        // A "pause" label means the timer is running, so a click pauses it and applies editable,
        // which pause has just set false through setButtonState("continue"). Any other state
        // starts the timer from the fields.
        $.id(R.id.tv_publish).clicked(v -> {
            if (buttonState.equals("pause")) {
                pause();
                setModeEnabled(editable);
            } else {
                startTimer(readInputSeconds());
            }
        });
        ((CheckedTextView) $.id(R.id.tv_publish).view()).setTextColor(ThemeDataUtil.getColorCheckWhite2MainText(context));
        $.id(R.id.dialog_end).clicked(v -> {
            // Ends the timer on the presenter side first, then zeros the fields and returns the
            // button to "start".
            presenter.requestTimerEnd();
            resetTimer();
            $.id(R.id.dialog_end).gone();
        });

        $.id(R.id.dialog_timer_exit).clicked(v -> {
            routerListener.onDismissAdminTimer();
        });


        // The two mode views act as a radio pair: checking one unchecks the other, and isCountDown
        // reads only the count-down view.
        countDownView.setOnClickListener(v -> {
            countUpView.setChecked(false);
            countDownView.setChecked(true);
        });
        countUpView.setOnClickListener(v -> {
            countUpView.setChecked(true);
            countDownView.setChecked(false);
        });
    }

    /**
     * The presenter gets savedSeconds, not the digits shown, so a pause sends the value stored at
     * start.
     */
    private void pause() {
        setButtonState("continue");
        presenter.requestTimerPause(0, savedSeconds, isCountDown());
    }

    private void resetTimer() {
        setTimer(0);
        setButtonState("start");
    }

    /**
     * Losing focus rewrites the field through Integer.parseInt, so "07" becomes "7" and an empty
     * field becomes "0". Gaining focus moves the cursor to the end.
     */
    public View.OnFocusChangeListener focusListener = (v, hasFocus) -> {
        if (v instanceof EditText) {
            EditText editText = ((EditText) v);
            if (!hasFocus) {
                editText.setText(String.valueOf(editText.getText().length() > 0 ? Integer.parseInt(editText.getText().toString()) : 0));
            } else {
                editText.setSelection(editText.getText().length());
            }
            // When the last seconds digit gains focus, focus is kept on it and the soft
            // keyboard is requested.
            if (v.getId() == R.id.dialog_timer_et_second_second && hasFocus) {
                secSecondEdit.requestFocus();
                showInput(context, secSecondEdit);
            }
        }
    };

    /**
     * Asks the input method service to show the soft keyboard for the given view, with no extra
     * flags.
     */
    public static void showInput(Context context, View v) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(v, 0);
    }

    /**
     * Clearing focus makes the focus listener tidy the field, and returning false leaves the
     * action unconsumed.
     */
    public TextView.OnEditorActionListener editorActionListener = (v, actionId, event) -> {
        v.clearFocus();
        return false;
    };

    /**
     * Returns min*60 + sec. For example, fields 1,5,3,0 give 15*60 + 30 = 930.
     */
    public final long readInputSeconds() {
        long min, sec;
        min = sec = 0;
        try {
            // Each field holds one digit, so minutes = first*10 + second. For example, "1","5"
            // gives 15 minutes. An empty field counts as 0. If any other field fails to parse, what
            // was computed so far is kept and the rest stays 0, so one bad field can zero the whole result.
            min = parseField(minFirstEdit) * 10 + parseField(minSecondEdit);
            sec = parseField(secFirstEdit) * 10 + parseField(secSecondEdit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return min * 60 + sec;
    }

    /**
     * Long.parseLong throws NumberFormatException on non-numeric text, and readInputSeconds
     * catches it.
     */
    private static long parseField(EditText editText) {
        String text = editText.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Long.parseLong(text);
    }

    public final boolean isCountDown() {
        return ((CheckedTextView) $.id(R.id.dialog_timer_tv_count_down).view()).isChecked();
    }

    @Override
    public View onCreateView(Context context) {
        return View.inflate(context, R.layout.bjy_base_fragment_timer, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        if (soundPool != null)
            soundPool.release();
    }

    /**
     * Reads the fields again, so startTimer's check ignores its time argument.
     */
    public final boolean hasValidTime() {
        return readInputSeconds() > 0;
    }

    /**
     * Zero input is refused with a toast naming the current mode. After a start request the window
     * calls its own onDestroy, which unsubscribes the presenter and releases any sound pool.
     */
    public final void startTimer(long time) {
        if (!hasValidTime()) {
            showToastMessage(getString(R.string.timer_error_tip, isCountDown() ? getString(R.string.timer_countdown) : getString(R.string.timer_countup)));
            return;
        }

        if (buttonState.equals("start")) {
            savedSeconds = time;
        }
        presenter.requestTimerStart(0, savedSeconds, isCountDown());
        onDestroy();
    }

    public final void setModeEnabled(boolean enabled) {
        $.id(R.id.dialog_timer_tv_count_down).view().setEnabled(enabled);
        $.id(R.id.dialog_timer_tv_count_up).view().setEnabled(enabled);
    }

    public void setAllowMove(boolean enable) {
        allowTouch = enable;
    }

    @Override
    public void setButtonState(String buttonState) {
        // An empty value is ignored. An unknown value is still stored but leaves editable
        // unchanged, and either way the inputs are then re-enabled or disabled to match.
        if (TextUtils.isEmpty(buttonState)) return;

        switch (buttonState) {
            case "continue":
                editable = false;
                showTimerPause(true);
                publishView.setText(getString(R.string.timer_continue));
                $.id(R.id.dialog_end).visible();
                break;
            case "pause":
                editable = false;
                showTimerPause(false);
                publishView.setText(getString(R.string.live_timer_pause_count));
                $.id(R.id.dialog_end).visible();
                break;
            case "start":
                editable = true;
                showTimerPause(false);
                publishView.setText(getString(R.string.timer_start));
                $.id(R.id.dialog_end).gone();
                break;
            default:
                break;
        }
        this.buttonState = buttonState;
        setInputEnabled(editable);
    }

    @Override
    public void setTimer(long timer) {
        long min = timer / 60;
        long sec = timer % 60;
        minFirstEdit.setText(String.valueOf(min / 10));
        minSecondEdit.setText(String.valueOf(min % 10));
        secFirstEdit.setText(String.valueOf(sec / 10));
        secSecondEdit.setText(String.valueOf(sec % 10));
    }

    @Override
    public void showCountDown(boolean countDown) {
        countDownView.setChecked(countDown);
        countUpView.setChecked(!countDown);
    }

    @Override
    public void showTimerEnd() {
        if (soundPool != null)
            soundPool.release();

        soundPool = UtilsKt.playAudio(context, com.baijiayun.liveuibase.R.raw.timer_end);
        resetTimer();
    }

    @Override
    public void showTimerPause(boolean showPause) {
        $.id(R.id.dialog_base_title).text(getString(showPause ? R.string.timer_pause_tip : R.string.timer));
    }

    @Override
    public void showViewWarning(boolean showWarning) {
        minFirstEdit.setSelected(showWarning);
        secFirstEdit.setSelected(showWarning);
        minSecondEdit.setSelected(showWarning);
        secSecondEdit.setSelected(showWarning);
    }

    /**
     * Also enables or disables the mode pair, which setModeEnabled does on its own.
     */
    public final void setInputEnabled(boolean enable) {
        minFirstEdit.setEnabled(enable);
        secFirstEdit.setEnabled(enable);
        minSecondEdit.setEnabled(enable);
        secSecondEdit.setEnabled(enable);
        countDownView.setEnabled(enable);
        countUpView.setEnabled(enable);
        if (enable) {
            minFirstEdit.setSelected(false);
            secFirstEdit.setSelected(false);
            minSecondEdit.setSelected(false);
            secSecondEdit.setSelected(false);
        }
    }


    @Override
    public void setPresenter(TimerContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.subscribe();
        if (presenter.isLiveEE()) {
            DrawableBuilder drawableBuilder = new DrawableBuilder().rectangle()
                    .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color));
            if (context instanceof Activity && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                drawableBuilder.cornerRadii(UtilsKt.getDp(12), 0, 0, UtilsKt.getDp(12));
            } else {
                drawableBuilder.cornerRadii(UtilsKt.getDp(12), UtilsKt.getDp(12), 0, 0);
            }
            view.setBackground(drawableBuilder.build());
            allowTouch = false;
        } else {
            view.setBackground(ThemeDataUtil.getCommonWindowBg(context));
            allowTouch = true;
        }
    }
}
