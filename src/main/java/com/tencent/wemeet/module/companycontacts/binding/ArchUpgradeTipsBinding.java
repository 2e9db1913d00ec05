/*
 * Binds an upgrade tips banner: a ConstraintLayout root with close and info icons, a tips text and
 * an upgrade text. The three-argument inflate creates the layout as its own root, optionally adds
 * it to the parent, and then binds that new root. bind looks the four ids up in order and throws a
 * NullPointerException that names the first missing one. Unlike the merge-style bindings, the root
 * here is the layout's own top view, not the caller's container.
 */
package com.tencent.wemeet.module.companycontacts.binding;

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

import com.tencent.wemeet.module.companycontacts.R;

public final class ArchUpgradeTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView tipsView;

  @NonNull
  public final TextView upgradeView;

  private ArchUpgradeTipsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull ImageView infoIcon, @NonNull TextView tipsView, @NonNull TextView upgradeView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.infoIcon = infoIcon;
    this.tipsView = tipsView;
    this.upgradeView = upgradeView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ArchUpgradeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the view detached during inflation, so parent only serves to resolve
    // layout parameters and may be null.
    View root = inflater.inflate(R.layout.wm_company_contacts_arch_upgrade_tips_view, parent, false);
    // Adding the view manually after inflation gives the same attach result as inflating with
    // true, but the new root is kept in hand for bind. When attachToParent is true the parent must
    // be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent restricts the lookup to the banner's own
    // children.
    return bind(root);
  }

  @NonNull
  public static ArchUpgradeTipsBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ivClose, ivInfo, tvTips, tvUpgrade; the first one that fails
    // exits the block with id still set to it.
    missingId: {
      id = R.id.ivClose;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      TextView upgradeView = ViewBindings.findChildViewById(rootView, id);
      if (upgradeView == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout, as the rootView field's
      // type requires.
      return new ArchUpgradeTipsBinding((ConstraintLayout) rootView, closeIcon, infoIcon, tipsView,
          upgradeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
