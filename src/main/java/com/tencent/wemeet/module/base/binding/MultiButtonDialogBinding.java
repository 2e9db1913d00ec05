/*
 * Binds a dialog layout to typed fields: a title, content text, a horizontal and a vertical set of
 * action buttons, and three checkbox rows that each have a description text. bind takes an
 * existing view and resolves all 19 children by id in a fixed order. Only after that does it cast
 * the root to ConstraintLayout and build the object. Both button sets and all three checkbox rows
 * are required, so a view tree lacking any one of them cannot be bound. The first absent id aborts
 * with an exception that names it.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * Instances come only from bind through the private constructor, so the root and all 19 public
 * view fields are non-null.
 */
public final class MultiButtonDialogBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it with that
     * narrower type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnNegative;

    @NonNull
    public final TextView btnNegativeVertical;

    @NonNull
    public final TextView btnNeutralVertical;

    @NonNull
    public final TextView btnPositive;

    @NonNull
    public final TextView btnPositiveVertical;

    @NonNull
    public final CheckBox cbBtn;

    @NonNull
    public final LinearLayoutCompat cbLayout;

    @NonNull
    public final LinearLayout checkboxLayout;

    /**
     * horizontalBtnsLayout and verticalBtnsLayout are both bound, along with the buttons of each
     * set, so the view tree must contain both arrangements for bind to succeed.
     */
    @NonNull
    public final LinearLayout horizontalBtnsLayout;

    @NonNull
    public final CheckBox secondarySubCbBtn;

    /**
     * cbLayout and subCbLayout are typed as LinearLayoutCompat, while this one is a plain
     * LinearLayout. The view for each id must match its declared class, or the lookup throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout secondarySubCbLayout;

    @NonNull
    public final CheckBox subCbBtn;

    @NonNull
    public final LinearLayoutCompat subCbLayout;

    @NonNull
    public final TextView tvCbBtnDesc;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvSecondarySubCbBtnDesc;

    @NonNull
    public final TextView tvSubCbBtnDesc;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout verticalBtnsLayout;

    /**
     * Stores the arguments as given; bind has already rejected every null, so no checks are
     * repeated here.
     */
    private MultiButtonDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnNegative, @NonNull TextView btnNegativeVertical,
            @NonNull TextView btnNeutralVertical, @NonNull TextView btnPositive,
            @NonNull TextView btnPositiveVertical, @NonNull CheckBox cbBtn,
            @NonNull LinearLayoutCompat cbLayout, @NonNull LinearLayout checkboxLayout,
            @NonNull LinearLayout horizontalBtnsLayout, @NonNull CheckBox secondarySubCbBtn,
            @NonNull LinearLayout secondarySubCbLayout, @NonNull CheckBox subCbBtn,
            @NonNull LinearLayoutCompat subCbLayout, @NonNull TextView tvCbBtnDesc,
            @NonNull TextView tvContent, @NonNull TextView tvSecondarySubCbBtnDesc,
            @NonNull TextView tvSubCbBtnDesc, @NonNull TextView tvTitle,
            @NonNull LinearLayout verticalBtnsLayout) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnNegativeVertical = btnNegativeVertical;
        this.btnNeutralVertical = btnNeutralVertical;
        this.btnPositive = btnPositive;
        this.btnPositiveVertical = btnPositiveVertical;
        this.cbBtn = cbBtn;
        this.cbLayout = cbLayout;
        this.checkboxLayout = checkboxLayout;
        this.horizontalBtnsLayout = horizontalBtnsLayout;
        this.secondarySubCbBtn = secondarySubCbBtn;
        this.secondarySubCbLayout = secondarySubCbLayout;
        this.subCbBtn = subCbBtn;
        this.subCbLayout = subCbLayout;
        this.tvCbBtnDesc = tvCbBtnDesc;
        this.tvContent = tvContent;
        this.tvSecondarySubCbBtnDesc = tvSecondarySubCbBtnDesc;
        this.tvSubCbBtnDesc = tvSubCbBtnDesc;
        this.tvTitle = tvTitle;
        this.verticalBtnsLayout = verticalBtnsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order starting with btnNegative. When several ids are absent, the one
     * reported is the earliest in that order.
     */
    @NonNull
    public static MultiButtonDialogBinding bind(@NonNull View rootView) {
        // Looks up each required child in order; the first missing one breaks out and is reported by id.
        int id;
        // Each failed lookup breaks out with id holding that id. For example, with every view
        // present except tvContent, the fourteen lookups before it succeed and id becomes
        // R.id.tvContent. The break then skips the last four lookups, and the message names
        // tvContent.
        missingId: {
            id = R.id.btnNegative;
            TextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btnNegativeVertical;
            TextView btnNegativeVertical = ViewBindings.findChildViewById(rootView, id);
            if (btnNegativeVertical == null) {
                break missingId;
            }

            id = R.id.btnNeutralVertical;
            TextView btnNeutralVertical = ViewBindings.findChildViewById(rootView, id);
            if (btnNeutralVertical == null) {
                break missingId;
            }

            id = R.id.btnPositive;
            TextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            id = R.id.btnPositiveVertical;
            TextView btnPositiveVertical = ViewBindings.findChildViewById(rootView, id);
            if (btnPositiveVertical == null) {
                break missingId;
            }

            id = R.id.cbBtn;
            // The generic lookup casts to CheckBox on assignment. A view with this id but of
            // another class throws ClassCastException instead of the missing-view error.
            CheckBox cbBtn = ViewBindings.findChildViewById(rootView, id);
            if (cbBtn == null) {
                break missingId;
            }

            id = R.id.cbLayout;
            LinearLayoutCompat cbLayout = ViewBindings.findChildViewById(rootView, id);
            if (cbLayout == null) {
                break missingId;
            }

            id = R.id.checkboxLayout;
            LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkboxLayout == null) {
                break missingId;
            }

            id = R.id.horizontalBtnsLayout;
            LinearLayout horizontalBtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (horizontalBtnsLayout == null) {
                break missingId;
            }

            id = R.id.secondarySubCbBtn;
            CheckBox secondarySubCbBtn = ViewBindings.findChildViewById(rootView, id);
            if (secondarySubCbBtn == null) {
                break missingId;
            }

            id = R.id.secondarySubCbLayout;
            LinearLayout secondarySubCbLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondarySubCbLayout == null) {
                break missingId;
            }

            id = R.id.subCbBtn;
            CheckBox subCbBtn = ViewBindings.findChildViewById(rootView, id);
            if (subCbBtn == null) {
                break missingId;
            }

            id = R.id.subCbLayout;
            LinearLayoutCompat subCbLayout = ViewBindings.findChildViewById(rootView, id);
            if (subCbLayout == null) {
                break missingId;
            }

            id = R.id.tvCbBtnDesc;
            TextView tvCbBtnDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvCbBtnDesc == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvSecondarySubCbBtnDesc;
            TextView tvSecondarySubCbBtnDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondarySubCbBtnDesc == null) {
                break missingId;
            }

            id = R.id.tvSubCbBtnDesc;
            TextView tvSubCbBtnDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvSubCbBtnDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.verticalBtnsLayout;
            LinearLayout verticalBtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (verticalBtnsLayout == null) {
                break missingId;
            }

            // The root cast comes last, after every lookup. A root that is not a ConstraintLayout
            // therefore fails with ClassCastException only once all 19 children have been found.
            return new MultiButtonDialogBinding((ConstraintLayout) rootView, btnNegative, btnNegativeVertical, btnNeutralVertical, btnPositive, btnPositiveVertical, cbBtn, cbLayout, checkboxLayout, horizontalBtnsLayout, secondarySubCbBtn, secondarySubCbLayout, subCbBtn, subCbLayout, tvCbBtnDesc, tvContent, tvSecondarySubCbBtnDesc, tvSubCbBtnDesc, tvTitle, verticalBtnsLayout);
        }
        // Converts the numeric id to its resource name for the message; in the example above the
        // message names tvContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
