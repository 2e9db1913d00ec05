/*
 * Binds a list item that pairs a title and two descriptions with two red-dot views of different
 * classes, RedDotView and CommonRedDotView. inflate attaches the layout to the parent it is given
 * and binds that parent. bind resolves five ids in order and throws NullPointerException with the
 * resource name of the first missing one, so callers never get a binding with a null view.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.components.reddot.RedDotView;
import com.tencent.wemeet.module.account.R;

public final class RedDotItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView arrowDesText;

  @NonNull
  public final TextView desText;

  /**
   * redDot and redDotIcon are distinct types found under distinct ids; a layout that swaps them
   * breaks the typed lookups with ClassCastException.
   */
  @NonNull
  public final RedDotView redDot;

  @NonNull
  public final CommonRedDotView redDotIcon;

  @NonNull
  public final TextView titleText;

  private RedDotItemBinding(@NonNull View rootView, @NonNull TextView arrowDesText,
      @NonNull TextView desText, @NonNull RedDotView redDot,
      @NonNull CommonRedDotView redDotIcon, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowDesText = arrowDesText;
    this.desText = desText;
    this.redDot = redDot;
    this.redDotIcon = redDotIcon;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RedDotItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards against a null parent explicitly, since the annotation alone does not stop one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_profile_multiply_choice_red_dot_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RedDotItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId:
    {
      // Lookups find the red dots first, while the constructor takes the text views first, so keep
      // the two orders apart when editing.
      id = R.id.redDot;
      RedDotView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.redDotIcon;
      CommonRedDotView redDotIcon = ViewBindings.findChildViewById(rootView, id);
      if (redDotIcon == null) {
        break missingId;
      }

      id = R.id.tvArrowDes;
      TextView arrowDesText = ViewBindings.findChildViewById(rootView, id);
      if (arrowDesText == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView desText = ViewBindings.findChildViewById(rootView, id);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RedDotItemBinding(rootView, arrowDesText, desText, redDot, redDotIcon, titleText);
    }
    // For instance, with both red dots present but tvArrowDes absent, id is R.id.tvArrowDes and
    // its name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
