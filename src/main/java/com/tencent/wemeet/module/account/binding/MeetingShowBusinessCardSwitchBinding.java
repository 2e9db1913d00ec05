/*
 * Wraps a ConstraintLayout root together with a switch view and a tips text view, kept as public
 * final fields. bind finds both children by ID, switch first, and then casts the root. If either
 * child is missing, it throws a NullPointerException naming that ID instead of returning a partial
 * binding.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;

public final class MeetingShowBusinessCardSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final WmSwitchView switchView;

  @NonNull
  public final TextView tipsText;

  private MeetingShowBusinessCardSwitchBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull WmSwitchView switchView, @NonNull TextView tipsText) {
    this.rootLayout = rootLayout;
    this.switchView = switchView;
    this.tipsText = tipsText;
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
  public static MeetingShowBusinessCardSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so the break carries the first absent ID out of the
    // block.
    missingId: {
      id = R.id.listSwitchMeetingShowBusinessCard;
      WmSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.listSwitchTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Casting here throws ClassCastException when the root is not a ConstraintLayout, even if
      // both children were found.
      return new MeetingShowBusinessCardSwitchBinding((ConstraintLayout) rootView, switchView,
          tipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
