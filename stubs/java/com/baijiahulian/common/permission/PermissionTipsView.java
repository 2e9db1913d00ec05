// Stand-in for the live-class SDK's permission tip (part of its common library, not in the tree):
// the view shown while a permission is asked for, with the permission's icon, name and why it is
// needed, laid out top to bottom in portrait and side by side in landscape.
package com.baijiahulian.common.permission;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionTipsView extends LinearLayout {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView messageView;

    public PermissionTipsView(Context context) {
        super(context);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        messageView = new TextView(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(titleView);
        texts.addView(messageView);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(iconView);
        addView(texts);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public String getMessage() {
        return messageView.getText().toString();
    }

    public static class Builder {
        private final Context context;
        private int icon;
        private String title;
        private String message;
        private boolean portrait = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** true: the tip is laid out for a portrait screen (icon above the texts). */
        public Builder setOrientation(boolean portrait) {
            this.portrait = portrait;
            return this;
        }

        public PermissionTipsView build() {
            PermissionTipsView view = new PermissionTipsView(context);
            view.setOrientation(portrait ? VERTICAL : HORIZONTAL);
            if (icon != 0) {
                view.iconView.setImageResource(icon);
            }
            view.titleView.setText(title);
            view.messageView.setText(message);
            return view;
        }
    }
}
