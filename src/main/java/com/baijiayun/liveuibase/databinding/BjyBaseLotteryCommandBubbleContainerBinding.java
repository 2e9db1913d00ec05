/*
 * Binds the lottery command bubble layout. It holds two nested ConstraintLayout containers for the
 * bubble and its countdown, text views for the command, the countdown and one more label, and a
 * divider view. inflate builds the tree from the layout resource and hands the root to bind. bind
 * finds each child in order and throws for the first one that is missing. The root is exposed
 * twice, as rootView and as rootContainer.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseLotteryCommandBubbleContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout commandBubbleContainer;

  @NonNull
  public final ConstraintLayout commandCountdownContainer;

  @NonNull
  public final TextView commandCountdownTv;

  @NonNull
  public final TextView commandTv;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final TextView tv;

  /**
   * Declared as a plain View, so bind accepts any view class found under view_div.
   */
  @NonNull
  public final View viewDiv;

  public BjyBaseLotteryCommandBubbleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commandBubbleContainer,
      @NonNull ConstraintLayout commandCountdownContainer, @NonNull TextView commandCountdownTv,
      @NonNull TextView commandTv, @NonNull ConstraintLayout rootContainer, @NonNull TextView tv,
      @NonNull View viewDiv) {
    this.rootView = rootView;
    this.commandBubbleContainer = commandBubbleContainer;
    this.commandCountdownContainer = commandCountdownContainer;
    this.commandCountdownTv = commandCountdownTv;
    this.commandTv = commandTv;
    this.rootContainer = rootContainer;
    this.tv = tv;
    this.viewDiv = viewDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created against the parent so it gets layout params, but it is attached only
    // below, and only when asked.
    View root = inflater.inflate(R.layout.bjy_base_lottery_command_bubble_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseLotteryCommandBubbleContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.command_bubble_container;
      ConstraintLayout commandBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandBubbleContainer == null) {
        break missingId;
      }

      id = R.id.command_countdown_container;
      ConstraintLayout commandCountdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (commandCountdownContainer == null) {
        break missingId;
      }

      id = R.id.command_countdown_tv;
      TextView commandCountdownTv = ViewBindings.findChildViewById(rootView, id);
      if (commandCountdownTv == null) {
        break missingId;
      }

      id = R.id.command_tv;
      TextView commandTv = ViewBindings.findChildViewById(rootView, id);
      if (commandTv == null) {
        break missingId;
      }

      // rootContainer is the root itself. A search of the children does not look at the root, so
      // the root is taken by a cast and needs no null check. Both fields therefore refer to the
      // same object.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The divider is the last lookup, so its absence is reported only once every earlier child
      // has been found.
      id = R.id.view_div;
      View viewDiv = ViewBindings.findChildViewById(rootView, id);
      if (viewDiv == null) {
        break missingId;
      }

      // rootView is cast again here. If the root were not a ConstraintLayout, the earlier cast for
      // rootContainer would already have thrown ClassCastException.
      return new BjyBaseLotteryCommandBubbleContainerBinding((ConstraintLayout) rootView,
          commandBubbleContainer, commandCountdownContainer, commandCountdownTv, commandTv,
          rootContainer, tv, viewDiv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
