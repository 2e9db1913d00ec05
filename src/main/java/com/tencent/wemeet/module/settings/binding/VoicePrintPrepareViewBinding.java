/*
 * Binds the voiceprint preparation screen under a VoicePrintPrepareView root. bind looks up nine
 * children in order. The player child's view is handed to VoicePrintPrepareContentBinding.bind,
 * and the resulting nested binding is kept instead of the raw view. The first missing child ends
 * the lookups and throws with its resource name; otherwise the root is cast and the binding is
 * built through the private constructor.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.view.VoicePrintPrepareView;

public final class VoicePrintPrepareViewBinding implements ViewBinding {
  @NonNull
  private final VoicePrintPrepareView rootView;

  @NonNull
  public final RecyclerView earphoneList;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView prepareBackground;

  /**
   * Nested binding built in bind from the view with id player, stored in place of that view.
   */
  @NonNull
  public final VoicePrintPrepareContentBinding player;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView earphoneTitle;

  @NonNull
  public final TextView readyText;

  @NonNull
  public final TextView seeMoreText;

  @NonNull
  public final TextView titleText;

  private VoicePrintPrepareViewBinding(@NonNull VoicePrintPrepareView rootView,
      @NonNull RecyclerView earphoneList, @NonNull ImageView backButton,
      @NonNull ImageView prepareBackground, @NonNull VoicePrintPrepareContentBinding player,
      @NonNull TextView contentText, @NonNull TextView earphoneTitle, @NonNull TextView readyText,
      @NonNull TextView seeMoreText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.earphoneList = earphoneList;
    this.backButton = backButton;
    this.prepareBackground = prepareBackground;
    this.player = player;
    this.contentText = contentText;
    this.earphoneTitle = earphoneTitle;
    this.readyText = readyText;
    this.seeMoreText = seeMoreText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootPrepareView();
  }

  @NonNull
  public VoicePrintPrepareView getRootPrepareView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a VoicePrintPrepareView; the cast runs only after every lookup
   * has succeeded.
   */
  @NonNull
  public static VoicePrintPrepareViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.earphoneList;
      RecyclerView earphoneList = ViewBindings.findChildViewById(rootView, id);
      if (earphoneList == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivPrepareBg;
      ImageView prepareBackground = ViewBindings.findChildViewById(rootView, id);
      if (prepareBackground == null) {
        break missingId;
      }

      id = R.id.player;
      // Found as a plain View because only the nested binding made from it is kept.
      View player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never gets null here. An exception from
      // it leaves this method directly, not through the missing-id message.
      VoicePrintPrepareContentBinding player_ = VoicePrintPrepareContentBinding.bind(player);

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvEarphoneTitle;
      TextView earphoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (earphoneTitle == null) {
        break missingId;
      }

      id = R.id.tvReady;
      TextView readyText = ViewBindings.findChildViewById(rootView, id);
      if (readyText == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView seeMoreText = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast happens last, after all nine lookups and the nested bind, so a wrong root type
      // throws ClassCastException only once every child has been found.
      return new VoicePrintPrepareViewBinding((VoicePrintPrepareView) rootView, earphoneList,
          backButton, prepareBackground, player_, contentText, earphoneTitle, readyText,
          seeMoreText, titleText);
    }
    // id names the first failed lookup; for example, it is R.id.tvReady if every view before it,
    // player included, was found but tvReady was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
