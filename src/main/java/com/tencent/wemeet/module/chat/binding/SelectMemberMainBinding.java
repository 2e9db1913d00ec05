/*
 * Binds the select-member screen layout, which holds an input field and a member selection view.
 * inflate places the layout's contents directly into a given parent and then binds that parent, so
 * the parent becomes the binding's root. bind alone can wrap any view that already contains both
 * children.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.PrivateChatSelectMemberView;

/**
 * View binding for {@code wm_fragment_select_member_main.xml}.
 */
public final class SelectMemberMainBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText etInputMsg;

    @NonNull
    public final PrivateChatSelectMemberView privateChatSelectView;

    private SelectMemberMainBinding(@NonNull View rootView, @NonNull EditText etInputMsg,
        @NonNull PrivateChatSelectMemberView privateChatSelectView) {
        this.rootView = rootView;
        this.etInputMsg = etInputMsg;
        this.privateChatSelectView = privateChatSelectView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectMemberMainBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent at run time despite the annotation; without it the inflated views
        // would have nowhere to attach and bind would have no root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Passing the parent attaches the inflated views to it, so the two children become
        // descendants of parent and the following bind can find them there.
        inflater.inflate(R.layout.wm_fragment_select_member_main, parent);
        return bind(parent);
    }

    @NonNull
    public static SelectMemberMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etInputMsg;
            EditText etInputMsg = ViewBindings.findChildViewById(rootView, id);
            if (etInputMsg == null) {
                break missingId;
            }

            id = R.id.privateChatSelectView;
            PrivateChatSelectMemberView privateChatSelectView = ViewBindings.findChildViewById(rootView, id);
            if (privateChatSelectView == null) {
                break missingId;
            }

            return new SelectMemberMainBinding(rootView, etInputMsg, privateChatSelectView);
        }
        // Shared by both breaks; id names whichever of the two lookups returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
