// Stand-in for the allen SuperTextView library (not served on Maven Central): a row with a left
// and a right text.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public class SuperTextView extends RelativeLayout {
    private final TextView left;
    private final TextView right;
    private SwitchCompat rightSwitch;
    private ImageView rightIcon;

    /** A tap on the whole row. */
    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new TextView(context);
        right = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(left, lp);
        LayoutParams rp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rp.addRule(ALIGN_PARENT_RIGHT);
        rp.addRule(CENTER_VERTICAL);
        right.setGravity(Gravity.END);
        addView(right, rp);
        // The left text given in the layout (sLeftTextString), as a string or a string resource.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            // Only sLeftTextString sets a text in this stub; the library's SuperTextView also
            // reads its other attributes, such as sRightTextString, sCenterTextString and the icon
            // attributes, all of which this stub ignores.
            if (!"sLeftTextString".equals(attrs.getAttributeName(i))) continue;
            int res = attrs.getAttributeResourceValue(i, 0);
            left.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(i));
        }
        // A row whose right side is a switch (sRightViewType="switch"): the library's switch, with
        // its id sRightSwitchId, which screens look up.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("sRightViewType".equals(attrs.getAttributeName(i)) && "switch".equals(attrs.getAttributeValue(i))) {
                rightSwitch();
            }
        }
    }

    private SwitchCompat rightSwitch() {
        if (rightSwitch == null) {
            rightSwitch = new SwitchCompat(getContext());
            int id = getResources().getIdentifier("sRightSwitchId", "id", getContext().getPackageName());
            if (id != 0) rightSwitch.setId(id);
            LayoutParams sp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            sp.addRule(ALIGN_PARENT_RIGHT);
            sp.addRule(CENTER_VERTICAL);
            removeView(right);
            addView(rightSwitch, sp);
        }
        return rightSwitch;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    public SuperTextView setSwitchIsChecked(boolean checked) {
        rightSwitch().setChecked(checked);
        return this;
    }

    public boolean getSwitchIsChecked() {
        return rightSwitch != null && rightSwitch.isChecked();
    }

    public SuperTextView setLeftString(CharSequence text) {
        left.setText(text);
        return this;
    }

    public String getLeftString() {
        return left.getText().toString();
    }

    public SuperTextView setRightString(CharSequence text) {
        right.setText(text);
        return this;
    }

    public String getRightString() {
        return right.getText().toString();
    }

    public TextView getLeftTextView() {
        return left;
    }

    public TextView getRightTextView() {
        return right;
    }

    /** The right side's image (an avatar row's picture), before the right text. */
    public ImageView getRightIconIV() {
        if (rightIcon == null) {
            rightIcon = new ImageView(getContext());
            rightIcon.setId(View.generateViewId());
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            LayoutParams ip = new LayoutParams(size, size);
            ip.addRule(ALIGN_PARENT_RIGHT);
            ip.addRule(CENTER_VERTICAL);
            addView(rightIcon, ip);
            LayoutParams rp = (LayoutParams) right.getLayoutParams();
            rp.removeRule(ALIGN_PARENT_RIGHT);
            rp.addRule(LEFT_OF, rightIcon.getId());
            right.setLayoutParams(rp);
        }
        return rightIcon;
    }
}
