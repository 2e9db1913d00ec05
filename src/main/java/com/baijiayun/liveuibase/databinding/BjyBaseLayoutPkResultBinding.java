/*
 * Binds the PK result layout, which shows a single user's avatar, a star image, a username and a
 * vote count inside a ConstraintLayout root. inflate creates the views from the layout resource
 * and calls bind. bind finds the four children in order and throws for the first one that is
 * missing.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BjyBaseLayoutPkResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final TextView usernameTv;

  @NonNull
  public final TextView voteCountTv;

  public BjyBaseLayoutPkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull ImageView starIv, @NonNull TextView usernameTv,
      @NonNull TextView voteCountTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.starIv = starIv;
    this.usernameTv = usernameTv;
    this.voteCountTv = voteCountTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.bjy_base_layout_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLayoutPkResultBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the failing lookup. Any views
    // found before that point are discarded.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.star_iv;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      id = R.id.vote_count_tv;
      TextView voteCountTv = ViewBindings.findChildViewById(rootView, id);
      if (voteCountTv == null) {
        break missingId;
      }

      // Lookups run in the order avatar, star, username, vote count. If both star_iv and
      // vote_count_tv were absent, only star_iv would be reported.
      return new BjyBaseLayoutPkResultBinding((ConstraintLayout) rootView, avatarIv, starIv,
          usernameTv, voteCountTv);
    }
    // The thrown exception is a NullPointerException that carries the resource name; it is not
    // caused by dereferencing a null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
