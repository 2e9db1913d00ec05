/*
 * Holds typed references to the video album dialog layout: a ConstraintLayout root containing one
 * RecyclerView for the album items. inflate creates the view and may attach it to a parent, while
 * bind wraps an existing view. Both fail with NullPointerException naming the recycler's id if it
 * is missing.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyLayoutVideoAlbumDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView albumRecycler;

  public BjyLayoutVideoAlbumDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView albumRecycler) {
    this.rootView = rootView;
    this.albumRecycler = albumRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.bjy_layout_video_album_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyLayoutVideoAlbumDialogBinding bind(@NonNull View rootView) {
    int id;
    // There is a single required child, so the labeled block exits only when the RecyclerView is
    // absent.
    missingId: {
      id = R.id.album_recycler;
      RecyclerView albumRecycler = ViewBindings.findChildViewById(rootView, id);
      if (albumRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new BjyLayoutVideoAlbumDialogBinding((ConstraintLayout) rootView, albumRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
