/*
 * Holds five TextViews and the root they were found under. Only bind is offered, so the caller
 * inflates the layout itself and getRoot returns whatever view was passed in. bind walks the IDs
 * in field order. The first missing one ends the walk with a NullPointerException naming that ID's
 * resource.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

/**
 * The rows of wm_inmeeting_networkinfo_item. MeetingInfoView inflates that layout into its
 * networkinfoContainer and binds the container, so the rows are looked up below the given root.
 */
public final class NetworkInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView networkDetect;

  @NonNull
  public final TextView rttValue;

  @NonNull
  public final TextView pingValue;

  @NonNull
  public final TextView lossRateUpValue;

  @NonNull
  public final TextView lossRateDownValue;

  private NetworkInfoBinding(@NonNull View rootView, @NonNull TextView networkDetect,
      @NonNull TextView rttValue, @NonNull TextView pingValue, @NonNull TextView lossRateUpValue,
      @NonNull TextView lossRateDownValue) {
    this.rootView = rootView;
    this.networkDetect = networkDetect;
    this.rttValue = rttValue;
    this.pingValue = pingValue;
    this.lossRateUpValue = lossRateUpValue;
    this.lossRateDownValue = lossRateDownValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkInfoBinding bind(@NonNull View rootView) {
    // Each lookup overwrites this before searching. The code after the block therefore always
    // reports the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.networkDetect;
      TextView networkDetect = ViewBindings.findChildViewById(rootView, id);
      if (networkDetect == null) {
        break missingId;
      }

      id = R.id.rttValue;
      TextView rttValue = ViewBindings.findChildViewById(rootView, id);
      if (rttValue == null) {
        break missingId;
      }

      id = R.id.pingValue;
      TextView pingValue = ViewBindings.findChildViewById(rootView, id);
      if (pingValue == null) {
        break missingId;
      }

      id = R.id.lossRateUpValue;
      TextView lossRateUpValue = ViewBindings.findChildViewById(rootView, id);
      if (lossRateUpValue == null) {
        break missingId;
      }

      id = R.id.lossRateDownValue;
      TextView lossRateDownValue = ViewBindings.findChildViewById(rootView, id);
      if (lossRateDownValue == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The private constructor is called
      // nowhere else, so every instance has all five fields set to found views.
      return new NetworkInfoBinding(rootView, networkDetect, rttValue, pingValue, lossRateUpValue,
          lossRateDownValue);
    }
    // Later IDs are never searched once one is missing, so the message names only the first absent
    // view in field order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
