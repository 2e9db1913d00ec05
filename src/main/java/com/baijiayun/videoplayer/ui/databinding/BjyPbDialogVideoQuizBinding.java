/*
 * Binds the bjy_pb_dialog_video_quiz layout to sixteen typed fields, including the root. Fourteen
 * of the fields come from child lookups by id. The window container field is the root itself, so
 * getRoot and that field return the same object. Both inflate overloads pass the inflated root to
 * bind, which checks the children in field order and throws a NullPointerException naming the
 * first one it cannot find. The root must be a ConstraintLayout, since bind casts it for both the
 * root and the window container.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

/**
 * Exposes views only. No listener, adapter or text is set here, so callers configure every field
 * after binding.
 */
public final class BjyPbDialogVideoQuizBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView videoQuizBackoffTip;

  @NonNull
  public final TextView videoQuizConfirmTv;

  @NonNull
  public final ConstraintLayout videoQuizContainer;

  @NonNull
  public final ConstraintLayout videoQuizContentContainer;

  @NonNull
  public final ImageView videoQuizIllustrationIv;

  /**
   * bind only locates this RecyclerView. No adapter or layout manager is attached to it by this
   * class.
   */
  @NonNull
  public final RecyclerView videoQuizOptionsRecycler;

  @NonNull
  public final TextView videoQuizResultAnalysisTv;

  @NonNull
  public final ConstraintLayout videoQuizResultContainer;

  @NonNull
  public final ImageView videoQuizResultIv;

  @NonNull
  public final TextView videoQuizSkipTv;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View videoQuizSplit;

  @NonNull
  public final TextView videoQuizTitleTv;

  @NonNull
  public final TextView videoQuizTypeTv;

  /**
   * When built by bind, this is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout videoQuizWindowContainer;

  @NonNull
  public final TextView videoQuizWindowTitle;

  /**
   * Stores all sixteen references as given. The constructor does not check that
   * videoQuizWindowContainer is rootView; that holds only for instances built by bind.
   */
  public BjyPbDialogVideoQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView videoQuizBackoffTip, @NonNull TextView videoQuizConfirmTv,
      @NonNull ConstraintLayout videoQuizContainer,
      @NonNull ConstraintLayout videoQuizContentContainer,
      @NonNull ImageView videoQuizIllustrationIv, @NonNull RecyclerView videoQuizOptionsRecycler,
      @NonNull TextView videoQuizResultAnalysisTv,
      @NonNull ConstraintLayout videoQuizResultContainer, @NonNull ImageView videoQuizResultIv,
      @NonNull TextView videoQuizSkipTv, @NonNull View videoQuizSplit,
      @NonNull TextView videoQuizTitleTv, @NonNull TextView videoQuizTypeTv,
      @NonNull ConstraintLayout videoQuizWindowContainer, @NonNull TextView videoQuizWindowTitle) {
    this.rootView = rootView;
    this.videoQuizBackoffTip = videoQuizBackoffTip;
    this.videoQuizConfirmTv = videoQuizConfirmTv;
    this.videoQuizContainer = videoQuizContainer;
    this.videoQuizContentContainer = videoQuizContentContainer;
    this.videoQuizIllustrationIv = videoQuizIllustrationIv;
    this.videoQuizOptionsRecycler = videoQuizOptionsRecycler;
    this.videoQuizResultAnalysisTv = videoQuizResultAnalysisTv;
    this.videoQuizResultContainer = videoQuizResultContainer;
    this.videoQuizResultIv = videoQuizResultIv;
    this.videoQuizSkipTv = videoQuizSkipTv;
    this.videoQuizSplit = videoQuizSplit;
    this.videoQuizTitleTv = videoQuizTitleTv;
    this.videoQuizTypeTv = videoQuizTypeTv;
    this.videoQuizWindowContainer = videoQuizWindowContainer;
    this.videoQuizWindowTitle = videoQuizWindowTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so no layout params come from a container and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so the inflater can build matching layout params; the inflater never
    // attaches the view itself. The manual addView afterward means the returned binding always
    // wraps the layout's root. Passing true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.bjy_pb_dialog_video_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyPbDialogVideoQuizBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and each null result breaks out at once with id naming that
      // view.
      id = R.id.video_quiz_backoff_tip;
      TextView videoQuizBackoffTip = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizBackoffTip == null) {
        break missingId;
      }

      id = R.id.video_quiz_confirm_tv;
      TextView videoQuizConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizConfirmTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_container;
      ConstraintLayout videoQuizContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_content_container;
      ConstraintLayout videoQuizContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizContentContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_illustration_iv;
      ImageView videoQuizIllustrationIv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizIllustrationIv == null) {
        break missingId;
      }

      id = R.id.video_quiz_options_recycler;
      RecyclerView videoQuizOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_analysis_tv;
      TextView videoQuizResultAnalysisTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizResultAnalysisTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_container;
      ConstraintLayout videoQuizResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizResultContainer == null) {
        break missingId;
      }

      id = R.id.video_quiz_result_iv;
      ImageView videoQuizResultIv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizResultIv == null) {
        break missingId;
      }

      id = R.id.video_quiz_skip_tv;
      TextView videoQuizSkipTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizSkipTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_split;
      View videoQuizSplit = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizSplit == null) {
        break missingId;
      }

      id = R.id.video_quiz_title_tv;
      TextView videoQuizTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizTitleTv == null) {
        break missingId;
      }

      id = R.id.video_quiz_type_tv;
      TextView videoQuizTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizTypeTv == null) {
        break missingId;
      }

      // Taken from the root itself rather than searched for, so this step cannot fail. id is not
      // reassigned here and still holds video_quiz_type_tv until the next lookup. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout videoQuizWindowContainer = (ConstraintLayout) rootView;

      // This is the fourteenth and last child lookup. A layout that has all the earlier views but
      // lacks this one still fails here.
      id = R.id.video_quiz_window_title;
      TextView videoQuizWindowTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoQuizWindowTitle == null) {
        break missingId;
      }

      // Reached only after all fourteen child lookups succeeded. The root is passed twice, once as
      // rootView and once as videoQuizWindowContainer.
      return new BjyPbDialogVideoQuizBinding((ConstraintLayout) rootView, videoQuizBackoffTip,
          videoQuizConfirmTv, videoQuizContainer, videoQuizContentContainer, videoQuizIllustrationIv,
          videoQuizOptionsRecycler, videoQuizResultAnalysisTv, videoQuizResultContainer,
          videoQuizResultIv, videoQuizSkipTv, videoQuizSplit, videoQuizTitleTv, videoQuizTypeTv,
          videoQuizWindowContainer, videoQuizWindowTitle);
    }
    // id is the resource whose lookup failed. For example, with video_quiz_options_recycler
    // absent, the five lookups before it succeed, and the message names that id. The eight lookups
    // after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
