/*
 * Binds the eight named child views of the company contacts layout into final fields, so callers
 * reach them without repeated lookups. inflate adds the layout's views into a caller-supplied
 * parent and then hands that same parent to bind, so the parent itself becomes the root. bind
 * looks up each child id in a fixed order. At the first one absent it stops and throws a
 * NullPointerException naming that id's resource, so no binding object exists unless every view
 * was found.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.BottomInviteListView;
import com.tencent.wemeet.module.companycontacts.view.ContactsSafetyView;

public final class CompanyContactsViewBinding implements ViewBinding {
    /**
     * The view bind was called with, and the one getRoot returns. After inflate this is the
     * caller's parent, not a view created here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BottomInviteListView bottomInviteList;

    @NonNull
    public final ConstraintLayout headBar;

    @NonNull
    public final ContactsSafetyView safetyView;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView headTitle;

    @NonNull
    public final TextView newMeetingText;

    private CompanyContactsViewBinding(@NonNull View rootView,
            @NonNull BottomInviteListView bottomInviteList, @NonNull ConstraintLayout headBar,
            @NonNull ContactsSafetyView safetyView, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView backIcon, @NonNull ImageView closeIcon, @NonNull TextView headTitle,
            @NonNull TextView newMeetingText) {
        this.rootView = rootView;
        this.bottomInviteList = bottomInviteList;
        this.headBar = headBar;
        this.safetyView = safetyView;
        this.fragmentContainer = fragmentContainer;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.headTitle = headTitle;
        this.newMeetingText = newMeetingText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Rejects a null parent up front with a NullPointerException naming the argument, because both
     * the inflate call and bind need a real container.
     */
    @NonNull
    public static CompanyContactsViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
          throw new NullPointerException("parent");
        }

        inflater.inflate(R.layout.wm_company_contacts_view, parent);
        return bind(parent);
    }

    /**
     * Each lookup stores its id in id before checking it, so a break leaves the labeled block with
     * id naming the missing view. For example, if clBottomBar is found but clHeadBar is absent,
     * the exception names the clHeadBar resource.
     */
    @NonNull
    public static CompanyContactsViewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.clBottomBar;
            // findChildViewById takes its type from the variable. A view with this id but of
            // another class therefore fails with ClassCastException at the assignment, not with
            // the missing-view message.
            BottomInviteListView bottomInviteList = ViewBindings.findChildViewById(rootView, id);
            if (bottomInviteList == null) {
                break missingId;
            }

            id = R.id.clHeadBar;
            ConstraintLayout headBar = ViewBindings.findChildViewById(rootView, id);
            if (headBar == null) {
                break missingId;
            }

            id = R.id.contactsSafetyView;
            ContactsSafetyView safetyView = ViewBindings.findChildViewById(rootView, id);
            if (safetyView == null) {
                break missingId;
            }

            id = R.id.flFragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tvHeadTitle;
            TextView headTitle = ViewBindings.findChildViewById(rootView, id);
            if (headTitle == null) {
                break missingId;
            }

            id = R.id.tvNewMeeting;
            TextView newMeetingText = ViewBindings.findChildViewById(rootView, id);
            if (newMeetingText == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the constructor just stores the
            // references.
            return new CompanyContactsViewBinding(rootView, bottomInviteList, headBar, safetyView,
                    fragmentContainer, backIcon, closeIcon, headTitle, newMeetingText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
