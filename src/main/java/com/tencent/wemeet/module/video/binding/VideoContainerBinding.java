/*
 * Binds an InMeetingVideoContainer to three required children: its custom container frame, the
 * videos recycler view and the page indicator. bind finds them in id order, then builds the
 * binding with the root cast to the container type. A missing child ends in a NullPointerException
 * naming its id.
 */
package com.tencent.wemeet.module.video.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.video.R;
import com.tencent.wemeet.module.video.view.InMeetingVideoContainer;
import com.tencent.wemeet.module.video.view.InMeetingVideosRecyclerView;
import com.tencent.wemeet.sdk.base.widget.PageIndicatorView;

public final class VideoContainerBinding implements ViewBinding {
  @NonNull
  private final InMeetingVideoContainer rootView;

  @NonNull
  public final FrameLayout customContainerWrap;

  @NonNull
  public final PageIndicatorView pageCircleIndicator;

  @NonNull
  public final InMeetingVideosRecyclerView videosRecyclerView;

  /**
   * Parameters come in a different order from the fields, with the recycler view before the
   * indicator. The call in bind passes them in this parameter order, and since the two have
   * distinct types, a swap would not compile.
   */
  private VideoContainerBinding(@NonNull InMeetingVideoContainer rootView,
      @NonNull FrameLayout customContainerWrap,
      @NonNull InMeetingVideosRecyclerView videosRecyclerView,
      @NonNull PageIndicatorView pageCircleIndicator) {
    this.rootView = rootView;
    this.customContainerWrap = customContainerWrap;
    this.pageCircleIndicator = pageCircleIndicator;
    this.videosRecyclerView = videosRecyclerView;
  }

  @Override
  @NonNull
  public InMeetingVideoContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoContainerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing child can be reported by name.
    int id;
    // If the custom wrap and the recycler view exist but R.id.pageCircleIndicator does not, id is
    // left on the indicator's id, the message names it, and nothing is constructed.
    missingId: {
      id = R.id.inMeetingVideosCustomContainerWrap;
      FrameLayout customContainerWrap = ViewBindings.findChildViewById(rootView, id);
      if (customContainerWrap == null) {
        break missingId;
      }

      id = R.id.inMeetingVideosRecyclerView;
      InMeetingVideosRecyclerView videosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerView == null) {
        break missingId;
      }

      id = R.id.pageCircleIndicator;
      PageIndicatorView pageCircleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageCircleIndicator == null) {
        break missingId;
      }

      // rootView must itself be an InMeetingVideoContainer; the child lookups do not check the
      // root's type, so a wrong root fails here with ClassCastException.
      return new VideoContainerBinding((InMeetingVideoContainer) rootView, customContainerWrap, videosRecyclerView, pageCircleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
