/*
 * Holds the views of the chat save-picture dialog, whose root is a ScrollView with a save action
 * and a cancel action as text views. Construction goes through inflate, which forwards to bind, or
 * through bind directly. bind resolves both children and throws if either is absent, so a returned
 * instance always has non-null fields.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;

public final class BjyDialogChatSavePicBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView dialogSavePic;

  @NonNull
  public final TextView dialogSavePicCancel;

  public BjyDialogChatSavePicBinding(@NonNull ScrollView rootView, @NonNull TextView dialogSavePic,
      @NonNull TextView dialogSavePicCancel) {
    this.rootView = rootView;
    this.dialogSavePic = dialogSavePic;
    this.dialogSavePicCancel = dialogSavePicCancel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogChatSavePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogChatSavePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bjy_dialog_chat_save_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogChatSavePicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches only the descendants of rootView, and the block is left at the first
    // null, so id still holds the missing ID for the message below.
    missingId: {
      id = R.id.dialog_save_pic;
      TextView dialogSavePic = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePic == null) {
        break missingId;
      }

      id = R.id.dialog_save_pic_cancel;
      TextView dialogSavePicCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogSavePicCancel == null) {
        break missingId;
      }

      return new BjyDialogChatSavePicBinding((ScrollView) rootView, dialogSavePic,
          dialogSavePicCancel);
    }
    // Turns the numeric ID into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
