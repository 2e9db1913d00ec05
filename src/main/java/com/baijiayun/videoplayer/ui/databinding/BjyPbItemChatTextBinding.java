/*
 * Binds the bjy_pb_item_chat_text layout, whose root is a LinearLayout holding one required
 * TextView. inflate creates the views and delegates to bind, which fails with a
 * NullPointerException naming the ID when that TextView is absent.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbItemChatTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView pbItemChatText;

  public BjyPbItemChatTextBinding(@NonNull LinearLayout root, @NonNull TextView pbItemChatText) {
    this.root = root;
    this.pbItemChatText = pbItemChatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BjyPbItemChatTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbItemChatTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens separately, and only when
    // attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.bjy_pb_item_chat_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbItemChatTextBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block, so a failure can only ever report pb_item_chat_text.
    missingId: {
      id = R.id.pb_item_chat_text;
      TextView pbItemChatText = ViewBindings.findChildViewById(rootView, id);
      if (pbItemChatText == null) {
        break missingId;
      }

      return new BjyPbItemChatTextBinding((LinearLayout) rootView, pbItemChatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
