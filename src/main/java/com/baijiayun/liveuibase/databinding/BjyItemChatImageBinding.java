/*
 * Binds the bjy_item_chat_image layout, holding an AppCompatImageView and three TextViews under a
 * LinearLayout root in final fields. inflate builds the layout and calls bind. bind requires all
 * four views and throws a NullPointerException with the resource name of the first one missing.
 * The fields are fixed once the binding is constructed.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemChatImageBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemChatImage;

  @NonNull
  public final TextView itemChatImageExclamation;

  @NonNull
  public final TextView itemChatImageMask;

  @NonNull
  public final TextView itemChatImageName;

  public BjyItemChatImageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemChatImage, @NonNull TextView itemChatImageExclamation,
      @NonNull TextView itemChatImageMask, @NonNull TextView itemChatImageName) {
    this.rootView = rootView;
    this.itemChatImage = itemChatImage;
    this.itemChatImageExclamation = itemChatImageExclamation;
    this.itemChatImageMask = itemChatImageMask;
    this.itemChatImageName = itemChatImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.bjy_item_chat_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemChatImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order is item_chat_image, then item_chat_image_exclamation, item_chat_image_mask and
    // item_chat_image_name. For a layout lacking the last two, the third lookup breaks and the
    // message names item_chat_image_mask.
    missingId: {
      id = R.id.item_chat_image;
      AppCompatImageView itemChatImage = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImage == null) {
        break missingId;
      }

      id = R.id.item_chat_image_exclamation;
      TextView itemChatImageExclamation = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImageExclamation == null) {
        break missingId;
      }

      id = R.id.item_chat_image_mask;
      TextView itemChatImageMask = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImageMask == null) {
        break missingId;
      }

      id = R.id.item_chat_image_name;
      TextView itemChatImageName = ViewBindings.findChildViewById(rootView, id);
      if (itemChatImageName == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new BjyItemChatImageBinding((LinearLayout) rootView, itemChatImage,
          itemChatImageExclamation, itemChatImageMask, itemChatImageName);
    }
    // Runs after any break, with id still holding the id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
