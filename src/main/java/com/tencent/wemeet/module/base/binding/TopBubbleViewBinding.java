/*
 * Holds an arrow image, a content image and a content text for a top bubble layout inflated into a
 * given parent. inflate attaches the layout to the parent and binds the parent, so getRoot is the
 * container passed in. bind looks up arrow, ivContent and tvContent in that order and throws on
 * the first one missing.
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

import com.tencent.wemeet.module.base.R;

public final class TopBubbleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final TextView tvContent;

  private TopBubbleViewBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView ivContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.ivContent = ivContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_layout_top_bubble_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TopBubbleViewBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    // If arrow and tvContent are both absent, only the arrow id is reported, since the block exits
    // on the first null.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.ivContent;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new TopBubbleViewBinding(rootView, arrow, ivContent, tvContent);
    }
    // Builds the exception text from the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
