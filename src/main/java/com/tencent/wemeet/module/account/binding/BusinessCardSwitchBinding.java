/*
 * Binds the screen that holds the switch for showing the business card in meetings: a header with
 * back icon and title, a tips text and a WmSwitchView. inflate builds a standalone root, binds it,
 * and adds it to parent only when asked. bind requires that root to be a ConstraintLayout.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.uikit.wmswitch.WmSwitchView;

public final class BusinessCardSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final WmSwitchView switchView;

  @NonNull
  public final TextView pageTitle;

  private BusinessCardSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tips,
      @NonNull ImageView backIcon, @NonNull ConstraintLayout headerLayout,
      @NonNull WmSwitchView switchView, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.tips = tips;
    this.backIcon = backIcon;
    this.headerLayout = headerLayout;
    this.switchView = switchView;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardSwitchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.businessCardSwitchTips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.ivBusinessCardSwitchPageBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.layoutBusinessCardSwitchPageHeader;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.switchMeetingShowBusinessCard;
      WmSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      // The title is looked up by tvBusinessCardDetailPageTitle, the same id the detail screen
      // binding uses for its title.
      id = R.id.tvBusinessCardDetailPageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // Casting the root means a root of any other type fails with ClassCastException, and only
      // after all five lookups have succeeded.
      return new BusinessCardSwitchBinding((ConstraintLayout) rootView, tips, backIcon,
          headerLayout, switchView, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BusinessCardSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent without adding it, leaving the caller to decide about attaching.
    View root = inflater.inflate(R.layout.wm_business_card_switch_view, parent, false);
    if (attachToParent) {
      // Adding happens before bind, but bind looks only beneath root, so this order does not
      // change which children are found.
      parent.addView(root);
    }
    return bind(root);
  }
}
