/*
 * Exposes the views of the more icon layout after inflating it into a given parent: icon and
 * new-tag images, a red dot view, a name text, a spacer and a bottom message text. inflate
 * attaches the layout to the parent and binds the parent, and bind checks six ids in field order,
 * throwing on the first one absent.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.module.base.R;

public final class MoreIconViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final RedDotView moreRedDot;

  @NonNull
  public final TextView nameTV;

  /**
   * Declared as plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final TextView tvBottomMessageRed;

  private MoreIconViewBinding(@NonNull View rootView, @NonNull ImageView iv,
      @NonNull ImageView ivNewTag, @NonNull RedDotView moreRedDot, @NonNull TextView nameTV,
      @NonNull View spacer, @NonNull TextView tvBottomMessageRed) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivNewTag = ivNewTag;
    this.moreRedDot = moreRedDot;
    this.nameTV = nameTV;
    this.spacer = spacer;
    this.tvBottomMessageRed = tvBottomMessageRed;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The returned binding's root is the parent itself, so getRoot gives back the container passed
   * in.
   */
  @NonNull
  public static MoreIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_more_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MoreIconViewBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    // Ids are checked in the order iv, ivNewTag, moreRedDot, nameTV, spacer, tvBottomMessageRed;
    // if both iv and spacer are absent, only iv is reported.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivNewTag;
      ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.moreRedDot;
      RedDotView moreRedDot = ViewBindings.findChildViewById(rootView, id);
      if (moreRedDot == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameTV = ViewBindings.findChildViewById(rootView, id);
      if (nameTV == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.tvBottomMessageRed;
      TextView tvBottomMessageRed = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomMessageRed == null) {
        break missingId;
      }

      return new MoreIconViewBinding(rootView, iv, ivNewTag, moreRedDot, nameTV, spacer,
          tvBottomMessageRed);
    }
    // getResourceName gives the full name, with package, type and entry, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
