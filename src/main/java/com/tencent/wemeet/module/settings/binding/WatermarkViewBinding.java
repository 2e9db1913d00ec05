/*
 * Binds a watermark layout that has a multi-row TextView and a single WaterMarkTextView. Either
 * bind attaches to an existing view, or inflate adds the layout into a parent and then binds that
 * parent, so the parent itself becomes the root.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.sdk.base.widget.WaterMarkTextView;

public final class WatermarkViewBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind never casts the root and accepts any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView inMeetingMultRowsWatermark;

  @NonNull
  public final WaterMarkTextView inMeetingSingleWatermark;

  private WatermarkViewBinding(@NonNull View rootView,
      @NonNull TextView inMeetingMultRowsWatermark,
      @NonNull WaterMarkTextView inMeetingSingleWatermark) {
    this.rootView = rootView;
    this.inMeetingMultRowsWatermark = inMeetingMultRowsWatermark;
    this.inMeetingSingleWatermark = inMeetingSingleWatermark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WatermarkViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The multi-row field is found under the immersive-mode id, not an id that matches its name.
      id = R.id.inImmersiveModeMeetingMultRowsWatermark;
      TextView inMeetingMultRowsWatermark = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingMultRowsWatermark == null) {
        break missingId;
      }

      id = R.id.inMeetingSingleWatermark;
      WaterMarkTextView inMeetingSingleWatermark = ViewBindings.findChildViewById(rootView, id);
      if (inMeetingSingleWatermark == null) {
        break missingId;
      }

      return new WatermarkViewBinding(rootView, inMeetingMultRowsWatermark,
          inMeetingSingleWatermark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WatermarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation isn't enforced at runtime, so this explicit check fails with a named
    // message before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent. That
    // is why bind can then search parent for them, and why the returned binding's root is parent.
    inflater.inflate(R.layout.wm_inmeeting_global_water_mark_view, parent);
    return bind(parent);
  }
}
