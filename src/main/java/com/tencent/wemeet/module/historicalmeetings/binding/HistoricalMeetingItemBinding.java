/*
 * Wraps an inflated history-meeting item view whose root is a ConstraintLayout, holding typed
 * references to its switch and text children so callers skip repeated lookups. Instances come only
 * from bind, which checks that each required child exists and fails fast with the missing view's
 * resource name.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;

public final class HistoricalMeetingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final WmSwitchView itemSwitch;

  @NonNull
  public final TextView itemText;

  private HistoricalMeetingItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout itemLayout, @NonNull WmSwitchView itemSwitch,
      @NonNull TextView itemText) {
    this.rootLayout = rootLayout;
    this.itemLayout = itemLayout;
    this.itemSwitch = itemSwitch;
    this.itemText = itemText;
  }

  /**
   * Typed form of getRoot, so callers that need ConstraintLayout APIs avoid a cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  /**
   * rootView must be a ConstraintLayout; any other type fails the cast with ClassCastException
   * before any child lookup runs.
   */
  @NonNull
  public static HistoricalMeetingItemBinding bind(@NonNull View rootView) {
    // The root view itself is also exposed as the item layout.
    ConstraintLayout itemLayout = (ConstraintLayout) rootView;

    // Holds the id of the lookup in progress, so a break out of the block below reports exactly
    // the child that was absent.
    int id;
    missingId: {
      id = R.id.itemSwitch;
      WmSwitchView itemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitch == null) {
        break missingId;
      }

      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new HistoricalMeetingItemBinding((ConstraintLayout) rootView, itemLayout, itemSwitch,
          itemText);
    }
    // Reached only through a break; if both children are missing, the switch is checked first, so
    // the message names itemSwitch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
