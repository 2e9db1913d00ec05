/*
 * Binds the three text views of the invite-option toggle layout to typed fields, so callers reach
 * them without repeated lookups. inflate adds the layout's views straight into a given parent and
 * then binds that parent. bind works on any view tree that already holds the views. Both paths end
 * in the same id-by-id search, which throws on the first view it cannot find.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;

public final class OptionToggleBinding implements ViewBinding {
  @NonNull private final View rootView;

  @NonNull public final TextView optionCountText;

  @NonNull public final TextView optionTitle;

  @NonNull public final TextView optionToggle;

  private OptionToggleBinding(@NonNull View rootView, @NonNull TextView optionCountText,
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

  @NonNull
  public static OptionToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with a message naming the argument, before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so parent itself, not a new
    // child, becomes the root that bind searches and getRoot later returns.
    inflater.inflate(R.layout.wm_schedule_invite_option_view_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static OptionToggleBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the missing view,
    // and only a run in which all three lookups succeed reaches the constructor. For example, if
    // optionCountText and optionTitle are found but optionToggle is not, id holds
    // R.id.optionToggle when control reaches the exception below.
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

      return new OptionToggleBinding(rootView, optionCountText, optionTitle, optionToggle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
