/*
 * Binds the bjy_base_shop_explain_fragment layout to a holder of twelve child views plus its
 * ConstraintLayout root. These are close and exit image views, a buy TextView, nested containers,
 * a ControllerWebView, a RadiusImageView and several TextViews for name, prices and time. inflate
 * creates the tree and delegates to bind. bind looks up each child by id in a fixed sequence and
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
 * Fields are final and set once, so a holder stays tied to the one view tree it was bound to.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.RadiusImageView;
import com.baijiayun.liveuibase.widgets.webview.ControllerWebView;

public final class BjyBaseShopExplainFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout shopExplainCloseContainer;

  @NonNull
  public final AppCompatImageView shopExplainCloseSmall;

  @NonNull
  public final AppCompatImageView shopExplainExit;

  @NonNull
  public final TextView shopExplainProductBuyBtn;

  @NonNull
  public final ConstraintLayout shopExplainProductContainer;

  /**
   * Typed as the project's ControllerWebView, so the layout must declare that exact class or a
   * subclass. A plain WebView under this id would fail the generic lookup's implicit cast.
   */
  @NonNull
  public final ControllerWebView shopExplainProductDetailWebview;

  /**
   * Like the web view, this must be a RadiusImageView under the shop_explain_product_icon id.
   */
  @NonNull
  public final RadiusImageView shopExplainProductIcon;

  @NonNull
  public final TextView shopExplainProductName;

  @NonNull
  public final TextView shopExplainProductPrice;

  @NonNull
  public final ConstraintLayout shopExplainProductPriceContainer;

  @NonNull
  public final TextView shopExplainProductRealPrice;

  @NonNull
  public final TextView shopExplainTime;

  /**
   * Stores the given views without checking them. Code that calls this directly instead of bind
   * must supply non-null views from the same tree itself.
   */
  public BjyBaseShopExplainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout shopExplainCloseContainer,
      @NonNull AppCompatImageView shopExplainCloseSmall,
      @NonNull AppCompatImageView shopExplainExit, @NonNull TextView shopExplainProductBuyBtn,
      @NonNull ConstraintLayout shopExplainProductContainer,
      @NonNull ControllerWebView shopExplainProductDetailWebview,
      @NonNull RadiusImageView shopExplainProductIcon, @NonNull TextView shopExplainProductName,
      @NonNull TextView shopExplainProductPrice,
      @NonNull ConstraintLayout shopExplainProductPriceContainer,
      @NonNull TextView shopExplainProductRealPrice, @NonNull TextView shopExplainTime) {
    this.rootView = rootView;
    this.shopExplainCloseContainer = shopExplainCloseContainer;
    this.shopExplainCloseSmall = shopExplainCloseSmall;
    this.shopExplainExit = shopExplainExit;
    this.shopExplainProductBuyBtn = shopExplainProductBuyBtn;
    this.shopExplainProductContainer = shopExplainProductContainer;
    this.shopExplainProductDetailWebview = shopExplainProductDetailWebview;
    this.shopExplainProductIcon = shopExplainProductIcon;
    this.shopExplainProductName = shopExplainProductName;
    this.shopExplainProductPrice = shopExplainProductPrice;
    this.shopExplainProductPriceContainer = shopExplainProductPriceContainer;
    this.shopExplainProductRealPrice = shopExplainProductRealPrice;
    this.shopExplainTime = shopExplainTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseShopExplainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseShopExplainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-appropriate LayoutParams without attaching
    // it. The explicit addView then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_shop_explain_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseShopExplainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step overwrites id before its lookup, so after a break id holds exactly the id that
    // failed. For example, if the web view is missing, the first five lookups succeed and id is
    // shop_explain_product_detail_webview when control leaves the block.
    missingId: {
      // findChildViewById searches the whole subtree of each child of rootView. Views nested
      // inside the inner containers are found as well, but rootView's own id is not matched.
      id = R.id.shop_explain_close_container;
      ConstraintLayout shopExplainCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainCloseContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_close_small;
      AppCompatImageView shopExplainCloseSmall = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainCloseSmall == null) {
        break missingId;
      }

      id = R.id.shop_explain_exit;
      AppCompatImageView shopExplainExit = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainExit == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_buy_btn;
      TextView shopExplainProductBuyBtn = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductBuyBtn == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_container;
      ConstraintLayout shopExplainProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_detail_webview;
      // A view found under this id but of another class throws ClassCastException at this
      // assignment, not the missing-view error.
      ControllerWebView shopExplainProductDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductDetailWebview == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_icon;
      RadiusImageView shopExplainProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductIcon == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_name;
      TextView shopExplainProductName = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductName == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_price;
      TextView shopExplainProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductPrice == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_price_container;
      ConstraintLayout shopExplainProductPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductPriceContainer == null) {
        break missingId;
      }

      id = R.id.shop_explain_product_real_price;
      TextView shopExplainProductRealPrice = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainProductRealPrice == null) {
        break missingId;
      }

      id = R.id.shop_explain_time;
      // Last of the twelve lookups. Only if it succeeds is the holder constructed.
      TextView shopExplainTime = ViewBindings.findChildViewById(rootView, id);
      if (shopExplainTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrongly typed root is reported only when every
      // child exists.
      return new BjyBaseShopExplainFragmentBinding((ConstraintLayout) rootView,
          shopExplainCloseContainer, shopExplainCloseSmall, shopExplainExit, shopExplainProductBuyBtn,
          shopExplainProductContainer, shopExplainProductDetailWebview, shopExplainProductIcon,
          shopExplainProductName, shopExplainProductPrice, shopExplainProductPriceContainer,
          shopExplainProductRealPrice, shopExplainTime);
    }
    // Converts the numeric id into its readable full resource name, such as one ending in
    // id/shop_explain_time, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
