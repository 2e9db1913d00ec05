/*
 * Holds a ConstraintLayout root and two TextView children. bind checks, in a fixed order, that
 * both exist before the private constructor runs, so the public fields are never null.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;

public final class BusinessCardCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBusinessCardCreateLinkedIn;

  @NonNull
  public final TextView tvBusinessCardCreateNormal;

  /**
   * Only assigns views that bind has already checked; being private, it cannot be reached with
   * unchecked arguments from outside this class.
   */
  private BusinessCardCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBusinessCardCreateLinkedIn,
      @NonNull TextView tvBusinessCardCreateNormal) {
    this.rootView = rootView;
    this.tvBusinessCardCreateLinkedIn = tvBusinessCardCreateLinkedIn;
    this.tvBusinessCardCreateNormal = tvBusinessCardCreateNormal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCardCreateBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set.
    int id;
    // If the first lookup fails, the block ends at once with id left on that first id, so the
    // second TextView is never searched and the error names only the first.
    missingId: {
      id = R.id.tvBusinessCardCreateLinkedIn;
      TextView tvBusinessCardCreateLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCardCreateLinkedIn == null) {
        break missingId;
      }

      id = R.id.tvBusinessCardCreateNormal;
      TextView tvBusinessCardCreateNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessCardCreateNormal == null) {
        break missingId;
      }

      return new BusinessCardCreateBinding((ConstraintLayout) rootView,
          tvBusinessCardCreateLinkedIn, tvBusinessCardCreateNormal);
    }
    // Builds the exception text from the id left by the block; getResourceName turns the int into
    // its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
