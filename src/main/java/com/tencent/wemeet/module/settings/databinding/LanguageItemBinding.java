/*
 * Binds the single language text of one language list row. bind throws a NullPointerException
 * carrying the id's resource name when that text is absent.
 */
package com.tencent.wemeet.module.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

/**
 * Binding for one row of the language list (wm_settings_item_language).
 */
public final class LanguageItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView languageText;

    /**
     * Private; instances come only from bind, once languageText is found.
     */
    private LanguageItemBinding(@NonNull View rootView, @NonNull TextView languageText) {
        this.rootView = rootView;
        this.languageText = languageText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View rootView) {
        int id = R.id.languageText;
        TextView languageText = ViewBindings.findChildViewById(rootView, id);
        if (languageText == null) {
            // getResourceName gives the id's full resource name, such as package:id/languageText,
            // so the message says which view is missing.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LanguageItemBinding(rootView, languageText);
    }
}
