/*
 * Collects the dialog's title bar binding, a RecyclerView, an EditText, a placeholder TextView and
 * a submit Button, with a LinearLayoutCompat root. There is no inflate here, so callers pass an
 * already inflated view to bind. bind first finds the title bar view and passes it to
 * TitleBarBinding2.bind, then looks up the other four children. It throws a NullPointerException
 * naming the first ID it cannot find.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.sdk.R;

// View binding: rooted at llTag, the dialog content's LinearLayoutCompat; titleBar is the included
// title bar (TitleBarBinding2).
public final class WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TitleBarBinding2 titleBar;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView placeholderView;

  @NonNull
  public final Button submitButton;

  private WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull TitleBarBinding2 titleBar,
      @NonNull RecyclerView tagList, @NonNull EditText editText,
      @NonNull TextView placeholderView, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tagList = tagList;
    this.editText = editText;
    this.placeholderView = placeholderView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding bind(@NonNull View rootView) {
    // Holds the ID being searched. When a lookup fails, the break leaves it at that ID for the
    // error message.
    int id;
    missingId: {
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so if TitleBarBinding2.bind throws, tagList and
      // the views after it are never searched.
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.tagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.placeholderView;
      TextView placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A root that is not a
      // LinearLayoutCompat therefore passes all the child checks and then throws
      // ClassCastException.
      return new WmDialogFeedbackMeetingExperienceOtherQuestionViewBinding(
          (LinearLayoutCompat) rootView, binding_titleBar, tagList, editText, placeholderView,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
