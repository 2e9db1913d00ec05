/*
 * Binds the local speaker item to typed fields: an avatar container, an award count text, a name
 * text, and a loading area with its own image and tip. The inflate overloads build the tree and
 * pass its root to bind. bind resolves the six children by id in a fixed order. It throws on the
 * first one missing, naming its resource, so no partly filled binding is ever returned. rootView
 * is the RelativeLayout root itself.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyBaseItemViewSpeakerLocalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is looked up as a FrameLayout, so the view with this id must be a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout itemLocalSpeakerAvatarContainer;

  @NonNull
  public final TextView itemLocalSpeakerAwardCountTv;

  @NonNull
  public final TextView itemLocalSpeakerName;

  /**
   * This holds the loading container. Its image and tip are also bound as separate fields, so
   * callers reach them directly without searching inside it.
   */
  @NonNull
  public final LinearLayout itemSpeakSpeakerLoadingContainer;

  @NonNull
  public final ImageView itemSpeakSpeakerLoadingImg;

  @NonNull
  public final TextView itemSpeakSpeakerLoadingTip;

  /**
   * The constructor takes the root plus the six children in bind's lookup order and stores them as
   * given, with no checks.
   */
  public BjyBaseItemViewSpeakerLocalBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout itemLocalSpeakerAvatarContainer,
      @NonNull TextView itemLocalSpeakerAwardCountTv, @NonNull TextView itemLocalSpeakerName,
      @NonNull LinearLayout itemSpeakSpeakerLoadingContainer,
      @NonNull ImageView itemSpeakSpeakerLoadingImg,
      @NonNull TextView itemSpeakSpeakerLoadingTip) {
    this.rootView = rootView;
    this.itemLocalSpeakerAvatarContainer = itemLocalSpeakerAvatarContainer;
    this.itemLocalSpeakerAwardCountTv = itemLocalSpeakerAwardCountTv;
    this.itemLocalSpeakerName = itemLocalSpeakerName;
    this.itemSpeakSpeakerLoadingContainer = itemSpeakSpeakerLoadingContainer;
    this.itemSpeakSpeakerLoadingImg = itemSpeakSpeakerLoadingImg;
    this.itemSpeakSpeakerLoadingTip = itemSpeakSpeakerLoadingTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyBaseItemViewSpeakerLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyBaseItemViewSpeakerLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but with false means addView below does the attaching. So
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bjy_base_item_view_speaker_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyBaseItemViewSpeakerLocalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Every lookup in this block assigns id first, so a break always leaves id pointing at the
    // view that was just found missing.
    missingId: {
      id = R.id.item_local_speaker_avatar_container;
      FrameLayout itemLocalSpeakerAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAvatarContainer == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_award_count_tv;
      TextView itemLocalSpeakerAwardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerAwardCountTv == null) {
        break missingId;
      }

      id = R.id.item_local_speaker_name;
      TextView itemLocalSpeakerName = ViewBindings.findChildViewById(rootView, id);
      if (itemLocalSpeakerName == null) {
        break missingId;
      }

      // The loading views are checked after the avatar, award and name lookups. If the name and
      // the loading container are both missing, the error names item_local_speaker_name.
      id = R.id.item_speak_speaker_loading_container;
      LinearLayout itemSpeakSpeakerLoadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingContainer == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_img;
      // findChildViewById is generic, so this assignment casts the result. A view with this id
      // that is not an ImageView throws ClassCastException rather than the missing-id error.
      ImageView itemSpeakSpeakerLoadingImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingImg == null) {
        break missingId;
      }

      id = R.id.item_speak_speaker_loading_tip;
      TextView itemSpeakSpeakerLoadingTip = ViewBindings.findChildViewById(rootView, id);
      if (itemSpeakSpeakerLoadingTip == null) {
        break missingId;
      }

      // The root cast runs last, after all six lookups. It throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new BjyBaseItemViewSpeakerLocalBinding((RelativeLayout) rootView,
          itemLocalSpeakerAvatarContainer, itemLocalSpeakerAwardCountTv, itemLocalSpeakerName,
          itemSpeakSpeakerLoadingContainer, itemSpeakSpeakerLoadingImg, itemSpeakSpeakerLoadingTip);
    }
    // This is reached only by a break. The resource name of the failed id goes into the message of
    // a NullPointerException rather than a null field being returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
