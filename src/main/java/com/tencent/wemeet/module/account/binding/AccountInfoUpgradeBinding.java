/*
 * Binds a ConstraintLayout root and three children (a Button, a TextView and an ImageView) into
 * public final fields for direct use. bind does the lookups and builds the binding, and the
 * constructor is private, so every instance comes through bind with all three views present.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class AccountInfoUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccountInfoUpgrade;

  @NonNull
  public final TextView tvAccountInfoContent;

  /**
   * Typed as ImageView: the generic lookup in bind is cast to this type on assignment, so a view
   * of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvAccountInfoType;

  private AccountInfoUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccountInfoUpgrade, @NonNull TextView tvAccountInfoContent,
      @NonNull ImageView tvAccountInfoType) {
    this.rootView = rootView;
    this.btnAccountInfoUpgrade = btnAccountInfoUpgrade;
    this.tvAccountInfoContent = tvAccountInfoContent;
    this.tvAccountInfoType = tvAccountInfoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoUpgradeBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // Each step sets id before its lookup, so a null result reports exactly that id; with all
    // three found, the return leaves the method and the throw below is skipped.
    missingId: {
      id = R.id.btnAccountInfoUpgrade;
      Button btnAccountInfoUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountInfoUpgrade == null) {
        break missingId;
      }

      id = R.id.tvAccountInfoContent;
      TextView tvAccountInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfoContent == null) {
        break missingId;
      }

      id = R.id.tvAccountInfoType;
      ImageView tvAccountInfoType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountInfoType == null) {
        break missingId;
      }

      return new AccountInfoUpgradeBinding((ConstraintLayout) rootView, btnAccountInfoUpgrade,
          tvAccountInfoContent, tvAccountInfoType);
    }
    // getResourceName yields the full package:type/entry name, so a missing tvAccountInfoContent
    // produces a message ending in id/tvAccountInfoContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
