/*
 * Binds a specified-host members screen whose layout is inflated straight into a caller's
 * ViewGroup, which then serves as the root. inflate adds the layout's views to parent and calls
 * bind on parent. bind looks up eight children in order and throws with the resource name of the
 * first one absent. The root is kept as a plain View and never cast, unlike the bindings here that
 * store a RelativeLayout or ConstraintLayout.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.SpecifiedHostListView;

public final class SpecifiedHostFragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout controlButtonsFrame;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Group specifiedGroup;

    @NonNull
    public final TextView titleDescription;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView guestNumbersText;

    @NonNull
    public final TextView specifiedText;

    @NonNull
    public final SpecifiedHostListView userListView;

    private SpecifiedHostFragmentBinding(@NonNull View rootView, @NonNull LinearLayout controlButtonsFrame,
                                         @NonNull ImageView backButton, @NonNull Group specifiedGroup,
                                         @NonNull TextView titleDescription, @NonNull RelativeLayout titleLayout,
                                         @NonNull TextView guestNumbersText, @NonNull TextView specifiedText,
                                         @NonNull SpecifiedHostListView userListView) {
        this.rootView = rootView;
        this.controlButtonsFrame = controlButtonsFrame;
        this.backButton = backButton;
        this.specifiedGroup = specifiedGroup;
        this.titleDescription = titleDescription;
        this.titleLayout = titleLayout;
        this.guestNumbersText = guestNumbersText;
        this.specifiedText = specifiedText;
        this.userListView = userListView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecifiedHostFragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // parent is required because the layout's views are added directly into it. A null parent
        // throws NullPointerException with message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent and returns parent, so
        // the result is ignored and bind works on parent.
        inflater.inflate(R.layout.wm_fragment_specified_host_members, parent);
        // bind searches all of parent's children, so a view with the same id already in parent
        // ahead of the new content would be found first.
        return bind(parent);
    }

    @NonNull
    public static SpecifiedHostFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.controlButtonsFrame;
            LinearLayout controlButtonsFrame = ViewBindings.findChildViewById(rootView, id);
            if (controlButtonsFrame == null) {
                break missingId;
            }

            // Ids do not all match the field names: backButton comes from R.id.mBack,
            // titleDescription from R.id.titleDes, guestNumbersText from R.id.tvGuestNumbers and
            // specifiedText from R.id.tvSpecified. A missing view is reported under these id
            // names.
            id = R.id.mBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.specifiedGroup;
            Group specifiedGroup = ViewBindings.findChildViewById(rootView, id);
            if (specifiedGroup == null) {
                break missingId;
            }

            id = R.id.titleDes;
            TextView titleDescription = ViewBindings.findChildViewById(rootView, id);
            if (titleDescription == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvGuestNumbers;
            TextView guestNumbersText = ViewBindings.findChildViewById(rootView, id);
            if (guestNumbersText == null) {
                break missingId;
            }

            id = R.id.tvSpecified;
            TextView specifiedText = ViewBindings.findChildViewById(rootView, id);
            if (specifiedText == null) {
                break missingId;
            }

            id = R.id.userListView;
            SpecifiedHostListView userListView = ViewBindings.findChildViewById(rootView, id);
            if (userListView == null) {
                break missingId;
            }

            // rootView is passed through uncast, so any ViewGroup whose children hold all eight
            // ids yields a binding.
            return new SpecifiedHostFragmentBinding(rootView, controlButtonsFrame, backButton, specifiedGroup,
                    titleDescription, titleLayout, guestNumbersText, specifiedText, userListView);
        }
        // Example: if only userListView is missing, all seven earlier checks pass, id ends as
        // R.id.userListView, and its full resource name is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
