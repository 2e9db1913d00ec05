/*
 * Binds the private-chat search layout, whose root must be a ConstraintLayout, and exposes its
 * search field, the layout around it, a mask view and a cancel label. inflate builds the layout
 * without attaching it, optionally adds it to parent, and then passes the new root to bind. bind
 * finds the four children or throws, naming the first missing id.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.sdk.base.widget.ResetableEditText;

public final class RealSearchPrivateChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ResetableEditText searchEditText;

  @NonNull
  public final LinearLayout realSearchLayout;

  @NonNull
  public final RelativeLayout searchMask;

  @NonNull
  public final TextView cancelSearchView;

  private RealSearchPrivateChatBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ResetableEditText searchEditText, @NonNull LinearLayout realSearchLayout,
      @NonNull RelativeLayout searchMask, @NonNull TextView cancelSearchView) {
    this.rootLayout = rootLayout;
    this.searchEditText = searchEditText;
    this.realSearchLayout = realSearchLayout;
    this.searchMask = searchMask;
    this.cancelSearchView = cancelSearchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static RealSearchPrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent, so
    // bind receives that root. parent only supplies layout parameters here.
    View root = inflater.inflate(R.layout.wm_view_real_search_private_chat, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealSearchPrivateChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the ids: reSearchPrivateChat fills searchEditText and
      // tvCancelSearchPrivateChat fills cancelSearchView. A rename in the layout only changes
      // these lookup lines, not callers.
      id = R.id.reSearchPrivateChat;
      ResetableEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.realSearchLayout;
      LinearLayout realSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (realSearchLayout == null) {
        break missingId;
      }

      id = R.id.searchMask;
      RelativeLayout searchMask = ViewBindings.findChildViewById(rootView, id);
      if (searchMask == null) {
        break missingId;
      }

      id = R.id.tvCancelSearchPrivateChat;
      TextView cancelSearchView = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout. It runs only
      // after all four lookups have succeeded.
      return new RealSearchPrivateChatBinding((ConstraintLayout) rootView, searchEditText,
          realSearchLayout, searchMask, cancelSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
