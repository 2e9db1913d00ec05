/*
 * Binds a small icon view made of two image views and three text views. inflate attaches the
 * layout's views to the given parent and then binds the parent itself, so getRoot returns that
 * parent rather than a new view.
 */
package com.tencent.wemeet.module.questionanswer.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.questionanswer.R;

public final class QuestionAnswerIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView limitFreeText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView newIcon;

  @NonNull
  public final TextView unreadCountText;

  private QuestionAnswerIconBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView limitFreeText, @NonNull TextView nameText, @NonNull ImageView newIcon,
      @NonNull TextView unreadCountText) {
    this.rootView = rootView;
    this.icon = icon;
    this.limitFreeText = limitFreeText;
    this.nameText = nameText;
    this.newIcon = newIcon;
    this.unreadCountText = unreadCountText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the views must be attached somewhere and the
    // parent becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent. Its return
    // value is not needed because bind searches parent directly.
    inflater.inflate(R.layout.wm_question_answer_icon_view, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionAnswerIconBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    // Lookups run in field order. When several children are absent, only the first, starting from
    // iv, is reported.
    missingId: {
      id = R.id.iv;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.limitFreeTv;
      TextView limitFreeText = ViewBindings.findChildViewById(rootView, id);
      if (limitFreeText == null) {
        break missingId;
      }

      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.unReadCount;
      TextView unreadCountText = ViewBindings.findChildViewById(rootView, id);
      if (unreadCountText == null) {
        break missingId;
      }

      return new QuestionAnswerIconBinding(rootView, icon, limitFreeText, nameText, newIcon,
          unreadCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
