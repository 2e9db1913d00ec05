/*
 * Binds the warm-up meeting info layout. It has an image view, ivCopyMeetingCode, and six text
 * views that form title and content pairs for meeting code, subject and time. inflate attaches the
 * layout to the parent and binds the parent. bind looks children up in alphabetical id order and
 * stops at the first one missing, throwing a NullPointerException with that id's resource name.
 * Only after all seven views are found does it call the private constructor.
 */
package com.tencent.wemeet.module.warmupmedia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.warmupmedia.R;

public final class WarmUpInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView copyMeetingCode;

  @NonNull
  public final AppCompatTextView meetingCodeContent;

  @NonNull
  public final AppCompatTextView meetingCodeTitle;

  @NonNull
  public final AppCompatTextView meetingSubjectContent;

  @NonNull
  public final AppCompatTextView meetingSubjectTitle;

  @NonNull
  public final AppCompatTextView meetingTimeContent;

  @NonNull
  public final AppCompatTextView meetingTimeTitle;

  /**
   * The parameter order matches the lookup order in bind. Six parameters share the type
   * AppCompatTextView, so swapping two of them still compiles but binds the wrong views to the
   * fields.
   */
  private WarmUpInfoViewBinding(@NonNull View rootView, @NonNull ImageView copyMeetingCode,
      @NonNull AppCompatTextView meetingCodeContent, @NonNull AppCompatTextView meetingCodeTitle,
      @NonNull AppCompatTextView meetingSubjectContent,
      @NonNull AppCompatTextView meetingSubjectTitle,
      @NonNull AppCompatTextView meetingTimeContent, @NonNull AppCompatTextView meetingTimeTitle) {
    this.rootView = rootView;
    this.copyMeetingCode = copyMeetingCode;
    this.meetingCodeContent = meetingCodeContent;
    this.meetingCodeTitle = meetingCodeTitle;
    this.meetingSubjectContent = meetingSubjectContent;
    this.meetingSubjectTitle = meetingSubjectTitle;
    this.meetingTimeContent = meetingTimeContent;
    this.meetingTimeTitle = meetingTimeTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WarmUpInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast with the message "parent"; the annotation does not prevent it at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views attach to parent, so the binding's root becomes parent and not a new view.
    inflater.inflate(R.layout.wm_layout_warm_up_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WarmUpInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order written. If several ids are absent, only the earliest one is
    // reported.
    missingId: {
      id = R.id.ivCopyMeetingCode;
      ImageView copyMeetingCode = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingCode == null) {
        break missingId;
      }

      id = R.id.tvMeetingCodeContent;
      AppCompatTextView meetingCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeContent == null) {
        break missingId;
      }

      id = R.id.tvMeetingCodeTitle;
      AppCompatTextView meetingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvMeetingSubjectContent;
      AppCompatTextView meetingSubjectContent = ViewBindings.findChildViewById(rootView, id);
      if (meetingSubjectContent == null) {
        break missingId;
      }

      id = R.id.tvMeetingSubjectTitle;
      AppCompatTextView meetingSubjectTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingSubjectTitle == null) {
        break missingId;
      }

      id = R.id.tvMeetingTimeContent;
      AppCompatTextView meetingTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeContent == null) {
        break missingId;
      }

      id = R.id.tvMeetingTimeTitle;
      AppCompatTextView meetingTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingTimeTitle == null) {
        break missingId;
      }

      // Each argument must line up with its like-named constructor parameter. The types alone
      // cannot catch a mix-up between the title and content views.
      return new WarmUpInfoViewBinding(rootView, copyMeetingCode, meetingCodeContent,
          meetingCodeTitle, meetingSubjectContent, meetingSubjectTitle, meetingTimeContent,
          meetingTimeTitle);
    }
    // For example, if tvMeetingSubjectTitle is missing, both subject views and the code views are
    // found first. The message then names tvMeetingSubjectTitle, and both time views are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
