/*
 * Binds the business card edit screen, a header view over a recycler list, for code that fills the
 * list. inflate places the layout's views into the caller's parent and binds that parent, so both
 * children must end up beneath it or bind throws, naming the first one that is absent.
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
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class BusinessCardEditBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final HeaderView headerView;

  private BusinessCardEditBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull HeaderView headerView) {
    this.rootView = rootView;
    this.list = list;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardEditBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // The list is checked before the header, so if both are absent the message names
    // businessCardDetailList.
    missingId: {
      id = R.id.businessCardDetailList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.businessCardEditHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // Construction happens only after both lookups return non-null, which keeps the NonNull
      // fields true.
      return new BusinessCardEditBinding(rootView, list, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BusinessCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is dropped; because inflation attaches to parent, binding parent
    // reaches the new children.
    inflater.inflate(R.layout.wm_business_card_edit_view, parent);
    return bind(parent);
  }
}
