/*
 * Gives typed access to eleven required views of one chat message layout, including images,
 * titles, a description, bottom icon and text, and texts named current and original. inflate adds
 * the layout's views to a caller-supplied parent and then hands that parent to bind, so the parent
 * itself becomes the binding root. bind searches below the root for each id in a fixed order and
 * throws on the first one missing, so a binding either holds every view or is never created.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;

public final class MessagePartOpenAppBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView contentIcon;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final TextView current;

  @NonNull
  public final ConstraintLayout goodsParent;

  @NonNull
  public final ImageView msgOpenAppBottomIcon;

  @NonNull
  public final TextView msgOpenAppBottomText;

  @NonNull
  public final TextView msgOpenAppDescription;

  @NonNull
  public final ImageView msgOpenAppImage;

  @NonNull
  public final LinearLayout msgOpenAppParent;

  @NonNull
  public final TextView msgOpenAppTitle;

  @NonNull
  public final TextView original;

  private MessagePartOpenAppBinding(@NonNull View rootView, @NonNull ImageView contentIcon,
      @NonNull TextView contentTitle, @NonNull TextView current,
      @NonNull ConstraintLayout goodsParent, @NonNull ImageView msgOpenAppBottomIcon,
      @NonNull TextView msgOpenAppBottomText, @NonNull TextView msgOpenAppDescription,
      @NonNull ImageView msgOpenAppImage, @NonNull LinearLayout msgOpenAppParent,
      @NonNull TextView msgOpenAppTitle, @NonNull TextView original) {
    this.rootView = rootView;
    this.contentIcon = contentIcon;
    this.contentTitle = contentTitle;
    this.current = current;
    this.goodsParent = goodsParent;
    this.msgOpenAppBottomIcon = msgOpenAppBottomIcon;
    this.msgOpenAppBottomText = msgOpenAppBottomText;
    this.msgOpenAppDescription = msgOpenAppDescription;
    this.msgOpenAppImage = msgOpenAppImage;
    this.msgOpenAppParent = msgOpenAppParent;
    this.msgOpenAppTitle = msgOpenAppTitle;
    this.original = original;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is mandatory here, because the views are attached to it and the returned binding is
   * rooted at parent rather than at a separate layout root.
   */
  @NonNull
  public static MessagePartOpenAppBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before anything is inflated, with the parameter name as the
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this inflate call attaches the new views to parent and returns parent,
    // so its result is not needed; bind works from parent directly.
    inflater.inflate(R.layout.wm_chat_main_message_part_open_app, parent);
    return bind(parent);
  }

  /**
   * Lookups run in alphabetical order of id name, from contentIcon to original. If, for example,
   * both contentIcon and msgOpenAppTitle are absent, only contentIcon is reported, because the
   * first break ends the search.
   */
  @NonNull
  public static MessagePartOpenAppBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    // Falling out of this block through a break is the only way to reach the exception below; the
    // return inside it runs only after all eleven checks pass.
    missingId: {
      id = R.id.contentIcon;
      ImageView contentIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentIcon == null) {
        break missingId;
      }

      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.goodsParent;
      ConstraintLayout goodsParent = ViewBindings.findChildViewById(rootView, id);
      if (goodsParent == null) {
        break missingId;
      }

      id = R.id.msgOpenAppBottomIcon;
      ImageView msgOpenAppBottomIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgOpenAppBottomIcon == null) {
        break missingId;
      }

      id = R.id.msgOpenAppBottomText;
      TextView msgOpenAppBottomText = ViewBindings.findChildViewById(rootView, id);
      if (msgOpenAppBottomText == null) {
        break missingId;
      }

      id = R.id.msgOpenAppDescription;
      TextView msgOpenAppDescription = ViewBindings.findChildViewById(rootView, id);
      if (msgOpenAppDescription == null) {
        break missingId;
      }

      id = R.id.msgOpenAppImage;
      ImageView msgOpenAppImage = ViewBindings.findChildViewById(rootView, id);
      if (msgOpenAppImage == null) {
        break missingId;
      }

      id = R.id.msgOpenAppParent;
      LinearLayout msgOpenAppParent = ViewBindings.findChildViewById(rootView, id);
      if (msgOpenAppParent == null) {
        break missingId;
      }

      id = R.id.msgOpenAppTitle;
      TextView msgOpenAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgOpenAppTitle == null) {
        break missingId;
      }

      id = R.id.original;
      TextView original = ViewBindings.findChildViewById(rootView, id);
      if (original == null) {
        break missingId;
      }

      // The root is kept as a plain View and is never cast, so any view type works as long as all
      // eleven children are found below it.
      return new MessagePartOpenAppBinding(rootView, contentIcon, contentTitle, current,
          goodsParent, msgOpenAppBottomIcon, msgOpenAppBottomText, msgOpenAppDescription,
          msgOpenAppImage, msgOpenAppParent, msgOpenAppTitle, original);
    }
    // getResourceName turns the numeric id into its full resource name in the package:type/entry
    // form, so the message names the missing view rather than printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
