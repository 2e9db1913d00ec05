/*
 * Binds the three required children of a DocsIconView root: two ImageViews (iv, newIcon) and a
 * TextView (nameTV). bind checks them in the order iv, nameTV, newIcon and throws a
 * NullPointerException naming the first one absent. Only a complete set yields a binding, whose
 * getRoot and getRootView both return the cast root.
 */
package com.tencent.wemeet.module.docs.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.docs.R;
import com.tencent.wemeet.module.docs.view.DocsIconView;

public final class DocsIconBinding implements ViewBinding {
    @NonNull
    private final DocsIconView rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView newIcon;

    private DocsIconBinding(@NonNull DocsIconView rootView, @NonNull ImageView icon,
            @NonNull TextView nameText, @NonNull ImageView newIcon) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
        this.newIcon = newIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public DocsIconView getRootView() {
        return rootView;
    }

    @NonNull
    public static DocsIconBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv;
            // The assignment target decides the expected type. A view with id iv that is not an
            // ImageView throws ClassCastException, not the missing-view error.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.nameTV;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.newIcon;
            ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
            if (newIcon == null) {
                break missingId;
            }

            // The root is cast to DocsIconView only here, after all three lookups succeed.
            return new DocsIconBinding((DocsIconView) rootView, icon, nameText, newIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
