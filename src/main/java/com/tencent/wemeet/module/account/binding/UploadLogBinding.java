/*
 * Holds the 22 views of an upload-log layout in final fields for the code that drives that screen.
 * The fields cover three push buttons, three table items, a text field, two plain divider views,
 * two view groups, text views, image views, a progress bar and a header. inflate merges the layout
 * into a parent supplied by the caller and binds that parent, so the parent becomes the root. bind
 * can also be called on a view tree that already exists. All 22 views are required, and the first
 * one missing stops binding with its resource name in the exception.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.uikit.widget.box.WMTextField;
import com.tencent.wemeet.uikit.widget.button.WMPushButton;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class UploadLogBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final WMPushButton btnUploadLogNegative;

    @NonNull
    public final WMPushButton btnUploadLogPositive;

    @NonNull
    public final WMPushButton btnUploadLogStart;

    /**
     * Declared as plain View, so a view of any class with this id satisfies bind; only the id is
     * checked.
     */
    @NonNull
    public final View dividerUploadLogDate;

    @NonNull
    public final View dividerUploadLogStartTime;

    @NonNull
    public final WMTextField etUploadLogDesc;

    /**
     * Two view groups, groupUploadEdit and groupUploading, are exposed as fields; which of the
     * other views sit inside them is decided by the layout, not by this class.
     */
    @NonNull
    public final ScrollView groupUploadEdit;

    @NonNull
    public final ConstraintLayout groupUploading;

    @NonNull
    public final WMTableItem tpUploadLogDate;

    @NonNull
    public final WMTableItem tpUploadLogEndTime;

    @NonNull
    public final WMTableItem tpUploadLogStartTime;

    @NonNull
    public final TextView tvUploadLogDescTitle;

    @NonNull
    public final TextView tvUploadLogProgress;

    @NonNull
    public final TextView tvUploadLogProgressStatus;

    @NonNull
    public final TextView tvUploadLogoDesc;

    @NonNull
    public final TextView tvUploadStatus;

    @NonNull
    public final HeaderView uploadLogHeaderView;

    @NonNull
    public final ImageView uploadLogLogo;

    @NonNull
    public final ProgressBar uploadLogProgressBar;

    @NonNull
    public final ImageView uploadLogProgressIcon;

    @NonNull
    public final ImageView uploadingLogLogo;

    /**
     * Private, so holders come only from bind, with every argument already checked for null.
     */
    private UploadLogBinding(@NonNull View rootView, @NonNull LinearLayout bottomLayout,
                             @NonNull WMPushButton btnUploadLogNegative, @NonNull WMPushButton btnUploadLogPositive,
                             @NonNull WMPushButton btnUploadLogStart, @NonNull View dividerUploadLogDate,
                             @NonNull View dividerUploadLogStartTime, @NonNull WMTextField etUploadLogDesc,
                             @NonNull ScrollView groupUploadEdit, @NonNull ConstraintLayout groupUploading,
                             @NonNull WMTableItem tpUploadLogDate, @NonNull WMTableItem tpUploadLogEndTime,
                             @NonNull WMTableItem tpUploadLogStartTime, @NonNull TextView tvUploadLogDescTitle,
                             @NonNull TextView tvUploadLogProgress, @NonNull TextView tvUploadLogProgressStatus,
                             @NonNull TextView tvUploadLogoDesc, @NonNull TextView tvUploadStatus,
                             @NonNull HeaderView uploadLogHeaderView, @NonNull ImageView uploadLogLogo,
                             @NonNull ProgressBar uploadLogProgressBar, @NonNull ImageView uploadLogProgressIcon,
                             @NonNull ImageView uploadingLogLogo) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.btnUploadLogNegative = btnUploadLogNegative;
        this.btnUploadLogPositive = btnUploadLogPositive;
        this.btnUploadLogStart = btnUploadLogStart;
        this.dividerUploadLogDate = dividerUploadLogDate;
        this.dividerUploadLogStartTime = dividerUploadLogStartTime;
        this.etUploadLogDesc = etUploadLogDesc;
        this.groupUploadEdit = groupUploadEdit;
        this.groupUploading = groupUploading;
        this.tpUploadLogDate = tpUploadLogDate;
        this.tpUploadLogEndTime = tpUploadLogEndTime;
        this.tpUploadLogStartTime = tpUploadLogStartTime;
        this.tvUploadLogDescTitle = tvUploadLogDescTitle;
        this.tvUploadLogProgress = tvUploadLogProgress;
        this.tvUploadLogProgressStatus = tvUploadLogProgressStatus;
        this.tvUploadLogoDesc = tvUploadLogoDesc;
        this.tvUploadStatus = tvUploadStatus;
        this.uploadLogHeaderView = uploadLogHeaderView;
        this.uploadLogLogo = uploadLogLogo;
        this.uploadLogProgressBar = uploadLogProgressBar;
        this.uploadLogProgressIcon = uploadLogProgressIcon;
        this.uploadingLogLogo = uploadingLogLogo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadLogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the throw after the block can name it.
        int id;
        // The lookups run in ASCII order of the field names, and that order decides which id gets
        // reported when several are missing. Example: if the three buttons are found but
        // dividerUploadLogDate is absent, the break leaves id at that id, and nothing after it is
        // looked up.
        missingId:
        {
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.btnUploadLogNegative;
            WMPushButton btnUploadLogNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadLogNegative == null) {
                break missingId;
            }

            id = R.id.btnUploadLogPositive;
            WMPushButton btnUploadLogPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadLogPositive == null) {
                break missingId;
            }

            id = R.id.btnUploadLogStart;
            WMPushButton btnUploadLogStart = ViewBindings.findChildViewById(rootView, id);
            if (btnUploadLogStart == null) {
                break missingId;
            }

            id = R.id.dividerUploadLogDate;
            View dividerUploadLogDate = ViewBindings.findChildViewById(rootView, id);
            if (dividerUploadLogDate == null) {
                break missingId;
            }

            id = R.id.dividerUploadLogStartTime;
            View dividerUploadLogStartTime = ViewBindings.findChildViewById(rootView, id);
            if (dividerUploadLogStartTime == null) {
                break missingId;
            }

            id = R.id.etUploadLogDesc;
            // findChildViewById is generic and returns its match unchecked, so a view with this id
            // but the wrong class fails with ClassCastException at this assignment rather than
            // with the missing-view message.
            WMTextField etUploadLogDesc = ViewBindings.findChildViewById(rootView, id);
            if (etUploadLogDesc == null) {
                break missingId;
            }

            id = R.id.groupUploadEdit;
            ScrollView groupUploadEdit = ViewBindings.findChildViewById(rootView, id);
            if (groupUploadEdit == null) {
                break missingId;
            }

            id = R.id.groupUploading;
            ConstraintLayout groupUploading = ViewBindings.findChildViewById(rootView, id);
            if (groupUploading == null) {
                break missingId;
            }

            id = R.id.tpUploadLogDate;
            // The same applies to the three table-item lookups: the id must exist, and the view
            // behind it must be a WMTableItem.
            WMTableItem tpUploadLogDate = ViewBindings.findChildViewById(rootView, id);
            if (tpUploadLogDate == null) {
                break missingId;
            }

            id = R.id.tpUploadLogEndTime;
            WMTableItem tpUploadLogEndTime = ViewBindings.findChildViewById(rootView, id);
            if (tpUploadLogEndTime == null) {
                break missingId;
            }

            id = R.id.tpUploadLogStartTime;
            WMTableItem tpUploadLogStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tpUploadLogStartTime == null) {
                break missingId;
            }

            id = R.id.tvUploadLogDescTitle;
            TextView tvUploadLogDescTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLogDescTitle == null) {
                break missingId;
            }

            id = R.id.tvUploadLogProgress;
            TextView tvUploadLogProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLogProgress == null) {
                break missingId;
            }

            id = R.id.tvUploadLogProgressStatus;
            TextView tvUploadLogProgressStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLogProgressStatus == null) {
                break missingId;
            }

            id = R.id.tvUploadLogoDesc;
            TextView tvUploadLogoDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLogoDesc == null) {
                break missingId;
            }

            id = R.id.tvUploadStatus;
            TextView tvUploadStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadStatus == null) {
                break missingId;
            }

            id = R.id.uploadLogHeaderView;
            HeaderView uploadLogHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (uploadLogHeaderView == null) {
                break missingId;
            }

            id = R.id.uploadLogLogo;
            ImageView uploadLogLogo = ViewBindings.findChildViewById(rootView, id);
            if (uploadLogLogo == null) {
                break missingId;
            }

            id = R.id.uploadLogProgressBar;
            // A ProgressBar field; any progress values are set by callers, since bind only stores
            // the reference.
            ProgressBar uploadLogProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (uploadLogProgressBar == null) {
                break missingId;
            }

            id = R.id.uploadLogProgressIcon;
            ImageView uploadLogProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (uploadLogProgressIcon == null) {
                break missingId;
            }

            id = R.id.uploadingLogLogo;
            ImageView uploadingLogLogo = ViewBindings.findChildViewById(rootView, id);
            if (uploadingLogLogo == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeeded; the arguments follow the constructor's
            // parameter order, which matches the field declarations.
            return new UploadLogBinding(rootView, bottomLayout, btnUploadLogNegative, btnUploadLogPositive, btnUploadLogStart, dividerUploadLogDate, dividerUploadLogStartTime, etUploadLogDesc, groupUploadEdit, groupUploading, tpUploadLogDate, tpUploadLogEndTime, tpUploadLogStartTime, tvUploadLogDescTitle, tvUploadLogProgress, tvUploadLogProgressStatus, tvUploadLogoDesc, tvUploadStatus, uploadLogHeaderView, uploadLogLogo, uploadLogProgressBar, uploadLogProgressIcon, uploadingLogLogo);
        }
        // getResourceName yields the package:type/entry form, so the NullPointerException message
        // identifies the missing view exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UploadLogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation does nothing at run time, so this explicit check stops a null
        // parent before the layout is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null parent, this overload attaches the inflated views to parent instead of
        // returning a separate tree.
        inflater.inflate(R.layout.wm_account_upload_log_view, parent);
        // bind searches all of parent's children, including any that parent already held before
        // this inflate, and takes the first view matching each id.
        return bind(parent);
    }
}
