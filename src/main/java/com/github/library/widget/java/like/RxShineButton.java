package com.github.library.widget.java.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A like button: a checkable image that switches its selected (checked) look when tapped and tells
 * a listener; the change may be animated with a short pulse.
 */
public class RxShineButton extends AppCompatImageView {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    private boolean checked;
    private OnCheckedChangeListener listener;

    public RxShineButton(Context context) {
        this(context, null);
    }

    public RxShineButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> toggleChecked());
    }

    public boolean isChecked() {
        return checked;
    }

    /** Sets the state; {@code anim} pulses the button, {@code callListener} tells the listener. */
    public void setChecked(boolean checked, boolean anim, boolean callListener) {
        this.checked = checked;
        setSelected(checked);
        if (anim && checked) {
            animate().cancel();
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(250).start();
        }
        if (callListener && listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setChecked(boolean checked) {
        setChecked(checked, false, false);
    }

    /** Flips the state with the pulse and tells the listener, as a tap does. */
    public void toggleChecked() {
        setChecked(!checked, true, true);
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
}
