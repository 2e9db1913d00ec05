/*
 * Binds a view tree whose root is a MeetingCustomLayoutStoredListView to typed fields for its
 * scene lists, layout toggles, tooltip, pay guide and loading views. There is no inflate method
 * here, so callers obtain the root elsewhere and pass it to bind. bind casts the root, looks up
 * each child id in a fixed order, and throws a NullPointerException naming the first missing
 * required id. Two lookups, clLandControlContainer and tvTogetherImageName, are not checked, so
 * their fields may be null, while all others are guaranteed non-null.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode.MeetingCustomLayoutStoredListView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode.SwitchButtonLayoutView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode.TogetherModeGuideToPayView;

// View binding
public final class TogetherModeSceneBinding implements ViewBinding {
  /**
   * Same object as storedListView; keeping it typed lets getRoot return the concrete root type
   * instead of a plain View.
   */
  @NonNull
  private final MeetingCustomLayoutStoredListView rootView;

  /**
   * Set from the cast root view, not from a child lookup, so it always equals rootView.
   */
  @NonNull
  public final MeetingCustomLayoutStoredListView storedListView;

  @NonNull
  public final ConstraintLayout defaultImageLayout;

  /**
   * Nullable because bind stores whatever the lookup returns without a check; code using this
   * field must handle null.
   */
  @Nullable
  public final ConstraintLayout landControlContainer;

  @NonNull
  public final TogetherModeGuideToPayView payGuideView;

  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView speakerLayoutView;

  @NonNull
  public final TextView tableLayoutView;

  @NonNull
  public final ImageView togetherImage;

  @NonNull
  public final ImageView toolTipsIcon;

  @NonNull
  public final LinearLayout togetherControl;

  @NonNull
  public final SwitchButtonLayoutView togetherControlTops;

  @NonNull
  public final LinearLayout toolTips;

  @NonNull
  public final ContentLoadingProgressBar loadingProgress;

  /**
   * allTogetherSceneList and recentTogetherSceneList come from the ids rvAllTogetherSenceList and
   * rvRecentTogetherSenceList, so search by those ids, not the field names, when tracing them in
   * the layout.
   */
  @NonNull
  public final RecyclerView allTogetherSceneList;

  @NonNull
  public final RecyclerView recentTogetherSceneList;

  @NonNull
  public final TextView allSceneText;

  @NonNull
  public final View allSceneBg;

  @NonNull
  public final TextView applyText;

  @NonNull
  public final TextView recentSceneText;

  @NonNull
  public final View recentSceneBg;

  @NonNull
  public final TextView title;

  /**
   * Like landControlContainer, this is stored unchecked from its lookup and may be null.
   */
  @Nullable
  public final TextView togetherImageName;

  @NonNull
  public final TextView toolTipsText;

  private TogetherModeSceneBinding(@NonNull MeetingCustomLayoutStoredListView rootView,
      @NonNull MeetingCustomLayoutStoredListView storedListView,
      @NonNull ConstraintLayout defaultImageLayout, @Nullable ConstraintLayout landControlContainer,
      @NonNull TogetherModeGuideToPayView payGuideView, @NonNull View headerView,
      @NonNull ImageView leftIcon, @NonNull TextView speakerLayoutView,
      @NonNull TextView tableLayoutView, @NonNull ImageView togetherImage,
      @NonNull ImageView toolTipsIcon, @NonNull LinearLayout togetherControl,
      @NonNull SwitchButtonLayoutView togetherControlTops, @NonNull LinearLayout toolTips,
      @NonNull ContentLoadingProgressBar loadingProgress,
      @NonNull RecyclerView allTogetherSceneList,
      @NonNull RecyclerView recentTogetherSceneList, @NonNull TextView allSceneText,
      @NonNull View allSceneBg, @NonNull TextView applyText, @NonNull TextView recentSceneText,
      @NonNull View recentSceneBg, @NonNull TextView title, @Nullable TextView togetherImageName,
      @NonNull TextView toolTipsText) {
    this.rootView = rootView;
    this.storedListView = storedListView;
    this.defaultImageLayout = defaultImageLayout;
    this.landControlContainer = landControlContainer;
    this.payGuideView = payGuideView;
    this.headerView = headerView;
    this.leftIcon = leftIcon;
    this.speakerLayoutView = speakerLayoutView;
    this.tableLayoutView = tableLayoutView;
    this.togetherImage = togetherImage;
    this.toolTipsIcon = toolTipsIcon;
    this.togetherControl = togetherControl;
    this.togetherControlTops = togetherControlTops;
    this.toolTips = toolTips;
    this.loadingProgress = loadingProgress;
    this.allTogetherSceneList = allTogetherSceneList;
    this.recentTogetherSceneList = recentTogetherSceneList;
    this.allSceneText = allSceneText;
    this.allSceneBg = allSceneBg;
    this.applyText = applyText;
    this.recentSceneText = recentSceneText;
    this.recentSceneBg = recentSceneBg;
    this.title = title;
    this.togetherImageName = togetherImageName;
    this.toolTipsText = toolTipsText;
  }

  /**
   * Overrides with a covariant return type, so callers get the MeetingCustomLayoutStoredListView
   * without a cast.
   */
  @Override
  @NonNull
  public MeetingCustomLayoutStoredListView getRoot() {
    return rootView;
  }

  @NonNull
  public static TogetherModeSceneBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of any other type fails here with a
    // ClassCastException rather than with the missing-view message.
    MeetingCustomLayoutStoredListView storedListView = (MeetingCustomLayoutStoredListView) rootView;

    int id;
    // As in the other bindings, id is updated before every lookup, so a break leaves it naming the
    // missing view; the first absent required id in this order is the one reported.
    missingId: {
      id = R.id.clDefaultImage;
      ConstraintLayout defaultImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultImageLayout == null) {
        break missingId;
      }

      // No null check: a missing clLandControlContainer does not stop binding, and id is
      // overwritten by the next assignment, so this id never appears in the error message.
      id = R.id.clLandControlContainer;
      ConstraintLayout landControlContainer = ViewBindings.findChildViewById(rootView, id);

      // Reassigning id here means that if clPayGuideView is missing, the message names it and not
      // the optional container above.
      id = R.id.clPayGuideView;
      TogetherModeGuideToPayView payGuideView = ViewBindings.findChildViewById(rootView, id);
      if (payGuideView == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.ivSpeakerLayout;
      TextView speakerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (speakerLayoutView == null) {
        break missingId;
      }

      id = R.id.ivTableLayout;
      TextView tableLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (tableLayoutView == null) {
        break missingId;
      }

      id = R.id.ivTogetherImage;
      ImageView togetherImage = ViewBindings.findChildViewById(rootView, id);
      if (togetherImage == null) {
        break missingId;
      }

      id = R.id.ivToolTipsIcon;
      ImageView toolTipsIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolTipsIcon == null) {
        break missingId;
      }

      id = R.id.llTogetherControl;
      LinearLayout togetherControl = ViewBindings.findChildViewById(rootView, id);
      if (togetherControl == null) {
        break missingId;
      }

      id = R.id.llTogetherControlTops;
      SwitchButtonLayoutView togetherControlTops = ViewBindings.findChildViewById(rootView, id);
      if (togetherControlTops == null) {
        break missingId;
      }

      id = R.id.llToolTips;
      LinearLayout toolTips = ViewBindings.findChildViewById(rootView, id);
      if (toolTips == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ContentLoadingProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      // The required lookups from here to tvTitle follow the same pattern; if any returns null,
      // the remaining ones are skipped.
      id = R.id.rvAllTogetherSenceList;
      RecyclerView allTogetherSceneList = ViewBindings.findChildViewById(rootView, id);
      if (allTogetherSceneList == null) {
        break missingId;
      }

      id = R.id.rvRecentTogetherSenceList;
      RecyclerView recentTogetherSceneList = ViewBindings.findChildViewById(rootView, id);
      if (recentTogetherSceneList == null) {
        break missingId;
      }

      id = R.id.tvAllSence;
      TextView allSceneText = ViewBindings.findChildViewById(rootView, id);
      if (allSceneText == null) {
        break missingId;
      }

      id = R.id.tvAllSenceBg;
      View allSceneBg = ViewBindings.findChildViewById(rootView, id);
      if (allSceneBg == null) {
        break missingId;
      }

      id = R.id.tvApply;
      TextView applyText = ViewBindings.findChildViewById(rootView, id);
      if (applyText == null) {
        break missingId;
      }

      id = R.id.tvRecentSence;
      TextView recentSceneText = ViewBindings.findChildViewById(rootView, id);
      if (recentSceneText == null) {
        break missingId;
      }

      id = R.id.tvRecentSenceBg;
      View recentSceneBg = ViewBindings.findChildViewById(rootView, id);
      if (recentSceneBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Also unchecked; a missing tvTogetherImageName yields a null field, and the next line
      // replaces id before tvToolTips is tested.
      id = R.id.tvTogetherImageName;
      TextView togetherImageName = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvToolTips;
      TextView toolTipsText = ViewBindings.findChildViewById(rootView, id);
      if (toolTipsText == null) {
        break missingId;
      }

      // rootView is cast again and passed twice, once as the root and once as storedListView, so
      // both fields refer to the same view.
      return new TogetherModeSceneBinding((MeetingCustomLayoutStoredListView) rootView,
          storedListView, defaultImageLayout, landControlContainer, payGuideView, headerView,
          leftIcon, speakerLayoutView, tableLayoutView, togetherImage, toolTipsIcon,
          togetherControl, togetherControlTops, toolTips, loadingProgress, allTogetherSceneList,
          recentTogetherSceneList, allSceneText, allSceneBg, applyText, recentSceneText,
          recentSceneBg, title, togetherImageName, toolTipsText);
    }
    // id here is the last required id whose lookup returned null; for example, if only tvToolTips
    // is missing, the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
