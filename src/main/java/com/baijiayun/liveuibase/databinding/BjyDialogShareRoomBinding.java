/*
 * Holds the single RecyclerView of bjy_dialog_share_room together with its LinearLayout root. The
 * inflate overloads create the tree and call bind, which looks up lp_dialog_share_recycler among
 * the root's descendants. If it is absent, bind throws a NullPointerException naming it, so a
 * returned instance never holds a null list view.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyDialogShareRoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView lpDialogShareRecycler;

  public BjyDialogShareRoomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lpDialogShareRecycler) {
    this.rootView = rootView;
    this.lpDialogShareRecycler = lpDialogShareRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyDialogShareRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyDialogShareRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root manually when asked; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bjy_dialog_share_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyDialogShareRoomBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below; with one lookup, the message can only name
    // lp_dialog_share_recycler.
    missingId: {
      id = R.id.lp_dialog_share_recycler;
      RecyclerView lpDialogShareRecycler = ViewBindings.findChildViewById(rootView, id);
      if (lpDialogShareRecycler == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type fails here with a
      // ClassCastException.
      return new BjyDialogShareRoomBinding((LinearLayout) rootView, lpDialogShareRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
