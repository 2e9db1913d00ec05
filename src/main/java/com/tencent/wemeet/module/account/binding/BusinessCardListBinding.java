/*
 * Binds the business card list screen: a recycler list, a header view, a nested scroll view, and
 * three sub-layouts for creating a card, the empty state and a meeting display switch, each
 * wrapped in its own binding. inflate attaches the layout to the caller's parent and binds the
 * parent. bind walks six ids in order and throws on the first missing one.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class BusinessCardListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final HeaderView headerView;

  /**
   * These three fields hold nested bindings built from the matching container views during bind,
   * so their children are reached as fields of those bindings.
   */
  @NonNull
  public final BusinessCardCreateBinding createLayout;

  @NonNull
  public final BusinessCardListEmptyBinding emptyLayout;

  @NonNull
  public final MeetingShowBusinessCardSwitchBinding switchLayout;

  @NonNull
  public final NestedScrollView scrollView;

  private BusinessCardListBinding(@NonNull View rootView, @NonNull RecyclerView list,
      @NonNull HeaderView headerView, @NonNull BusinessCardCreateBinding createLayout,
      @NonNull BusinessCardListEmptyBinding emptyLayout,
      @NonNull MeetingShowBusinessCardSwitchBinding switchLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.list = list;
    this.headerView = headerView;
    this.createLayout = createLayout;
    this.emptyLayout = emptyLayout;
    this.switchLayout = switchLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.businessCardList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.businessCardListHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.layoutBusinessCardCreate;
      View createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }
      // Each nested bind runs right after its container is found and before the remaining ids are
      // checked. Its work therefore happens even if a later lookup, such as layoutListScrollView,
      // then fails.
      BusinessCardCreateBinding binding_createLayout = BusinessCardCreateBinding.bind(createLayout);

      id = R.id.layoutBusinessCardListEmpty;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      BusinessCardListEmptyBinding binding_emptyLayout = BusinessCardListEmptyBinding.bind(emptyLayout);

      id = R.id.layoutBusinessCardSwitch;
      View switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }
      MeetingShowBusinessCardSwitchBinding binding_switchLayout = MeetingShowBusinessCardSwitchBinding.bind(switchLayout);

      // The scroll view is looked up last, so a missing scroll view is reported only once all five
      // earlier children and their nested bindings have been set up.
      id = R.id.layoutListScrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new BusinessCardListBinding(rootView, list, headerView, binding_createLayout,
          binding_emptyLayout, binding_switchLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BusinessCardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflated views go straight into parent, which then serves as the binding's root.
    inflater.inflate(R.layout.wm_business_card_list_view, parent);
    return bind(parent);
  }
}
