/*
 * Binds the in-meeting audio members page, exposing a page indicator and the recycler view that
 * lists audio members. inflate attaches the layout's views to the supplied parent and binds that
 * parent as the root. bind looks up the indicator and then the list, returning both or throwing
 * for the first one missing.
 */
package com.tencent.wemeet.module.audio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.audio.R;
import com.tencent.wemeet.module.audio.view.InMeetingAudiosRecyclerView;
import com.tencent.wemeet.sdk.base.widget.PageIndicatorView;

public final class InMeetingAudiosBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final InMeetingAudiosRecyclerView audiosRecyclerView;

  private InMeetingAudiosBinding(@NonNull View rootView, @NonNull PageIndicatorView pageIndicator,
      @NonNull InMeetingAudiosRecyclerView audiosRecyclerView) {
    this.rootView = rootView;
    this.pageIndicator = pageIndicator;
    this.audiosRecyclerView = audiosRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InMeetingAudiosBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with NullPointerException("parent"), since @NonNull alone does not
    // prevent null at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the root attaches the inflated views to it, and bind then searches under
    // parent rather than under the returned view.
    inflater.inflate(R.layout.wm_in_meeting_audios_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InMeetingAudiosBinding bind(@NonNull View rootView) {
    int id;
    // If pageIndicator is missing, the block is left with id at that lookup, rvAudioMembers is
    // never searched, and the message names pageIndicator.
    missingId: {
      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rvAudioMembers;
      InMeetingAudiosRecyclerView audiosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (audiosRecyclerView == null) {
        break missingId;
      }

      return new InMeetingAudiosBinding(rootView, pageIndicator, audiosRecyclerView);
    }
    // The numeric id is turned into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
