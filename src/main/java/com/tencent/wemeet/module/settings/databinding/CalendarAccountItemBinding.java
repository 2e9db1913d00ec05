/*
 * Binds the account name text and the selected icon of one calendar account row, with the root
 * kept for getRoot. bind requires both views. If either is missing it throws a
 * NullPointerException naming the first one not found.
 */
package com.tencent.wemeet.module.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

/**
 * Binding for one row of the calendar account lists (wm_settings_item_calendar_acount).
 */
public final class CalendarAccountItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView accountNameText;

    @NonNull
    public final ImageView selectedIcon;

    /**
     * Private; instances come only from bind, after both views are found.
     */
    private CalendarAccountItemBinding(@NonNull View rootView, @NonNull TextView accountNameText,
            @NonNull ImageView selectedIcon) {
        this.rootView = rootView;
        this.accountNameText = accountNameText;
        this.selectedIcon = selectedIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarAccountItemBinding bind(@NonNull View rootView) {
        // id is reassigned only after the name text is found. So when this lookup fails, the
        // message names accountNameText, and otherwise it names selectedIcon.
        int id = R.id.accountNameText;
        TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
        if (accountNameText != null) {
            id = R.id.selectedIcon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon != null) {
                return new CalendarAccountItemBinding(rootView, accountNameText, selectedIcon);
            }
        }
        // Reached when either lookup returned null. getResourceName turns the id into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
