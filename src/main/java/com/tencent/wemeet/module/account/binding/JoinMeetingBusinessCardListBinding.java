/*
 * Binds a layout that is merged into a caller-supplied parent, so the root is a plain View rather
 * than a ConstraintLayout. inflate adds the layout's views to the parent and then calls bind on
 * that parent. bind looks up six children by id, wraps the bottom view in a nested ConfirmBinding,
 * and fails on the first id it cannot find. getRoot therefore returns the parent that was passed
 * to inflate.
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

public final class JoinMeetingBusinessCardListBinding implements ViewBinding {
  /**
   * Typed View because bind stores rootView without a cast; after inflate this is the parent
   * ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the binding that ConfirmBinding.bind made for the bottom view, not the view itself.
   */
  @NonNull
  public final ConfirmBinding layoutBottom;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView listBusinessCard;

  @NonNull
  public final TextView tvTitle;

  private JoinMeetingBusinessCardListBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ConfirmBinding layoutBottom,
      @NonNull ConstraintLayout layoutHeader, @NonNull RecyclerView listBusinessCard,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutBottom = layoutBottom;
    this.layoutHeader = layoutHeader;
    this.listBusinessCard = listBusinessCard;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout is merged into the parent, which then serves as the root.
  @NonNull
  public static JoinMeetingBusinessCardListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws before any inflation; with no parent there is nothing for the merged
    // views to join.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_join_meeting_business_card_list_view, parent);
    // Binding the parent works because the merged views were added under it by the call above.
    return bind(parent);
  }

  @NonNull
  public static JoinMeetingBusinessCardListBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested binding is built as soon as layoutBottom is found, before layoutHeader and the
      // remaining children are looked up.
      ConfirmBinding binding_layoutBottom = ConfirmBinding.bind(layoutBottom);

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.listBusinessCard;
      RecyclerView listBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (listBusinessCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast here: the root is stored as the View it was passed in.
      return new JoinMeetingBusinessCardListBinding(rootView, ivBack, ivClose, binding_layoutBottom,
          layoutHeader, listBusinessCard, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
