/*
 * Binds the invite option toggle layout, which is inflated straight into a caller-supplied parent,
 * and exposes its count text, title and toggle text views. bind looks each one up by id in order
 * and throws on the first absent one, so every public field is non-null once a binding is built.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class InviteOptionToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView optionCountText;

  @NonNull
  public final TextView optionTitle;

  @NonNull
  public final TextView optionToggle;

  private InviteOptionToggleBinding(@NonNull View rootView, @NonNull TextView optionCountText,
      @NonNull TextView optionTitle, @NonNull TextView optionToggle) {
    this.rootView = rootView;
    this.optionCountText = optionCountText;
    this.optionTitle = optionTitle;
    this.optionToggle = optionToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent becomes the binding's root: getRoot returns the parent passed in, not a separate
   * view.
   */
  @NonNull
  public static InviteOptionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation, so a null parent fails with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to the parent.
    inflater.inflate(R.layout.wm_meeting_info_invite_option_view_toggle, parent);
    // Binding the parent works because the inflated children now sit under it.
    return bind(parent);
  }

  @NonNull
  public static InviteOptionToggleBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    missingId: {
      id = R.id.optionCountText;
      TextView optionCountText = ViewBindings.findChildViewById(rootView, id);
      if (optionCountText == null) {
        break missingId;
      }

      id = R.id.optionTitle;
      TextView optionTitle = ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = R.id.optionToggle;
      TextView optionToggle = ViewBindings.findChildViewById(rootView, id);
      if (optionToggle == null) {
        break missingId;
      }

      return new InviteOptionToggleBinding(rootView, optionCountText, optionTitle, optionToggle);
    }
    // Reached only when a lookup returned null, with id still holding that lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
