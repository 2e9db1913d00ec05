/*
 * Wraps a SmallVideoExtensionView whose one required child, R.id.rvSmallVideoCell, is itself bound
 * with SmallVideoBinding, so callers reach the cell's views through smallVideoCell.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.SmallVideoExtensionView;

public final class SmallVideoExtensionBinding implements ViewBinding {
  @NonNull
  private final SmallVideoExtensionView rootView;

  @NonNull
  public final SmallVideoBinding smallVideoCell;

  private SmallVideoExtensionBinding(@NonNull SmallVideoExtensionView rootView,
      @NonNull SmallVideoBinding smallVideoCell) {
    this.rootView = rootView;
    this.smallVideoCell = smallVideoCell;
  }

  @Override
  @NonNull
  public SmallVideoExtensionView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallVideoExtensionBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.rvSmallVideoCell;
      // The child is fetched as a plain View because SmallVideoBinding.bind does its own cast to
      // SmallVideoView.
      View smallVideoCell = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoCell == null) {
        break missingId;
      }

      // The inner bind does its own lookups and throws its own exception naming a missing view
      // inside the cell. That exception passes straight out of this method, not through the
      // missingId block below.
      SmallVideoBinding binding_smallVideoCell = SmallVideoBinding.bind(smallVideoCell);

      return new SmallVideoExtensionBinding((SmallVideoExtensionView) rootView,
          binding_smallVideoCell);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
