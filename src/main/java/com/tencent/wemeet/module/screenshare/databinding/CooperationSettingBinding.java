/*
 * Binds a CooperationSettingView root to its two check boxes, header, permission row and title
 * text. bind() checks the children in a fixed order and throws NullPointerException naming the
 * first id it cannot find. There is no inflate(), so the view must already exist when bind() is
 * called.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.CooperationSettingView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class CooperationSettingBinding implements ViewBinding {
    @NonNull
    public final CheckBox allowAddCheckBox;

    @NonNull
    public final CheckBox showNameCheckBox;

    /**
     * Holds the same object as root: bind() fills it by casting the bound view, not by an id
     * lookup.
     */
    @NonNull
    public final CooperationSettingView settingView;

    @NonNull
    public final HeaderView headerView;

    @NonNull
    public final LinearLayout allowCooperationLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    private final CooperationSettingView root;

    private CooperationSettingBinding(@NonNull CooperationSettingView root,
            @NonNull CheckBox allowAddCheckBox, @NonNull CheckBox showNameCheckBox,
            @NonNull CooperationSettingView settingView, @NonNull HeaderView headerView,
            @NonNull LinearLayout allowCooperationLayout, @NonNull TextView titleView) {
        this.root = root;
        this.allowAddCheckBox = allowAddCheckBox;
        this.showNameCheckBox = showNameCheckBox;
        this.settingView = settingView;
        this.headerView = headerView;
        this.allowCooperationLayout = allowCooperationLayout;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootSettingView();
    }

    @NonNull
    public CooperationSettingView getRootSettingView() {
        return root;
    }

    @NonNull
    public static CooperationSettingBinding bind(@NonNull View view) {
        int id;
        // Because id is assigned before each search, a break out of this block leaves it naming
        // the missing view. The message built below uses that id.
        missingId: {
            id = R.id.cbAllowAddCooperate;
            CheckBox allowAddCheckBox = ViewBindings.findChildViewById(view, id);
            if (allowAddCheckBox == null) {
                break missingId;
            }

            id = R.id.cbShowCooperatorName;
            CheckBox showNameCheckBox = ViewBindings.findChildViewById(view, id);
            if (showNameCheckBox == null) {
                break missingId;
            }

            // Cast directly rather than looked up, so it can never trigger the missing-id path. A
            // root of another type fails here with ClassCastException before the remaining lookups
            // run.
            CooperationSettingView settingView = (CooperationSettingView) view;

            id = R.id.headerView;
            HeaderView headerView = ViewBindings.findChildViewById(view, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.layoutAllowCooperation;
            LinearLayout allowCooperationLayout = ViewBindings.findChildViewById(view, id);
            if (allowCooperationLayout == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            // settingView and the root argument are the same view passed twice.
            return new CooperationSettingBinding((CooperationSettingView) view, allowAddCheckBox, showNameCheckBox, settingView, headerView, allowCooperationLayout, titleView);
        }
        // getResourceName turns the failing id into a readable name for the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
