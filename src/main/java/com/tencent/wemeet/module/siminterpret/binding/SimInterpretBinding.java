/*
 * Binds a SimInterpretMeetingInfoView root to its single required WMTableItem child, found under
 * R.id.simInterPret. bind casts the root to that view type and throws a NullPointerException
 * naming the ID when the child is absent. getRoot returns the same root through
 * getMeetingInfoView.
 */
package com.tencent.wemeet.module.siminterpret.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.siminterpret.R;
import com.tencent.wemeet.module.siminterpret.view.SimInterpretMeetingInfoView;
import com.tencent.wemeet.uikit.widget.table.WMTableItem;

public final class SimInterpretBinding implements ViewBinding {
  @NonNull
  private final SimInterpretMeetingInfoView rootView;

  @NonNull
  public final WMTableItem simInterpretItem;

  private SimInterpretBinding(@NonNull SimInterpretMeetingInfoView rootView,
      @NonNull WMTableItem simInterpretItem) {
    this.rootView = rootView;
    this.simInterpretItem = simInterpretItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the typed root through getMeetingInfoView; both accessors yield the same object.
    return getMeetingInfoView();
  }

  @NonNull
  public SimInterpretMeetingInfoView getMeetingInfoView() {
    return rootView;
  }

  @NonNull
  public static SimInterpretBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The item is looked up under the ID simInterPret and stored in the field simInterpretItem.
      id = R.id.simInterPret;
      WMTableItem simInterpretItem = ViewBindings.findChildViewById(rootView, id);
      if (simInterpretItem == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a SimInterpretMeetingInfoView.
      return new SimInterpretBinding((SimInterpretMeetingInfoView) rootView, simInterpretItem);
    }
    // Reached only after the single lookup failed, so the message always names simInterPret.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
