/*
 * Binds the bjy_pb_dialog_video_quiz_options layout, whose four required children are two
 * TextViews, an ImageFilterView and an ImageView, under a ConstraintLayout root. Both inflate
 * overloads pass the inflated root to bind. bind looks up the children in field order and throws a
 * NullPointerException naming the first one that is absent. The binding stores only the found
 * references and adds no behaviour of its own.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbDialogVideoQuizOptionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alphabeticOptions;

  @NonNull
  public final ImageFilterView alphabeticOptionsBackground;

  @NonNull
  public final ImageView itemSelectedIv;

  @NonNull
  public final TextView optionsContent;

  /**
   * Performs no checks. Only bind ensures that the four views exist in the same tree as rootView.
   */
  public BjyPbDialogVideoQuizOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alphabeticOptions,
      @NonNull ImageFilterView alphabeticOptionsBackground, @NonNull ImageView itemSelectedIv,
      @NonNull TextView optionsContent) {
    this.rootView = rootView;
    this.alphabeticOptions = alphabeticOptions;
    this.alphabeticOptionsBackground = alphabeticOptionsBackground;
    this.itemSelectedIv = itemSelectedIv;
    this.optionsContent = optionsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogVideoQuizOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout params are not taken
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogVideoQuizOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while the inflater's own attach is always disabled.
    // When attachToParent is true, the view is added here, and parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_video_quiz_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogVideoQuizOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.alphabetic_options;
      TextView alphabeticOptions = ViewBindings.findChildViewById(rootView, id);
      if (alphabeticOptions == null) {
        break missingId;
      }

      id = R.id.alphabetic_options_background;
      ImageFilterView alphabeticOptionsBackground = ViewBindings.findChildViewById(rootView, id);
      if (alphabeticOptionsBackground == null) {
        break missingId;
      }

      id = R.id.item_selected_iv;
      ImageView itemSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedIv == null) {
        break missingId;
      }

      id = R.id.options_content;
      TextView optionsContent = ViewBindings.findChildViewById(rootView, id);
      if (optionsContent == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new BjyPbDialogVideoQuizOptionsBinding((ConstraintLayout) rootView, alphabeticOptions,
          alphabeticOptionsBackground, itemSelectedIv, optionsContent);
    }
    // For example, if item_selected_iv is missing, the two lookups before it succeed, id holds its
    // value when the lookup breaks out, and options_content is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
