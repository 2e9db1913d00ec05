/*
 * Gives typed access to the hand-raise tips widgets: a bottom separator, an image, a query text
 * and a tips text. inflate merges the layout's children into the caller's parent and binds that
 * parent, so the binding's root is the container passed in. bind may also be called on any view
 * already holding these children. Lookups run in a fixed order, and the first one that finds
 * nothing ends the method with an exception.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

/**
 * wm_webinar_handsup_tips_layout.xml
 */
public final class WebinarHandsupTipsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Typed as plain View, so a view of any type with this id satisfies the lookup.
     */
    @NonNull
    public final View handupBottomSeparator;

    @NonNull
    public final ImageView webinarListHandupTipsImg;

    @NonNull
    public final TextView webinarListHandupTipsQuery;

    @NonNull
    public final TextView webinarListHandupTipsText;

    private WebinarHandsupTipsBinding(@NonNull View rootView, @NonNull View handupBottomSeparator, @NonNull ImageView webinarListHandupTipsImg, @NonNull TextView webinarListHandupTipsQuery, @NonNull TextView webinarListHandupTipsText) {
        this.rootView = rootView;
        this.handupBottomSeparator = handupBottomSeparator;
        this.webinarListHandupTipsImg = webinarListHandupTipsImg;
        this.webinarListHandupTipsQuery = webinarListHandupTipsQuery;
        this.webinarListHandupTipsText = webinarListHandupTipsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebinarHandsupTipsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails early with the message parent, before inflation; the @NonNull annotation alone
        // does not stop a null at run time.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Children are attached directly to parent, and bind is then given parent, since that is
        // where they now live.
        inflater.inflate(R.layout.wm_webinar_handsup_tips_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static WebinarHandsupTipsBinding bind(@NonNull View rootView) {
        // Holds the lookup in progress; after a break it names the view that was not found.
        int id;
        missingId: {
            id = R.id.handupBottomSeparator;
            View handupBottomSeparator = ViewBindings.findChildViewById(rootView, id);
            if (handupBottomSeparator == null) {
                break missingId;
            }
            id = R.id.webinarListHandupTipsImg;
            ImageView webinarListHandupTipsImg = ViewBindings.findChildViewById(rootView, id);
            if (webinarListHandupTipsImg == null) {
                break missingId;
            }
            id = R.id.webinarListHandupTipsQuery;
            TextView webinarListHandupTipsQuery = ViewBindings.findChildViewById(rootView, id);
            if (webinarListHandupTipsQuery == null) {
                break missingId;
            }
            id = R.id.webinarListHandupTipsText;
            TextView webinarListHandupTipsText = ViewBindings.findChildViewById(rootView, id);
            if (webinarListHandupTipsText == null) {
                break missingId;
            }
            // The root is passed without a cast, so bind accepts any view type as root.
            return new WebinarHandsupTipsBinding(rootView, handupBottomSeparator, webinarListHandupTipsImg, webinarListHandupTipsQuery, webinarListHandupTipsText);
        }
        // e.g. with the separator and image present but the query text gone, id is
        // R.id.webinarListHandupTipsQuery and that name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
