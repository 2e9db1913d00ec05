/*
 * Wraps the bjy_item_chat_user_loadmore layout, a LinearLayout holding one ProgressBar, in typed
 * fields. Both inflate overloads end in bind, which finds the progress bar by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyItemChatUserLoadmoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar itemChatUserProgress;

  public BjyItemChatUserLoadmoreBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar itemChatUserProgress) {
    this.rootView = rootView;
    this.itemChatUserProgress = itemChatUserProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemChatUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemChatUserLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params and attaching is done by hand, so bind runs
    // on the row's own root either way; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.bjy_item_chat_user_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemChatUserLoadmoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_chat_user_progress;
      ProgressBar itemChatUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (itemChatUserProgress == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new BjyItemChatUserLoadmoreBinding((LinearLayout) rootView, itemChatUserProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
