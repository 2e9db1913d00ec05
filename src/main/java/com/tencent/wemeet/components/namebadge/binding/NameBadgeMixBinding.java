/*
 * Binds the views of a name-badge layout to typed fields. inflate attaches the layout's views to a
 * caller-supplied parent and then calls bind on that same parent, so the parent becomes the root
 * that getRoot returns. bind looks up four children by id in a fixed order and builds the holder
 * only when all of them exist. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.tencent.wemeet.components.namebadge.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.namebadge.NameBadgeIconsView;
import com.tencent.wemeet.components.namebadge.NameBadgeItemView;
import com.tencent.wemeet.components.namebadge.NameBadgeOriginOrderIconsView;
import com.tencent.wemeet.components.namebadge.NameBadgeView;
import com.tencent.wemeet.components.namebadge.R;

public final class NameBadgeMixBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final NameBadgeIconsView iconsView;

  @NonNull
  public final NameBadgeItemView introductionNameBadge;

  @NonNull
  public final NameBadgeView nameBadge;

  @NonNull
  public final NameBadgeOriginOrderIconsView oldOrderIconsView;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup returned a
   * view; every field is therefore non-null.
   */
  private NameBadgeMixBinding(@NonNull View rootView, @NonNull NameBadgeIconsView iconsView,
      @NonNull NameBadgeItemView introductionNameBadge, @NonNull NameBadgeView nameBadge,
      @NonNull NameBadgeOriginOrderIconsView oldOrderIconsView) {
    this.rootView = rootView;
    this.iconsView = iconsView;
    this.introductionNameBadge = introductionNameBadge;
    this.nameBadge = nameBadge;
    this.oldOrderIconsView = oldOrderIconsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NameBadgeMixBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so a null parent is caught here and fails with the message
    // parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the new views to it, which is why
    // parent rather than the call's result is handed to bind.
    inflater.inflate(R.layout.wm_name_badge_view_name_badge_mix, parent);
    return bind(parent);
  }

  @NonNull
  public static NameBadgeMixBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iconsView;
      NameBadgeIconsView iconsView = ViewBindings.findChildViewById(rootView, id);
      if (iconsView == null) {
        break missingId;
      }

      id = R.id.introductionNameBadge;
      NameBadgeItemView introductionNameBadge = ViewBindings.findChildViewById(rootView, id);
      if (introductionNameBadge == null) {
        break missingId;
      }

      id = R.id.nameBadge;
      NameBadgeView nameBadge = ViewBindings.findChildViewById(rootView, id);
      if (nameBadge == null) {
        break missingId;
      }

      id = R.id.oldOrderIconsView;
      NameBadgeOriginOrderIconsView oldOrderIconsView = ViewBindings.findChildViewById(rootView, id);
      if (oldOrderIconsView == null) {
        break missingId;
      }

      return new NameBadgeMixBinding(rootView, iconsView, introductionNameBadge, nameBadge,
          oldOrderIconsView);
    }
    // Reached only by a break, with id still holding the failed lookup: if iconsView is found but
    // introductionNameBadge is not, the message names the introductionNameBadge resource in
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
