/*
 * Binds the in-meeting search result layout, which inflate merges directly into the given parent;
 * the parent then acts as the root that getRoot returns. bind fetches a FrameLayout, a plain View,
 * a TextView and an ImageView under rootView in a fixed order. It only constructs the binding once
 * all four are found, so callers read the final fields without further null checks.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class InMeetingSearchResultBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout inMeetingSearchResultFirst;

  @NonNull
  public final View userSearchResultBg;

  @NonNull
  public final TextView userSearchResultNone;

  @NonNull
  public final ImageView userSearchResultNoneIv;

  private InMeetingSearchResultBinding(@NonNull View rootView,
      @NonNull FrameLayout inMeetingSearchResultFirst, @NonNull View userSearchResultBg,
      @NonNull TextView userSearchResultNone, @NonNull ImageView userSearchResultNoneIv) {
    this.rootView = rootView;
    this.inMeetingSearchResultFirst = inMeetingSearchResultFirst;
    this.userSearchResultBg = userSearchResultBg;
    this.userSearchResultNone = userSearchResultNone;
    this.userSearchResultNoneIv = userSearchResultNoneIv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InMeetingSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Failing early with a named message keeps a null parent from reaching inflate, where the
    // children would have nowhere to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_view_in_meeting_search_result, parent);
    // bind receives parent because the inflated children now live inside it.
    return bind(parent);
  }

  @NonNull
  public static InMeetingSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.inMeetingSearchResultFirst;
      FrameLayout inMeetingSearchResultFirst = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingSearchResultFirst == null) {
        break missingId;
      }

      id = R.id.userSearchResultBg;
      // Typed as View, so any view class carrying this ID satisfies the lookup.
      View userSearchResultBg = ViewBindings.findChildViewById(rootView, id);
      if (userSearchResultBg == null) {
        break missingId;
      }

      id = R.id.userSearchResultNone;
      TextView userSearchResultNone = ViewBindings.findChildViewById(rootView, id);
      if (userSearchResultNone == null) {
        break missingId;
      }

      id = R.id.userSearchResultNoneIv;
      ImageView userSearchResultNoneIv = ViewBindings.findChildViewById(rootView, id);
      if (userSearchResultNoneIv == null) {
        break missingId;
      }

      return new InMeetingSearchResultBinding(rootView, inMeetingSearchResultFirst,
          userSearchResultBg, userSearchResultNone, userSearchResultNoneIv);
    }
    // Reached only via break; the success path returns from inside the labeled block. For example,
    // if only userSearchResultNoneIv is absent, id still holds its ID here and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
