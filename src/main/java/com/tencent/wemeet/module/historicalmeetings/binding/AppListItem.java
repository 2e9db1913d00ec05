/*
 * Binds one app row whose root is a LinearLayout: an icon, a title and an arrow found as children,
 * plus appLayout, which is the root itself rather than a child. bind checks appIcon, appTitle and
 * headerArrow in that order and throws a NullPointerException naming the first missing id.
 * HistoricalAppListBinding calls this bind on each of its four included rows.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class AppListItem implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView appIcon;

    /**
     * Holds the same object as rootLayout; no separate view is looked up for it.
     */
    @NonNull
    public final LinearLayout appLayout;

    @NonNull
    public final TextView appTitle;

    @NonNull
    public final ImageView headerArrow;

    private AppListItem(@NonNull LinearLayout rootLayout, @NonNull ImageView appIcon,
            @NonNull LinearLayout appLayout, @NonNull TextView appTitle,
            @NonNull ImageView headerArrow) {
        this.rootLayout = rootLayout;
        this.appIcon = appIcon;
        this.appLayout = appLayout;
        this.appTitle = appTitle;
        this.headerArrow = headerArrow;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static AppListItem bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.appIcon;
            ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
            if (appIcon == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException once appIcon is found, before appTitle or headerArrow are
            // checked.
            LinearLayout appLayout = (LinearLayout) rootView;

            id = R.id.appTitle;
            TextView appTitle = ViewBindings.findChildViewById(rootView, id);
            if (appTitle == null) {
                break missingId;
            }

            id = R.id.headerArrow;
            ImageView headerArrow = ViewBindings.findChildViewById(rootView, id);
            if (headerArrow == null) {
                break missingId;
            }

            return new AppListItem((LinearLayout) rootView, appIcon, appLayout, appTitle,
                    headerArrow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
