/*
 * Binds a layout holding one TextView: inflate adds the layout's views straight into a caller's
 * parent and hands that parent to bind. bind looks up the tvInMeetingTip id below the given root
 * and either wraps both in a binding or throws a NullPointerException naming the missing id.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class InMeetingTipBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvInMeetingTip;

  private InMeetingTipBinding(@NonNull View rootView, @NonNull TextView tvInMeetingTip) {
    this.rootView = rootView;
    this.tvInMeetingTip = tvInMeetingTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InMeetingTipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this explicit check makes a null
    // parent fail here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_panel_inmeeting_tip, parent);
    return bind(parent);
  }

  @NonNull
  public static InMeetingTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, if any.
    int id;
    missingId: {
      id = R.id.tvInMeetingTip;
      TextView tvInMeetingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInMeetingTip == null) {
        break missingId;
      }

      return new InMeetingTipBinding((View) rootView, tvInMeetingTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
