/*
 * Gathers typed references to the account card's views: three item containers, each wrapped in its
 * own nested binding, and a RecyclerView list. inflate inflates the layout directly into the given
 * parent and then binds that parent, so every lookup searches the parent's subtree. bind finds
 * each required child in a fixed order and throws NullPointerException naming the first id it
 * cannot find. A layout missing any of these views therefore fails at bind time rather than on
 * later use.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class AccountCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExpandMemberShipBinding accountTypeItem;

  @NonNull
  public final RecyclerView accountInfoList;

  @NonNull
  public final AccountInfoRenewBinding orgTypeItem;

  @NonNull
  public final AccountInfoUpgradeBinding overseasAccountTypeItem;

  private AccountCardBinding(@NonNull View rootView, @NonNull ExpandMemberShipBinding accountTypeItem,
      @NonNull AccountInfoRenewBinding orgTypeItem,
      @NonNull AccountInfoUpgradeBinding overseasAccountTypeItem,
      @NonNull RecyclerView accountInfoList) {
    this.rootView = rootView;
    this.accountTypeItem = accountTypeItem;
    this.orgTypeItem = orgTypeItem;
    this.overseasAccountTypeItem = overseasAccountTypeItem;
    this.accountInfoList = accountInfoList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at runtime, so this explicit test makes a null parent fail
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is given, the layout is attached to it, and parent then serves as the root
    // that bind searches and getRoot returns.
    inflater.inflate(R.layout.wm_account_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AccountCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId:
    {
      id = R.id.llAccountTypeItem;
      View llAccountTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (llAccountTypeItem == null) {
        break missingId;
      }
      ExpandMemberShipBinding accountTypeItem = ExpandMemberShipBinding.bind(llAccountTypeItem);

      id = R.id.llOrgTypeItem;
      View llOrgTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (llOrgTypeItem == null) {
        break missingId;
      }
      AccountInfoRenewBinding orgTypeItem = AccountInfoRenewBinding.bind(llOrgTypeItem);

      id = R.id.llOverseasAccountTypeItem;
      View llOverseasAccountTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (llOverseasAccountTypeItem == null) {
        break missingId;
      }
      AccountInfoUpgradeBinding overseasAccountTypeItem = AccountInfoUpgradeBinding.bind(llOverseasAccountTypeItem);

      id = R.id.rvAccountInfoList;
      RecyclerView accountInfoList = ViewBindings.findChildViewById(rootView, id);
      if (accountInfoList == null) {
        break missingId;
      }

      return new AccountCardBinding(rootView, accountTypeItem, orgTypeItem, overseasAccountTypeItem,
          accountInfoList);
    }
    // id holds whatever was assigned just before the break, e.g. R.id.llOrgTypeItem when only the
    // first container was found; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
