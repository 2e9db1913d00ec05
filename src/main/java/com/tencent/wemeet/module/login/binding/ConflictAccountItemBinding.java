/*
 * Binds a conflict-account row made of an icon and a text inside a LinearLayout root. inflate
 * builds the row from its layout and hands the new view to bind. bind looks up both children and
 * throws an exception naming the first one it cannot find.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;

public final class ConflictAccountItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView conflictItemIcon;

    @NonNull
    public final TextView conflictItemText;

    private ConflictAccountItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView conflictItemIcon,
            @NonNull TextView conflictItemText) {
        this.rootView = rootView;
        this.conflictItemIcon = conflictItemIcon;
        this.conflictItemText = conflictItemText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static ConflictAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that the row's own root is returned. Passing parent
        // still lets the inflater build the row's layout parameters from it.
        View root = inflater.inflate(R.layout.wm_login_conflict_account_item, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binds the new row root, not parent, so lookups stay inside this row.
        return bind(root);
    }

    @NonNull
    public static ConflictAccountItemBinding bind(@NonNull View rootView) {
        int id;
        // Stores each ID before its lookup and exits on the first null, so id names the missing
        // child.
        missingId: {
            id = R.id.conflictItemIcon;
            ImageView conflictItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (conflictItemIcon == null) {
                break missingId;
            }

            id = R.id.conflictItemText;
            TextView conflictItemText = ViewBindings.findChildViewById(rootView, id);
            if (conflictItemText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both children have been found.
            return new ConflictAccountItemBinding((LinearLayout) rootView, conflictItemIcon, conflictItemText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
