/*
 * Gives typed access to the switch and title views of a switch row. inflate adds the layout's
 * views to a given parent and passes that parent to bind. bind looks up each required view by id
 * and builds the binding only when both are found; otherwise it throws, naming the id that is
 * missing.
 */
package com.tencent.wemeet.sdk.util.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.util.R;

/**
 * Binding for wm_uikit_switch_view, the content of WmSwitchView.
 */
public final class SwitchViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat checkBox;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor is private, so a binding only comes from bind, after every view has been
   * found.
   */
  private SwitchViewBinding(@NonNull View rootView, @NonNull SwitchCompat checkBox, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is a <merge>: its views go straight into parent, and bind searches from parent.
    inflater.inflate(R.layout.wm_uikit_switch_view, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchViewBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that finds nothing breaks out of this labelled block to the error below. id keeps
    // the last id tried, so the message names the first missing view: if checkBox is found but
    // titleText is not, the message names titleText.
    missingId: {
      id = R.id.checkBox;
      SwitchCompat checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SwitchViewBinding(rootView, checkBox, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
