/*
 * Gives typed access to the views of a list panel: a main and a second RecyclerView, a loading
 * layout with its icon and text, a load-failed layout with its icon, text and reload button.
 * inflate adds the layout's views straight into the caller's container and then binds that
 * container, so the container serves as the root. bind checks the nine ids one after another and
 * stops at the first one it cannot find, throwing a NullPointerException with that id's resource
 * name. When the binding comes from inflate, getRoot returns the parent it was given rather than a
 * view created from the layout.
 */
package com.tencent.wemeet.module.companycontacts.binding;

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

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.uikit.widget.button.WMPushButton;

public final class ArchListViewBinding implements ViewBinding {
  /**
   * This is whatever view bind received; through inflate it is the caller's parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WMPushButton reloadButton;

  @NonNull
  public final ConstraintLayout loadFailedLayout;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView loadFailedIcon;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final RecyclerView archListRecycler;

  @NonNull
  public final RecyclerView suckTopListRecycler;

  @NonNull
  public final TextView loadFailedTips;

  @NonNull
  public final TextView loadingTips;

  private ArchListViewBinding(@NonNull View rootView, @NonNull WMPushButton reloadButton,
      @NonNull ConstraintLayout loadFailedLayout, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView loadFailedIcon, @NonNull ImageView loadingIcon,
      @NonNull RecyclerView archListRecycler, @NonNull RecyclerView suckTopListRecycler,
      @NonNull TextView loadFailedTips, @NonNull TextView loadingTips) {
    this.rootView = rootView;
    this.reloadButton = reloadButton;
    this.loadFailedLayout = loadFailedLayout;
    this.loadingLayout = loadingLayout;
    this.loadFailedIcon = loadFailedIcon;
    this.loadingIcon = loadingIcon;
    this.archListRecycler = archListRecycler;
    this.suckTopListRecycler = suckTopListRecycler;
    this.loadFailedTips = loadFailedTips;
    this.loadingTips = loadingTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Although the parameter is marked @NonNull, the check is still made at run time, so a null
    // parent fails with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent and
    // returns parent itself, so the returned view is not needed and the new children become
    // searchable under parent.
    inflater.inflate(R.layout.wm_company_contacts_arch_list_view, parent);
    // Binding parent means every id is looked up across all of parent's children, including any it
    // held before inflation.
    return bind(parent);
  }

  @NonNull
  public static ArchListViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order. If, say, rvSuckTopListView is missing, the six earlier ids
    // have matched, and id still holds that identifier when the break exits the block.
    missingId: {
      id = R.id.bvReload;
      WMPushButton reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      id = R.id.clLoadFailed;
      ConstraintLayout loadFailedLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedLayout == null) {
        break missingId;
      }

      id = R.id.clLoading;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.ivLoadFailed;
      ImageView loadFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedIcon == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.rvArchListView;
      RecyclerView archListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (archListRecycler == null) {
        break missingId;
      }

      id = R.id.rvSuckTopListView;
      RecyclerView suckTopListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (suckTopListRecycler == null) {
        break missingId;
      }

      id = R.id.tvLoadFailedTips;
      TextView loadFailedTips = ViewBindings.findChildViewById(rootView, id);
      if (loadFailedTips == null) {
        break missingId;
      }

      id = R.id.tvLoadingTips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      // The root is passed on uncast, so unlike the ConstraintLayout-rooted bindings, any View
      // type is accepted as the root.
      return new ArchListViewBinding(rootView, reloadButton, loadFailedLayout, loadingLayout,
          loadFailedIcon, loadingIcon, archListRecycler, suckTopListRecycler, loadFailedTips,
          loadingTips);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the exception
    // message shows which view the layout lacked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
