/*
 * Lays out steps in a horizontal row, and rebuilds every child view from the step list and the
 * stored colours, text size and icons whenever any of them changes. Each setter stores its value
 * and calls rebuild at once, so a chain of five setters rebuilds the row five times and only the
 * last result stays. The step list is kept by reference: if a StepBean's state changes later, the
 * row shows it only after some setter runs rebuild again.
 */
package com.github.library.widget.java.step;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of steps: each step shows its icon (done, current or not reached) over its text, and the
 * steps are joined by lines coloured by whether the step before them is done. The setters return
 * the view so they can be chained.
 */
public class HorizontalStepView extends LinearLayout {
    private List<StepBean> steps = new ArrayList<>();
    /**
     * The text size is in sp and applies to every step label.
     */
    private int textSize = 14;
    /**
     * All four colours are opaque white until they are set.
     */
    private int completedLineColor = 0xFFFFFFFF;
    private int unCompletedLineColor = 0xFFFFFFFF;
    private int completedTextColor = 0xFFFFFFFF;
    private int unCompletedTextColor = 0xFFFFFFFF;
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        // A null list is replaced with an empty one, which leaves the row with no children.
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        rebuild();
        return this;
    }

    public List<StepBean> getStepViewTexts() {
        return steps;
    }

    public HorizontalStepView setTextSize(int textSize) {
        this.textSize = textSize;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        rebuild();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        rebuild();
        return this;
    }

    private void rebuild() {
        // The old children are cleared first, so the row holds exactly one set of items. For n
        // steps it ends with 2n-1 children; for example, 3 steps give item, line, item, line,
        // item.
        removeAllViews();
        Context context = getContext();
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            if (i > 0) {
                View line = new View(context);
                // A line's colour follows the step on its left. It uses the completed colour only
                // when that step is done, so the line leading into the current step is
                // completed-coloured when the step before it is done.
                line.setBackgroundColor(steps.get(i - 1).getState() == StepBean.STEP_COMPLETED
                        ? completedLineColor : unCompletedLineColor);
                // Width 0 with weight 1 makes the lines share equally the width the items leave
                // over; the line height is 2 pixels.
                addView(line, new LayoutParams(0, 2, 1f));
            }
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            // Any state other than done or current, including -1 and any unknown value, gets the
            // default icon. A null icon leaves the image empty.
            switch (step.getState()) {
                case StepBean.STEP_COMPLETED:
                    icon.setImageDrawable(completeIcon);
                    break;
                case StepBean.STEP_CURRENT:
                    icon.setImageDrawable(attentionIcon);
                    break;
                default:
                    icon.setImageDrawable(defaultIcon);
            }
            item.addView(icon);
            TextView text = new TextView(context);
            text.setText(step.getName());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            // Only steps not yet reached use the uncompleted text colour; the current step's text
            // is coloured like a done step.
            text.setTextColor(step.getState() == StepBean.STEP_UNDO ? unCompletedTextColor : completedTextColor);
            item.addView(text);
            addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
