/*
 * Gives typed access to the business card detail screen: header icons and title, a contact list, a
 * confirm button and a nested basic-info binding. inflate adds the layout's views straight into
 * the caller's parent and then calls bind on that parent, so the parent becomes the root that
 * getRoot returns. bind checks ten children in a fixed order and throws on the first absent one.
 * The basic-info child is wrapped in another binding class before construction.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class BusinessCardDetailViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because inflate passes the caller's parent here rather than a view
   * created by this class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView pageBackIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ConstraintLayout pageTitleLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView contactList;

  /**
   * Holds a binding for a sub-layout rather than a view; its own children are resolved by
   * BusinessCardDetailBinding.bind.
   */
  @NonNull
  public final BusinessCardDetailBinding basicInfo;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView confirmButton;

  private BusinessCardDetailViewBinding(@NonNull View rootView, @NonNull ImageView pageBackIcon,
      @NonNull ImageView settingIcon, @NonNull ConstraintLayout bottomLayout,
      @NonNull ConstraintLayout detailLayout, @NonNull ConstraintLayout pageTitleLayout,
      @NonNull View divider, @NonNull RecyclerView contactList,
      @NonNull BusinessCardDetailBinding basicInfo, @NonNull TextView pageTitle,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.pageBackIcon = pageBackIcon;
    this.settingIcon = settingIcon;
    this.bottomLayout = bottomLayout;
    this.detailLayout = detailLayout;
    this.pageTitleLayout = pageTitleLayout;
    this.divider = divider;
    this.contactList = contactList;
    this.basicInfo = basicInfo;
    this.pageTitle = pageTitle;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardDetailViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Lookups run in declaration order, so when several children are absent the message names the
    // earliest. For example, with both the setting icon and the divider absent, it reports
    // ivBusinessCardDetailSetting.
    missingId: {
      id = R.id.ivBusinessCardDetailPageBack;
      ImageView pageBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (pageBackIcon == null) {
        break missingId;
      }

      id = R.id.ivBusinessCardDetailSetting;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.layoutBusinessCardDetail;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.layoutBusinessCardDetailPageTitle;
      ConstraintLayout pageTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageTitleLayout == null) {
        break missingId;
      }

      id = R.id.layoutDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycleBusinessCardContact;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.tvBusinessCardDetailBasic;
      View basicInfo = ViewBindings.findChildViewById(rootView, id);
      if (basicInfo == null) {
        break missingId;
      }
      // The found child is handed to the nested binding's bind, and the constructor receives that
      // wrapper, not the raw view.
      BusinessCardDetailBinding binding_basicInfo = BusinessCardDetailBinding.bind(basicInfo);

      id = R.id.tvBusinessCardDetailPageTitle;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View subclass is accepted as the root here.
      return new BusinessCardDetailViewBinding(rootView, pageBackIcon, settingIcon, bottomLayout,
          detailLayout, pageTitleLayout, divider, contactList, binding_basicInfo, pageTitle,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BusinessCardDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at run time despite the annotation, because the layout is inflated
    // directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because a non-null parent is given and no attach flag is passed, the inflater attaches the
    // new views to parent. The returned view is ignored and parent is bound instead, so children
    // are looked up across the whole parent.
    inflater.inflate(R.layout.wm_business_card_detail_view, parent);
    return bind(parent);
  }
}
