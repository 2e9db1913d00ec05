/*
 * Binds a record finish layout whose root is a ConstraintLayout, including a nested player section
 * that gets its own VoicePrintPrepareContentBinding. bind looks up each child by id in order and
 * throws on the first one missing. For the player, it finds the container as a plain View and
 * hands it to VoicePrintPrepareContentBinding.bind, which checks the player's own children.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;

public final class RecordFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRecordFinish;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  /**
   * A nested binding, not a view. Its root is the view found under R.id.player.
   */
  @NonNull
  public final VoicePrintPrepareContentBinding player;

  @NonNull
  public final TextView tvPlayerTitle;

  @NonNull
  public final TextView tvRecordFinish;

  private RecordFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRecordFinish, @NonNull ImageView ivTitleLeft,
      @NonNull ImageView ivTitleRight, @NonNull VoicePrintPrepareContentBinding player,
      @NonNull TextView tvPlayerTitle, @NonNull TextView tvRecordFinish) {
    this.rootView = rootView;
    this.ivRecordFinish = ivRecordFinish;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.player = player;
    this.tvPlayerTitle = tvPlayerTitle;
    this.tvRecordFinish = tvRecordFinish;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static RecordFinishBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivRecordFinish;
      ImageView ivRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordFinish == null) {
        break missingId;
      }

      id = R.id.ivTitleLeft;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.ivTitleRight;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.player;
      // Fetched as a plain View because only the nested bind needs its concrete type.
      View player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      // This runs before tvPlayerTitle is looked up, so a view missing inside the player is
      // reported first, by the nested bind's own NullPointerException. A player that isn't a
      // RelativeLayout fails here with a ClassCastException.
      VoicePrintPrepareContentBinding playerBinding = VoicePrintPrepareContentBinding.bind(player);

      id = R.id.tvPlayerTitle;
      TextView tvPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerTitle == null) {
        break missingId;
      }

      id = R.id.tvRecordFinish;
      TextView tvRecordFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordFinish == null) {
        break missingId;
      }

      // Stores the nested binding rather than the raw player view, so callers reach the player's
      // controls through player.
      return new RecordFinishBinding((ConstraintLayout) rootView, ivRecordFinish, ivTitleLeft,
          ivTitleRight, playerBinding, tvPlayerTitle, tvRecordFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
