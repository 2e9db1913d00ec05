/*
 * A text view that adds no behaviour of its own to AppCompatTextView. Each of its three
 * constructors only passes its arguments to the matching superclass constructor, so it can be
 * created in code or inflated from layout XML like its parent.
 */
package org.jaltavia.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CustomMultiLineTextView extends AppCompatTextView {
    public CustomMultiLineTextView(Context context) {
        super(context);
    }

    public CustomMultiLineTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMultiLineTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
