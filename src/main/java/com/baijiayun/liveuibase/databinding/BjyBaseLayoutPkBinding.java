/*
 * Holds the views of the PK layout: a guideline, a left side and a right side that each have an
 * avatar, a username and a vote text, a nested user container, and the PKView, all under a
 * ConstraintLayout root. inflate turns the layout resource into views and hands the root to bind.
 * bind looks up the nine children in a fixed order and either builds the binding or throws for the
 * first child it cannot find. Every field is final and is set once by the constructor.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.widgets.PKView;
import com.baijiayun.liveuibase.widgets.focus.FocusTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BjyBaseLayoutPkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView leftAvatarIv;

  @NonNull
  public final TextView leftUsernameTv;

  @NonNull
  public final FocusTextView leftVoteTv;

  @NonNull
  public final ConstraintLayout pkUserContainer;

  @NonNull
  public final PKView pkView;

  @NonNull
  public final CircleImageView rightAvatarIv;

  @NonNull
  public final TextView rightUsernameTv;

  @NonNull
  public final FocusTextView rightVoteTv;

  /**
   * Takes views that were already found and does not check them itself; bind checks each one
   * against null before calling this constructor.
   */
  public BjyBaseLayoutPkBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull CircleImageView leftAvatarIv, @NonNull TextView leftUsernameTv,
      @NonNull FocusTextView leftVoteTv, @NonNull ConstraintLayout pkUserContainer,
      @NonNull PKView pkView, @NonNull CircleImageView rightAvatarIv,
      @NonNull TextView rightUsernameTv, @NonNull FocusTextView rightVoteTv) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftAvatarIv = leftAvatarIv;
    this.leftUsernameTv = leftUsernameTv;
    this.leftVoteTv = leftVoteTv;
    this.pkUserContainer = pkUserContainer;
    this.pkView = pkView;
    this.rightAvatarIv = rightAvatarIv;
    this.rightUsernameTv = rightUsernameTv;
    this.rightVoteTv = rightVoteTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because with attachment the inflater would
    // return the parent. The root is added by hand below, so bind always receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.bjy_base_layout_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit: every null check breaks out of it, and only
    // the success path returns from inside it.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.left_avatar_iv;
      CircleImageView leftAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatarIv == null) {
        break missingId;
      }

      id = R.id.left_username_tv;
      TextView leftUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (leftUsernameTv == null) {
        break missingId;
      }

      id = R.id.left_vote_tv;
      FocusTextView leftVoteTv = ViewBindings.findChildViewById(rootView, id);
      if (leftVoteTv == null) {
        break missingId;
      }

      // pkUserContainer is a nested ConstraintLayout found among the children, unlike the root,
      // which is taken by a cast.
      id = R.id.pk_user_container;
      ConstraintLayout pkUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkUserContainer == null) {
        break missingId;
      }

      id = R.id.pk_view;
      PKView pkView = ViewBindings.findChildViewById(rootView, id);
      if (pkView == null) {
        break missingId;
      }

      id = R.id.right_avatar_iv;
      CircleImageView rightAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarIv == null) {
        break missingId;
      }

      id = R.id.right_username_tv;
      TextView rightUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (rightUsernameTv == null) {
        break missingId;
      }

      id = R.id.right_vote_tv;
      FocusTextView rightVoteTv = ViewBindings.findChildViewById(rootView, id);
      if (rightVoteTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, so no
      // binding is built in that case.
      return new BjyBaseLayoutPkBinding((ConstraintLayout) rootView, guideline, leftAvatarIv,
          leftUsernameTv, leftVoteTv, pkUserContainer, pkView, rightAvatarIv, rightUsernameTv,
          rightVoteTv);
    }
    // getResourceName turns the integer id into its package:type/name form so the error names the
    // view. A missing right_vote_tv is reported only after the eight earlier lookups have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
