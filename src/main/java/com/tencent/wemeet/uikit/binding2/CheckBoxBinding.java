/*
 * Binds the icon and text of a check box found under a root view. inflate adds the check-box
 * layout to the parent and binds against the parent. bind checks the icon before the text and
 * fails with a NullPointerException carrying the resource name of the first missing id.
 */
package com.tencent.wemeet.uikit.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.uikit.R;

public final class CheckBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView checkBoxIcon;

  @NonNull
  public final TextView checkBoxText;

  private CheckBoxBinding(@NonNull View rootView, @NonNull AppCompatImageView checkBoxIcon,
      @NonNull TextView checkBoxText) {
    this.rootView = rootView;
    this.checkBoxIcon = checkBoxIcon;
    this.checkBoxText = checkBoxText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent rather than returned separately, so getRoot later yields
    // parent.
    inflater.inflate(R.layout.wm_uikit_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCheckBox;
      AppCompatImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.tvCheckBox;
      // findChildViewById is generic, so if a view with this id exists but is not a TextView, this
      // assignment throws ClassCastException instead of the missing-view error.
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxText == null) {
        break missingId;
      }

      return new CheckBoxBinding(rootView, checkBoxIcon, checkBoxText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
