/*
 * Binds the language picker layout, whose root is a ConstraintLayout, to typed references for its
 * header and its language list. Both inflate overloads end in bind. bind looks up the header,
 * casts the root and then looks up the list, throwing with the resource name of the first missing
 * ID.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.LanguageSelectRecyclerView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

/**
 * ViewBinding for wm_settings_activity_language_select_list.xml
 */
final public class LanguageSelectListBinding implements ViewBinding {

    /**
     * Holds the same object as container.
     */
    @NonNull
    final private ConstraintLayout rootLayout;

    /**
     * A reference to the HeaderView with the ID detailInfoHeaderView.
     */
    @NonNull
    final public HeaderView detailInfoHeaderView;

    /**
     * The root ConstraintLayout.
     */
    @NonNull
    final public ConstraintLayout container;

    /**
     * A reference to the LanguageSelectRecyclerView with the ID rlLanguage.
     */
    @NonNull
    final public LanguageSelectRecyclerView languageSelectList;

    /**
     * Parameters follow the field order, with the header before container, unlike the sibling
     * bindings; bind is the only caller.
     */
    private LanguageSelectListBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull HeaderView detailInfoHeaderView,
        @NonNull ConstraintLayout container,
        @NonNull LanguageSelectRecyclerView languageSelectList
    ) {
        this.rootLayout = rootLayout;
        this.detailInfoHeaderView = detailInfoHeaderView;
        this.container = container;
        this.languageSelectList = languageSelectList;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static LanguageSelectListBinding inflate(
        @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguageSelectListBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent only supplies layout params; attachment, if requested, follows and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.wm_settings_activity_language_select_list, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LanguageSelectListBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its ID for the error message.
        int id;
        missingId: {
            // Unlike the sibling bindings, the header lookup runs before the root cast. With both
            // a missing header and a wrong root type, the NullPointerException for the header is
            // thrown rather than the ClassCastException.
            id = R.id.detailInfoHeaderView;
            HeaderView detailInfoHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (detailInfoHeaderView == null) {
                break missingId;
            }
            // A root of any other class throws ClassCastException here.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.rlLanguage;
            // Stored as languageSelectList although its ID is rlLanguage, which is the name an
            // error message would show.
            LanguageSelectRecyclerView languageSelectList = ViewBindings.findChildViewById(rootView, id);
            if (languageSelectList == null) {
                break missingId;
            }

            return new LanguageSelectListBinding((ConstraintLayout) rootView, detailInfoHeaderView, container, languageSelectList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
