/*
 * Binds the invited user list screen: a title bar, a search input with clear and search buttons,
 * the invite list view, a select-all checkbox, delete and continue-invite buttons, containers,
 * dividers and two tip texts. Like the search list binding, inflate fills a caller-given parent
 * and binds against it, so the parent is the root. Sixteen views are looked up by id in order. The
 * header is an included title bar, bound in turn through TitleBarBinding, and any missing view
 * ends binding with an exception naming its resource.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.RecycleNestedScrollView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.ScheduleCorporateInvitedListView;

public final class InvitedListBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout bottomContent;

    @NonNull
    public final ImageView bottomLine;

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final Button continueInviteButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final ImageView searchButton;

    @NonNull
    public final ImageView divider;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView headLine;

    /**
     * This is not a View but a nested binding. bind finds the header container by id and hands it
     * to TitleBarBinding.bind, so the six title views are reached through this field.
     */
    @NonNull
    public final TitleBarBinding headerView;

    @NonNull
    public final ScheduleCorporateInvitedListView inviteListView;

    @NonNull
    public final CheckBox selectAllCheckBox;

    @NonNull
    public final ConstraintLayout scrollChild;

    /**
     * Taken from svContent, while scrollChild comes from svChild; each is found separately by its
     * own id.
     */
    @NonNull
    public final RecycleNestedScrollView scrollView;

    @NonNull
    public final TextView emptyInviteTipText;

    @NonNull
    public final TextView noFindNumberText;

    private InvitedListBinding(@NonNull View rootView, @NonNull ConstraintLayout bottomContent,
            @NonNull ImageView bottomLine, @NonNull ImageView clearButton,
            @NonNull Button continueInviteButton, @NonNull Button deleteButton,
            @NonNull ImageView searchButton, @NonNull ImageView divider,
            @NonNull EditText searchInput, @NonNull ImageView headLine,
            @NonNull TitleBarBinding headerView,
            @NonNull ScheduleCorporateInvitedListView inviteListView,
            @NonNull CheckBox selectAllCheckBox, @NonNull ConstraintLayout scrollChild,
            @NonNull RecycleNestedScrollView scrollView, @NonNull TextView emptyInviteTipText,
            @NonNull TextView noFindNumberText) {
        this.rootView = rootView;
        this.bottomContent = bottomContent;
        this.bottomLine = bottomLine;
        this.clearButton = clearButton;
        this.continueInviteButton = continueInviteButton;
        this.deleteButton = deleteButton;
        this.searchButton = searchButton;
        this.divider = divider;
        this.searchInput = searchInput;
        this.headLine = headLine;
        this.headerView = headerView;
        this.inviteListView = inviteListView;
        this.selectAllCheckBox = selectAllCheckBox;
        this.scrollChild = scrollChild;
        this.scrollView = scrollView;
        this.emptyInviteTipText = emptyInviteTipText;
        this.noFindNumberText = noFindNumberText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvitedListBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit null check on parent, because inflate puts the layout into it and it then
        // serves as the binding root. A null parent fails here with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument call attaches the inflated views to parent. The return value is
        // ignored, and bind searches parent instead.
        inflater.inflate(R.layout.wm_invited_corporate_user_list_view, parent);
        return bind(parent);
    }

    @NonNull
    public static InvitedListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup sets id before the search, so a break out of this block leaves the id of the
        // first missing view for the exception below.
        missingId: {
            id = R.id.bottomContent;
            ConstraintLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
            if (bottomContent == null) {
                break missingId;
            }

            id = R.id.bottomLine;
            ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.btnClear;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.btnContinueInvite;
            Button continueInviteButton = ViewBindings.findChildViewById(rootView, id);
            if (continueInviteButton == null) {
                break missingId;
            }

            id = R.id.btnDelete;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.div2;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.etSearch;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.headLine;
            ImageView headLine = ViewBindings.findChildViewById(rootView, id);
            if (headLine == null) {
                break missingId;
            }

            id = R.id.headerView;
            // Found as a plain View because only its children are used; the title bar's own views
            // are resolved by the nested bind on the next step.
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // If the included title bar lacks one of its own views, TitleBarBinding.bind throws
            // with that inner id before the remaining lookups here run. The header's root must
            // also be a RelativeLayout, or the nested cast fails.
            TitleBarBinding binding_headerView = TitleBarBinding.bind(headerView);

            id = R.id.inviteListView;
            ScheduleCorporateInvitedListView inviteListView = ViewBindings.findChildViewById(rootView, id);
            if (inviteListView == null) {
                break missingId;
            }

            id = R.id.selectAll;
            CheckBox selectAllCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllCheckBox == null) {
                break missingId;
            }

            id = R.id.svChild;
            ConstraintLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
            if (scrollChild == null) {
                break missingId;
            }

            id = R.id.svContent;
            RecycleNestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvEmptyInviteListTip;
            TextView emptyInviteTipText = ViewBindings.findChildViewById(rootView, id);
            if (emptyInviteTipText == null) {
                break missingId;
            }

            id = R.id.tvNoFindNumber;
            TextView noFindNumberText = ViewBindings.findChildViewById(rootView, id);
            if (noFindNumberText == null) {
                break missingId;
            }

            // The headerView field gets the nested binding, not the raw header view, and rootView
            // is stored without a cast.
            return new InvitedListBinding(rootView, bottomContent, bottomLine, clearButton,
                    continueInviteButton, deleteButton, searchButton, divider, searchInput, headLine,
                    binding_headerView, inviteListView, selectAllCheckBox, scrollChild, scrollView,
                    emptyInviteTipText, noFindNumberText);
        }
        // id holds the last value assigned, which is the view that was missing; getResourceName
        // gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
