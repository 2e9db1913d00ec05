/*
 * Binds the record example layout, a ConstraintLayout root that holds arrow, exchange,
 * record-action and re-record icons with their labels, an example text block, a RippleView and a
 * timer text. Only bind builds instances. It looks up each child id in a fixed order, stops at the
 * first missing one and reports it in a NullPointerException. Otherwise it casts the root to
 * ConstraintLayout and stores everything in public final fields. getRoot goes through
 * getRootLayout, so both return the same root.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

/**
 * Private constructor and a bind with no inflate helper: the caller supplies a hierarchy whose
 * root already is a ConstraintLayout.
 */
public final class SettingRecordExampleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView arrowLeftIcon;
    @NonNull
    public final ImageView arrowRightIcon;
    /**
     * exampleTextLayout is a nested ConstraintLayout distinct from the root; it is found by
     * layoutExampleText, and a root carrying that same id would not match, since the search skips
     * the root.
     */
    @NonNull
    public final ConstraintLayout exampleTextLayout;
    @NonNull
    public final ImageView exampleTextIcon;
    @NonNull
    public final TextView exampleTextView;
    @NonNull
    public final TextView exampleTextTitleView;
    @NonNull
    public final ImageView exchangeIcon;
    @NonNull
    public final TextView exchangeTextView;
    @NonNull
    public final ImageView recordActionIcon;
    @NonNull
    public final TextView recordActionTextView;
    @NonNull
    public final ImageView rerecordIcon;
    @NonNull
    public final TextView rerecordTextView;
    /**
     * The view under R.id.rippleView must be a RippleView or a subclass for the assignment in bind
     * to succeed.
     */
    @NonNull
    public final com.tencent.wemeet.module.settings.view.RippleView rippleView;
    @NonNull
    public final TextView timerTextView;

    /**
     * Parameter order differs from lookup order in bind (exampleTextLayout is third here but the
     * seventh lookup), so the call in bind maps locals to parameters by position, and same-typed
     * neighbours such as the ImageViews must not be swapped.
     */
    private SettingRecordExampleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowLeftIcon,
            @NonNull ImageView arrowRightIcon, @NonNull ConstraintLayout exampleTextLayout,
            @NonNull ImageView exampleTextIcon, @NonNull TextView exampleTextView,
            @NonNull TextView exampleTextTitleView, @NonNull ImageView exchangeIcon, @NonNull TextView exchangeTextView,
            @NonNull ImageView recordActionIcon, @NonNull TextView recordActionTextView,
            @NonNull ImageView rerecordIcon, @NonNull TextView rerecordTextView,
            @NonNull com.tencent.wemeet.module.settings.view.RippleView rippleView, @NonNull TextView timerTextView) {
        this.rootView = rootView;
        this.arrowLeftIcon = arrowLeftIcon;
        this.arrowRightIcon = arrowRightIcon;
        this.exampleTextLayout = exampleTextLayout;
        this.exampleTextIcon = exampleTextIcon;
        this.exampleTextView = exampleTextView;
        this.exampleTextTitleView = exampleTextTitleView;
        this.exchangeIcon = exchangeIcon;
        this.exchangeTextView = exchangeTextView;
        this.recordActionIcon = recordActionIcon;
        this.recordActionTextView = recordActionTextView;
        this.rerecordIcon = rerecordIcon;
        this.rerecordTextView = rerecordTextView;
        this.rippleView = rippleView;
        this.timerTextView = timerTextView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootLayout, so both accessors always return the same ConstraintLayout.
        return getRootLayout();
    }

    @NonNull
    public static SettingRecordExampleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Ids are checked alphabetically (iv ids, then layoutExampleText, rippleView, then tv
        // ids), not in field order; with both tvTimer and ivExchange missing, for example, the
        // walk stops at ivExchange and that is the id reported.
        missingId: {
            id = R.id.ivArrowLeft;
            ImageView arrowLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowLeftIcon == null) {
                break missingId;
            }

            id = R.id.ivArrowRight;
            ImageView arrowRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowRightIcon == null) {
                break missingId;
            }

            id = R.id.ivExampleText;
            ImageView exampleTextIcon = ViewBindings.findChildViewById(rootView, id);
            if (exampleTextIcon == null) {
                break missingId;
            }

            id = R.id.ivExchange;
            ImageView exchangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (exchangeIcon == null) {
                break missingId;
            }

            id = R.id.ivRecordAction;
            ImageView recordActionIcon = ViewBindings.findChildViewById(rootView, id);
            if (recordActionIcon == null) {
                break missingId;
            }

            id = R.id.ivRerecord;
            ImageView rerecordIcon = ViewBindings.findChildViewById(rootView, id);
            if (rerecordIcon == null) {
                break missingId;
            }

            // Found by id among the root's descendants; bind does not check that exampleTextIcon,
            // exampleTextView or exampleTextTitleView sit inside this layout.
            id = R.id.layoutExampleText;
            ConstraintLayout exampleTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (exampleTextLayout == null) {
                break missingId;
            }

            id = R.id.rippleView;
            com.tencent.wemeet.module.settings.view.RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
            if (rippleView == null) {
                break missingId;
            }

            id = R.id.tvExampleText;
            TextView exampleTextView = ViewBindings.findChildViewById(rootView, id);
            if (exampleTextView == null) {
                break missingId;
            }

            id = R.id.tvExampleTextTitle;
            TextView exampleTextTitleView = ViewBindings.findChildViewById(rootView, id);
            if (exampleTextTitleView == null) {
                break missingId;
            }

            id = R.id.tvExchange;
            TextView exchangeTextView = ViewBindings.findChildViewById(rootView, id);
            if (exchangeTextView == null) {
                break missingId;
            }

            id = R.id.tvRecordAction;
            TextView recordActionTextView = ViewBindings.findChildViewById(rootView, id);
            if (recordActionTextView == null) {
                break missingId;
            }

            id = R.id.tvRerecord;
            TextView rerecordTextView = ViewBindings.findChildViewById(rootView, id);
            if (rerecordTextView == null) {
                break missingId;
            }

            id = R.id.tvTimer;
            TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
            if (timerTextView == null) {
                break missingId;
            }

            // The root is cast only after every child lookup passed: a root that is not a
            // ConstraintLayout but has all the children fails here with ClassCastException,
            // whereas a missing child is reported first.
            return new SettingRecordExampleBinding((ConstraintLayout) rootView, arrowLeftIcon, arrowRightIcon,
                    exampleTextLayout, exampleTextIcon, exampleTextView, exampleTextTitleView, exchangeIcon,
                    exchangeTextView, recordActionIcon, recordActionTextView, rerecordIcon, rerecordTextView,
                    rippleView, timerTextView);
        }
        // Only a break reaches this point; id still holds the first missing view's id, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
