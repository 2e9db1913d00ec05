/*
 * Holds typed references to the fragment_qa_detail layout's FrameLayout root and six children. The
 * children are an empty-state container with its icon and text, a new-reminder container, a
 * RecyclerView and a SwipeRefreshLayout. inflate builds the layout unattached, optionally adds it
 * to a parent, and then calls bind. bind finds each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class FragmentQaDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout qaEmptyContainer;

  @NonNull
  public final AppCompatImageView qaEmptyIconIv;

  @NonNull
  public final TextView qaEmptyTv;

  @NonNull
  public final LinearLayout qaNewReminderContainer;

  @NonNull
  public final RecyclerView qaRecyclerview;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  public FragmentQaDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout qaEmptyContainer, @NonNull AppCompatImageView qaEmptyIconIv,
      @NonNull TextView qaEmptyTv, @NonNull LinearLayout qaNewReminderContainer,
      @NonNull RecyclerView qaRecyclerview, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.qaEmptyContainer = qaEmptyContainer;
    this.qaEmptyIconIv = qaEmptyIconIv;
    this.qaEmptyTv = qaEmptyTv;
    this.qaNewReminderContainer = qaNewReminderContainer;
    this.qaRecyclerview = qaRecyclerview;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root. With true, the parent
    // must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_qa_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQaDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // findChildViewById searches the whole subtree under rootView, so these views may sit at any
    // depth. The checks run top to bottom, and the first failure wins.
    missingId: {
      id = R.id.qa_empty_container;
      LinearLayout qaEmptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaEmptyContainer == null) {
        break missingId;
      }

      id = R.id.qa_empty_icon_iv;
      AppCompatImageView qaEmptyIconIv = ViewBindings.findChildViewById(rootView, id);
      if (qaEmptyIconIv == null) {
        break missingId;
      }

      id = R.id.qa_empty_tv;
      TextView qaEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (qaEmptyTv == null) {
        break missingId;
      }

      id = R.id.qa_new_reminder_container;
      LinearLayout qaNewReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (qaNewReminderContainer == null) {
        break missingId;
      }

      id = R.id.qa_recyclerview;
      RecyclerView qaRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (qaRecyclerview == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and must match the layout exactly or
      // the lookup returns null.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // All six children have been found by this point. The root still has to be a FrameLayout, or
      // the cast throws.
      return new FragmentQaDetailBinding((FrameLayout) rootView, qaEmptyContainer, qaEmptyIconIv,
          qaEmptyTv, qaNewReminderContainer, qaRecyclerview, refreshLayout);
    }
    // Resolves the failed id to its resource name so the message reads as a name, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
