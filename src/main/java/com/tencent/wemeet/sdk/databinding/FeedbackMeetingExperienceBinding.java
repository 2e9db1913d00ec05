/*
 * Holds typed references to the child views of an already inflated layout whose root is a
 * LinearLayoutCompat: an edit text, a button, a RecyclerView, a text view and a nested
 * TitleBarBinding2. The static bind is the only way to get an instance. It looks up each child by
 * resource id under the given root and passes them all to the private constructor, so a binding
 * that is returned never has a null field. getRoot and getRootLayout both return the same stored
 * root.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class FeedbackMeetingExperienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatEditText etQuestion;

  @NonNull
  public final Button ibSubmit;

  /**
   * Holds the same object as rootView, because bind casts the root itself into this field instead
   * of looking up a child by id.
   */
  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final AppCompatTextView questionText;

  @NonNull
  public final TitleBarBinding2 titleView;

  private FeedbackMeetingExperienceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatEditText etQuestion, @NonNull Button ibSubmit,
      @NonNull LinearLayoutCompat containerLayout, @NonNull RecyclerView tagList,
      @NonNull AppCompatTextView questionText, @NonNull TitleBarBinding2 titleView) {
    this.rootView = rootView;
    this.etQuestion = etQuestion;
    this.ibSubmit = ibSubmit;
    this.containerLayout = containerLayout;
    this.tagList = tagList;
    this.questionText = questionText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FeedbackMeetingExperienceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the id before looking it up. A break out of this labeled block therefore
    // leaves id holding the first view that was not found, and the exception below reports exactly
    // that one.
    missingId: {
      id = R.id.etQuestion;
      AppCompatEditText etQuestion = ViewBindings.findChildViewById(rootView, id);
      if (etQuestion == null) {
        break missingId;
      }

      id = R.id.ibSubmit;
      Button ibSubmit = ViewBindings.findChildViewById(rootView, id);
      if (ibSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayoutCompat. This
      // happens only after the two lookups above have succeeded.
      LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;

      id = R.id.rvTagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.vLayoutFeedbackMeetingExperienceTitleView;
      // Only the nested layout's root is located here. It is handed to TitleBarBinding2.bind, and
      // only the resulting binding is stored in the field.
      View vLayoutFeedbackMeetingExperienceTitleView = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutFeedbackMeetingExperienceTitleView == null) {
        break missingId;
      }
      TitleBarBinding2 titleView = TitleBarBinding2.bind(vLayoutFeedbackMeetingExperienceTitleView);

      return new FeedbackMeetingExperienceBinding((LinearLayoutCompat) rootView, etQuestion, ibSubmit,
          containerLayout, tagList, questionText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
