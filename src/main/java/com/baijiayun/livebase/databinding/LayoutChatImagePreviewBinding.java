/*
 * Holds typed references to the chat image preview layout, which has a FrameLayout root and a
 * PreviewViewpager inside it. Both inflate overloads build the view tree and pass its root to
 * bind, and bind may also be called on an existing view. bind finds the pager by id and returns
 * the filled holder, or throws if the pager is absent.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.dialog.preview.PreviewViewpager;

public final class LayoutChatImagePreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final PreviewViewpager chatPreviewViewpager;

  public LayoutChatImagePreviewBinding(@NonNull FrameLayout rootLayout,
      @NonNull PreviewViewpager chatPreviewViewpager) {
    this.rootLayout = rootLayout;
    this.chatPreviewViewpager = chatPreviewViewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done in the
    // next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.chat_preview_viewpager;
      PreviewViewpager chatPreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (chatPreviewViewpager == null) {
        break missingId;
      }

      return new LayoutChatImagePreviewBinding((FrameLayout) rootView, chatPreviewViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
