/*
 * Wraps a layout's views in one object whose fields point straight at each view, so callers skip
 * repeated lookups. inflate adds the layout's views directly into a parent supplied by the caller
 * and then runs bind on that same parent, so the parent becomes the root that getRoot returns.
 * bind looks up twelve required views in a fixed order. It either builds a holder whose fields are
 * all non-null or throws an exception naming the first view it could not find.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class AboutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final HeaderView aboutHeaderView;

    @NonNull
    public final LinearLayout llProtocol;

    @NonNull
    public final TextView tvAnd;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvContact8000;

    @NonNull
    public final TextView tvCopyRightFirLine;

    @NonNull
    public final TextView tvCopyRightSecLine;

    @NonNull
    public final TextView tvFeedBack;

    @NonNull
    public final TextView tvOpenSource;

    @NonNull
    public final TextView tvPrivateProtocol;

    @NonNull
    public final TextView tvTermService;

    @NonNull
    public final TextView tvUploadLog;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null;
     * nothing is rechecked here.
     */
    private AboutBinding(@NonNull View rootView, @NonNull HeaderView aboutHeaderView,
                         @NonNull LinearLayout llProtocol, @NonNull TextView tvAnd,
                         @NonNull TextView tvAppVersion, @NonNull TextView tvContact8000,
                         @NonNull TextView tvCopyRightFirLine, @NonNull TextView tvCopyRightSecLine,
                         @NonNull TextView tvFeedBack, @NonNull TextView tvOpenSource,
                         @NonNull TextView tvPrivateProtocol, @NonNull TextView tvTermService,
                         @NonNull TextView tvUploadLog) {
        this.rootView = rootView;
        this.aboutHeaderView = aboutHeaderView;
        this.llProtocol = llProtocol;
        this.tvAnd = tvAnd;
        this.tvAppVersion = tvAppVersion;
        this.tvContact8000 = tvContact8000;
        this.tvCopyRightFirLine = tvCopyRightFirLine;
        this.tvCopyRightSecLine = tvCopyRightSecLine;
        this.tvFeedBack = tvFeedBack;
        this.tvOpenSource = tvOpenSource;
        this.tvPrivateProtocol = tvPrivateProtocol;
        this.tvTermService = tvTermService;
        this.tvUploadLog = tvUploadLog;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AboutBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up; a failed lookup breaks out with id still set to
        // it, and the code after the block turns that id into the error message.
        int id;
        // Any break skips the return and falls through to the throw. Example: if aboutHeaderView
        // and llProtocol are found but tvAnd is not, id equals R.id.tvAnd at the break, so the
        // message names tvAnd even when later views are missing too.
        missingId:
        {
            id = R.id.aboutHeaderView;
            // findChildViewById returns null instead of throwing when no view carries the id,
            // which is what lets each step test and break.
            HeaderView aboutHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (aboutHeaderView == null) {
                break missingId;
            }

            id = R.id.llProtocol;
            LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
            if (llProtocol == null) {
                break missingId;
            }

            id = R.id.tvAnd;
            TextView tvAnd = ViewBindings.findChildViewById(rootView, id);
            if (tvAnd == null) {
                break missingId;
            }

            id = R.id.tvAppVersion;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }

            id = R.id.tvContact8000;
            TextView tvContact8000 = ViewBindings.findChildViewById(rootView, id);
            if (tvContact8000 == null) {
                break missingId;
            }

            id = R.id.tvCopyRightFirLine;
            TextView tvCopyRightFirLine = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyRightFirLine == null) {
                break missingId;
            }

            id = R.id.tvCopyRightSecLine;
            TextView tvCopyRightSecLine = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyRightSecLine == null) {
                break missingId;
            }

            id = R.id.tvFeedBack;
            TextView tvFeedBack = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedBack == null) {
                break missingId;
            }

            id = R.id.tvOpenSource;
            TextView tvOpenSource = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenSource == null) {
                break missingId;
            }

            id = R.id.tvPrivateProtocol;
            TextView tvPrivateProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivateProtocol == null) {
                break missingId;
            }

            id = R.id.tvTermService;
            TextView tvTermService = ViewBindings.findChildViewById(rootView, id);
            if (tvTermService == null) {
                break missingId;
            }

            id = R.id.tvUploadLog;
            TextView tvUploadLog = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadLog == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeeded.
            return new AboutBinding(rootView, aboutHeaderView, llProtocol, tvAnd, tvAppVersion,
                    tvContact8000, tvCopyRightFirLine, tvCopyRightSecLine, tvFeedBack, tvOpenSource,
                    tvPrivateProtocol, tvTermService, tvUploadLog);
        }
        // getResourceName returns the package:type/entry form, so the message points at one exact
        // id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time, so a null parent is rejected here, with the
        // argument name as the message, before any inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // With a non-null parent, this inflate overload attaches the new views to parent, so the
        // lookups that follow run over parent's children.
        inflater.inflate(R.layout.wm_app_abouts_view, parent);
        // Binds the parent itself, which is why getRoot later returns the caller's own ViewGroup.
        return bind(parent);
    }
}
