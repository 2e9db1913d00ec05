/*
 * Builds a dialog that shows a description, a suggestion and up to two buttons (positive and
 * negative). Callers set texts and listeners on the Builder, then call create(), which inflates
 * the layout, fills the text views and sets up each button from the values held at that moment. A
 * button whose text is null or empty is hidden. A shown button with a listener calls that listener
 * and then dismisses the dialog. The window background is made transparent, so only the inflated
 * layout is drawn.
 */
package com.baijiayun.liveuibase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baijiayun.liveuibase.R;

public class PPTErrorDialog extends Dialog {

    /**
     * Private, so a dialog can only be made through Builder.create().
     */
    private PPTErrorDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        public Context context;
        public String descriptionText;
        public String suggestionText;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call builds a new dialog from the current field values. Setters called after
         * create() do not change a dialog that was already returned.
         */
        public PPTErrorDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PPTErrorDialog dialog = new PPTErrorDialog(context);
            View view = inflater.inflate(R.layout.bjy_dialog_anim_ppt_overtime, null);
            dialog.addContentView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView description = view.findViewById(R.id.anim_ppt_error_description);
            description.setText(descriptionText);
            TextView suggestion = view.findViewById(R.id.anim_ppt_error_suggestion);
            suggestion.setText(suggestionText);

            // TextUtils.isEmpty covers both null and "", so either one hides the negative button,
            // and any listener passed with it is ignored.
            if (TextUtils.isEmpty(negativeText)) {
                view.findViewById(R.id.anim_ppt_error_negative_btn).setVisibility(View.GONE);
            } else {
                TextView negative = view.findViewById(R.id.anim_ppt_error_negative_btn);
                negative.setText(negativeText);
                // The listener is copied to a local so the lambda captures the value as it is now.
                // If the listener is null, no click handler is set, so the shown button neither
                // calls back nor closes the dialog.
                final DialogInterface.OnClickListener negativeClick = negativeListener;
                if (negativeListener != null) {
                    view.findViewById(R.id.anim_ppt_error_negative_btn).setOnClickListener(v -> {
                        negativeClick.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        dialog.dismiss();
                    });
                }
            }
            // This follows the same rules as the negative button: empty text hides the button, and
            // a null listener leaves it without a click handler.
            if (TextUtils.isEmpty(positiveText)) {
                view.findViewById(R.id.anim_ppt_error_positive_btn).setVisibility(View.GONE);
            } else {
                TextView positive = view.findViewById(R.id.anim_ppt_error_positive_btn);
                positive.setText(positiveText);
                final DialogInterface.OnClickListener positiveClick = positiveListener;
                if (positiveListener != null) {
                    view.findViewById(R.id.anim_ppt_error_positive_btn).setOnClickListener(v -> {
                        positiveClick.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        dialog.dismiss();
                    });
                }
            }
            dialog.setContentView(view);
            // A transparent window background lets the layout's own shape and corners show,
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            return dialog;
        }

        public Builder setDescriptionText(String descriptionText) {
            this.descriptionText = descriptionText;
            return this;
        }

        public Builder setSuggestionText(String suggestionText) {
            this.suggestionText = suggestionText;
            return this;
        }

        /**
         * Passing null or empty text hides the positive button when create() runs.
         */
        public Builder setPositive(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegative(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }
    }

}
