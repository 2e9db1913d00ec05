/*
 * Binds the picture watcher item, a ConstraintLayout root holding one FullWidthImageView. inflate
 * builds the tree and delegates to bind, which requires that view and throws naming
 * item_photo_view if it is absent.
 */
package com.baijiayun.livebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.R;
import com.baijiayun.livebase.widgets.view.FullWidthImageView;

public final class ItemPictureWatcherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FullWidthImageView itemPhotoView;

  public ItemPictureWatcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull FullWidthImageView itemPhotoView) {
    this.rootView = rootView;
    this.itemPhotoView = itemPhotoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPictureWatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPictureWatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; when attachToParent is true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.item_picture_watcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPictureWatcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only the descendants of rootView, and its generic return type is
      // checked at this assignment, so a view of another type under this ID fails with
      // ClassCastException.
      id = R.id.item_photo_view;
      FullWidthImageView itemPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (itemPhotoView == null) {
        break missingId;
      }

      return new ItemPictureWatcherBinding((ConstraintLayout) rootView, itemPhotoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
