// Stand-in for the live SDK's bundled dialog library (not in the tree): a platform alert dialog
// built step by step with a title, a text or a list of items, and up to two buttons whose
// callbacks get the dialog and the button pressed.
package com.baijia.bjydialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends AlertDialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    protected MaterialDialog(Builder builder) {
        // This stub builds on the platform AlertDialog and its layout, whereas the library's
        // MaterialDialog draws its own material layout from the builder.
        super(builder.context);
        if (builder.title != null) setTitle(builder.title);
        if (builder.content != null) setMessage(builder.content);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (builder.positiveText != null) {
            // Only the positive and negative buttons are set up in this stub, so
            // DialogAction.NEUTRAL is never passed to a callback; the library's builder also
            // offers a neutral button.
            setButton(BUTTON_POSITIVE, builder.positiveText, (d, w) -> {
                if (builder.onPositive != null) builder.onPositive.onClick(this, DialogAction.POSITIVE);
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (d, w) -> {
                if (builder.onNegative != null) builder.onNegative.onClick(this, DialogAction.NEGATIVE);
            });
        }
        if (!builder.items.isEmpty()) {
            ListView list = new ListView(builder.context);
            list.setAdapter(new ArrayAdapter<>(builder.context, android.R.layout.simple_list_item_1, builder.items));
            list.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.itemsCallback != null) {
                    builder.itemsCallback.onSelection(this, view, position, builder.items.get(position));
                }
                dismiss();
            });
            setView(list);
        }
        setOnShowListener(d -> {
            colour(getButton(BUTTON_POSITIVE), builder.positiveColor);
            colour(getButton(BUTTON_NEGATIVE), builder.negativeColor);
            if (builder.negativeFocus && getButton(BUTTON_NEGATIVE) != null) {
                getButton(BUTTON_NEGATIVE).requestFocus();
            }
        });
    }

    private static void colour(Button button, Integer color) {
        if (button != null && color != null) button.setTextColor(color);
    }

    public static class Builder {
        protected final Context context;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        Integer positiveColor;
        Integer negativeColor;
        Integer widgetColor;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean negativeFocus;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;
        final List<CharSequence> items = new ArrayList<>();
        ListCallback itemsCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColorRes(int colorRes) {
            return positiveColor(androidx.core.content.ContextCompat.getColor(context, colorRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** The colour of the dialog's controls (here: its buttons, unless they have their own). */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            if (positiveColor == null) positiveColor = color;
            if (negativeColor == null) negativeColor = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder negativeFocus(boolean focus) {
            this.negativeFocus = focus;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder items(Collection<? extends CharSequence> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items.clear();
            for (CharSequence item : items) this.items.add(item);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.itemsCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
