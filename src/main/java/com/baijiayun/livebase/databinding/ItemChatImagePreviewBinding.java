/*
 * Binds the chat image preview item: a RelativeLayout root holding a zoomable PhotoView, a loading
 * label and an image view used as a button. inflate builds the tree and passes it to bind. bind
 * looks up the three children in order and throws on the first one absent, so every field of a
 * returned instance is set.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.photoview.PhotoView;

public final class ItemChatImagePreviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PhotoView lpDialogBigPictureImg;

  @NonNull
  public final TextView lpDialogBigPictureLoadingLabel;

  @NonNull
  public final ImageView pictureToCoursewareBtn;

  public ItemChatImagePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView lpDialogBigPictureImg,
      @NonNull TextView lpDialogBigPictureLoadingLabel, @NonNull ImageView pictureToCoursewareBtn) {
    this.rootView = rootView;
    this.lpDialogBigPictureImg = lpDialogBigPictureImg;
    this.lpDialogBigPictureLoadingLabel = lpDialogBigPictureLoadingLabel;
    this.pictureToCoursewareBtn = pictureToCoursewareBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching the view; attaching is done below only when
    // asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup: a break skips the constructor
    // and falls through to the throw, with id left at the failing view's ID.
    missingId: {
      id = R.id.lp_dialog_big_picture_img;
      PhotoView lpDialogBigPictureImg = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureImg == null) {
        break missingId;
      }

      id = R.id.lp_dialog_big_picture_loading_label;
      TextView lpDialogBigPictureLoadingLabel = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogBigPictureLoadingLabel == null) {
        break missingId;
      }

      // If the first two views exist but this one does not, the exception names
      // picture_to_courseware_btn.
      id = R.id.picture_to_courseware_btn;
      ImageView pictureToCoursewareBtn = ViewBindings.findChildViewById(rootView, id);
      if (pictureToCoursewareBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root other than a RelativeLayout.
      return new ItemChatImagePreviewBinding((RelativeLayout) rootView, lpDialogBigPictureImg,
          lpDialogBigPictureLoadingLabel, pictureToCoursewareBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
