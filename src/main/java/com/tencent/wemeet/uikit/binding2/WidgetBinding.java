/*
 * Exposes a root view and five child views as public non-final fields under the ViewBinding
 * interface; it has no inflate or bind factory, and getRoot returns the rootView field as it
 * stands.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.wemeet.uikit.widget.button.WMIconImageButton;
import com.tencent.wemeet.uikit.widget.text.WMTextLink;

public final class WidgetBinding implements ViewBinding {
    @NonNull private View rootView;

    @NonNull public TextView label;

    @NonNull public WMTextLink primaryLink;

    @NonNull public WMTextLink secondaryLink;

    @NonNull public WMIconImageButton iconButton;

    @NonNull public Space spacer;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
