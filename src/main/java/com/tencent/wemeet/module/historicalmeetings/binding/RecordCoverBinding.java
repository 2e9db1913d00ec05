/*
 * Binds an inflated ConstraintLayout to typed references for eleven children: a header binding,
 * two ChatRecordItemView rows, cover and play ImageViews, a ContentLoadingProgressBar, two
 * LinearLayout containers and three TextViews. bindRecordCover performs one id lookup per child in
 * declaration order, wrapping the header in CellHeaderBinding first. It builds the binding only if
 * every lookup returns a view. The first missing id ends the method with a NullPointerException
 * that names that id, so callers never receive a partly filled binding.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.module.historicalmeetings.view.ChatRecordItemView;

public final class RecordCoverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CellHeaderBinding cellHeader;

  @NonNull
  public final TextView loadingTips;

  @NonNull
  public final ChatRecordItemView minute1;

  @NonNull
  public final ChatRecordItemView minute2;

  @NonNull
  public final ImageView recordCover;

  @NonNull
  public final LinearLayout recordCoverCenterTips;

  @NonNull
  public final ContentLoadingProgressBar recordCoverLoading;

  @NonNull
  public final ImageView recordCoverPlay;

  @NonNull
  public final TextView replayDesc;

  @NonNull
  public final LinearLayout replaySetting;

  @NonNull
  public final TextView replayTitle;

  /**
   * Being private, the constructor is reached only from bindRecordCover, so every argument has
   * already passed that method's null checks.
   */
  private RecordCoverBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CellHeaderBinding cellHeader, @NonNull TextView loadingTips,
      @NonNull ChatRecordItemView minute1, @NonNull ChatRecordItemView minute2,
      @NonNull ImageView recordCover, @NonNull LinearLayout recordCoverCenterTips,
      @NonNull ContentLoadingProgressBar recordCoverLoading,
      @NonNull ImageView recordCoverPlay, @NonNull TextView replayDesc,
      @NonNull LinearLayout replaySetting, @NonNull TextView replayTitle) {
    this.rootLayout = rootLayout;
    this.cellHeader = cellHeader;
    this.loadingTips = loadingTips;
    this.minute1 = minute1;
    this.minute2 = minute2;
    this.recordCover = recordCover;
    this.recordCoverCenterTips = recordCoverCenterTips;
    this.recordCoverLoading = recordCoverLoading;
    this.recordCoverPlay = recordCoverPlay;
    this.replayDesc = replayDesc;
    this.replaySetting = replaySetting;
    this.replayTitle = replayTitle;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static RecordCoverBinding bindRecordCover(@NonNull View rootView) {
    int id;
    // Eleven checks share one exit: each break jumps past the return to the throw, carrying
    // whichever id was assigned last.
    missingId: {
      id = R.id.cellHeader;
      View cellHeader = ViewBindings.findChildViewById(rootView, id);
      if (cellHeader == null) {
        break missingId;
      }
      CellHeaderBinding binding_cellHeader = CellHeaderBinding.bind(cellHeader);

      id = R.id.loadingTips;
      TextView loadingTips = ViewBindings.findChildViewById(rootView, id);
      if (loadingTips == null) {
        break missingId;
      }

      id = R.id.minute1;
      // minute1 and minute2 use the same ChatRecordItemView type as ChatRecordItemsBinding's
      // record items; a view with this id of another type throws ClassCastException at this
      // assignment.
      ChatRecordItemView minute1 = ViewBindings.findChildViewById(rootView, id);
      if (minute1 == null) {
        break missingId;
      }

      id = R.id.minute2;
      ChatRecordItemView minute2 = ViewBindings.findChildViewById(rootView, id);
      if (minute2 == null) {
        break missingId;
      }

      id = R.id.recordCover;
      ImageView recordCover = ViewBindings.findChildViewById(rootView, id);
      if (recordCover == null) {
        break missingId;
      }

      id = R.id.recordCoverCenterTips;
      LinearLayout recordCoverCenterTips = ViewBindings.findChildViewById(rootView, id);
      if (recordCoverCenterTips == null) {
        break missingId;
      }

      id = R.id.recordCoverLoading;
      // The progress bar is looked up like any other child; no visibility or loading state is set
      // here, so it keeps whatever the layout declared.
      ContentLoadingProgressBar recordCoverLoading = ViewBindings.findChildViewById(rootView, id);
      if (recordCoverLoading == null) {
        break missingId;
      }

      id = R.id.recordCoverPlay;
      ImageView recordCoverPlay = ViewBindings.findChildViewById(rootView, id);
      if (recordCoverPlay == null) {
        break missingId;
      }

      id = R.id.replayDesc;
      TextView replayDesc = ViewBindings.findChildViewById(rootView, id);
      if (replayDesc == null) {
        break missingId;
      }

      id = R.id.replaySetting;
      LinearLayout replaySetting = ViewBindings.findChildViewById(rootView, id);
      if (replaySetting == null) {
        break missingId;
      }

      id = R.id.replayTitle;
      TextView replayTitle = ViewBindings.findChildViewById(rootView, id);
      if (replayTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all eleven lookups passed.
      return new RecordCoverBinding((ConstraintLayout) rootView, binding_cellHeader, loadingTips,
          minute1, minute2, recordCover, recordCoverCenterTips, recordCoverLoading, recordCoverPlay,
          replayDesc, replaySetting, replayTitle);
    }
    // For example, if replaySetting is missing, the nine earlier lookups succeeded, id holds
    // R.id.replaySetting, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
