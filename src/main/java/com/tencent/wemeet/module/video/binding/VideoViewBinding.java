/*
 * Binds the watermark video layout: a RelativeLayout holding two watermark text views, a portrait
 * video view and a cooperation view. inflate creates the layout from its resource, optionally
 * attaches it, then hands the new root to bind. bind finds all four children or throws, naming the
 * first missing id.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.InMeetingVideoCooperationView;
import com.tencent.wemeet.sdk.base.widget.PortraitVideoView;
import com.tencent.wemeet.sdk.base.widget.WaterMarkTextView;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView multRowsWatermark;

  @NonNull
  public final PortraitVideoView portraitVideoView;

  @NonNull
  public final InMeetingVideoCooperationView videoCooperationView;

  @NonNull
  public final WaterMarkTextView watermark;

  private VideoViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView multRowsWatermark,
      @NonNull PortraitVideoView portraitVideoView,
      @NonNull InMeetingVideoCooperationView videoCooperationView,
      @NonNull WaterMarkTextView watermark) {
    this.rootView = rootView;
    this.multRowsWatermark = multRowsWatermark;
    this.portraitVideoView = portraitVideoView;
    this.videoCooperationView = videoCooperationView;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view,
    // so attaching stays under the caller's control. A null parent is accepted at this step.
    View root = inflater.inflate(R.layout.wm_in_meeting_water_mark_video_view, parent, false);
    // parent is dereferenced only when attachToParent is true, so a caller passing a null parent
    // must pass false or get a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated view, not parent, so lookups stay inside this layout even after
    // it was attached.
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    // Lookups run in this order: multi-row watermark, portrait video, cooperation view, watermark.
    // If only R.id.inMeetingWatermark is absent, three views are found and the message names that
    // last id.
    missingId: {
      id = R.id.inMeetingMultRowsWatermark;
      TextView multRowsWatermark = ViewBindings.findChildViewById(rootView, id);
      if (multRowsWatermark == null) {
        break missingId;
      }

      id = R.id.inMeetingPortraitVideoView;
      PortraitVideoView portraitVideoView = ViewBindings.findChildViewById(rootView, id);
      if (portraitVideoView == null) {
        break missingId;
      }

      id = R.id.inMeetingVideoCooperationView;
      InMeetingVideoCooperationView videoCooperationView = ViewBindings.findChildViewById(rootView, id);
      if (videoCooperationView == null) {
        break missingId;
      }

      id = R.id.inMeetingWatermark;
      WaterMarkTextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The cast requires the inflated or supplied root to be a RelativeLayout, or a
      // ClassCastException follows.
      return new VideoViewBinding((RelativeLayout) rootView, multRowsWatermark, portraitVideoView,
          videoCooperationView, watermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
