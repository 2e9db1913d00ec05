/*
 * Holds typed references to three child views under a ConstraintLayout root for a channel list
 * item. bind looks up each child by ID in a fixed order. At the first missing child it leaves the
 * labelled block and throws a NullPointerException naming that resource. getRoot returns the same
 * root through getRootLayout.
 */
package com.tencent.wemeet.module.siminterpret.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.siminterpret.R;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView channelCheckImage;

  @NonNull
  public final ImageView channelIsCustomImage;

  @NonNull
  public final TextView channelName;

  private ChannelItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView channelCheckImage, @NonNull ImageView channelIsCustomImage,
      @NonNull TextView channelName) {
    this.rootLayout = rootLayout;
    this.channelCheckImage = channelCheckImage;
    this.channelIsCustomImage = channelIsCustomImage;
    this.channelName = channelName;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the ID that failed,
    // which is then used in the message.
    missingId: {
      id = R.id.channelCheckImage;
      ImageView channelCheckImage = ViewBindings.findChildViewById(rootView, id);
      if (channelCheckImage == null) {
        break missingId;
      }

      // The image stored as channelIsCustomImage is found under the ID channelIsCustom.
      id = R.id.channelIsCustom;
      ImageView channelIsCustomImage = ViewBindings.findChildViewById(rootView, id);
      if (channelIsCustomImage == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if rootView is not a ConstraintLayout, even
      // when all children are present.
      return new ChannelItemBinding((ConstraintLayout) rootView, channelCheckImage,
          channelIsCustomImage, channelName);
    }
    // This is reached only through a break, and reports the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
