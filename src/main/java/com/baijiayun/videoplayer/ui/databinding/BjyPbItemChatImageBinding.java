/*
 * Binds the bjy_pb_item_chat_image layout to typed view fields. inflate builds the view tree and
 * passes it to bind. bind looks up the image, the exclamation text and the name text by ID, then
 * wraps them together with the root. Both root and pbItemChatImageGroup refer to the same
 * LinearLayout instance. If any child is missing, bind throws, so a caller either gets every field
 * filled or gets no binding.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemChatImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView pbItemChatImage;

  @NonNull
  public final TextView pbItemChatImageExclamation;

  @NonNull
  public final LinearLayout pbItemChatImageGroup;

  @NonNull
  public final TextView pbItemChatImageName;

  public BjyPbItemChatImageBinding(@NonNull LinearLayout root, @NonNull ImageView pbItemChatImage,
      @NonNull TextView pbItemChatImageExclamation, @NonNull LinearLayout pbItemChatImageGroup,
      @NonNull TextView pbItemChatImageName) {
    this.root = root;
    this.pbItemChatImage = pbItemChatImage;
    this.pbItemChatImageExclamation = pbItemChatImageExclamation;
    this.pbItemChatImageGroup = pbItemChatImageGroup;
    this.pbItemChatImageName = pbItemChatImageName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the inflater return the layout's own root instead of
    // parent, while parent is still used to build the root's layout params. Attaching is then done
    // by hand, so the binding always wraps the inflated view.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_image, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatImageBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup. A break out of the labelled block therefore leaves the
    // ID of the first child that was not found, and the message below names exactly that view.
    int id;
    missingId: {
      id = R.id.pb_item_chat_image;
      ImageView pbItemChatImage = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImage == null) {
        break missingId;
      }

      id = R.id.pb_item_chat_image_exclamation;
      TextView pbItemChatImageExclamation = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImageExclamation == null) {
        break missingId;
      }

      // The root layout doubles as the image group.
      LinearLayout pbItemChatImageGroup = (LinearLayout) rootView;

      id = R.id.pb_item_chat_image_name;
      TextView pbItemChatImageName = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatImageName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given a view inflated from a different layout.
      return new BjyPbItemChatImageBinding((LinearLayout) rootView, pbItemChatImage,
          pbItemChatImageExclamation, pbItemChatImageGroup, pbItemChatImageName);
    }
    // getResourceName turns the numeric ID into its package:type/name text so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
