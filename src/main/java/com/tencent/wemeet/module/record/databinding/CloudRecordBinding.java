/*
 * Holds typed references to the child views of the in-meeting cloud record layout, so callers can
 * reach them without repeated id lookups. inflate builds the view tree from the layout resource,
 * optionally attaches it to a parent, and then hands the root to bind. bind resolves every
 * required child, casts the root to LinearLayout and passes everything to the private constructor.
 * A binding is only produced once every listed id resolves, so every public field is non-null
 * after construction. The root is exposed twice, through getRoot and through cloudRecordRoot.
 */
package com.tencent.wemeet.module.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.record.R;

public final class CloudRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView cloudBg;

  @NonNull
  public final ConstraintLayout cloudRecordBg;

  @NonNull
  public final TextView cloudRecordContent;

  @NonNull
  public final ImageView cloudRecordIcon;

  @NonNull
  public final ImageView cloudRecordIconLoad;

  @NonNull
  public final TextView cloudRecordPauseBtn;

  @NonNull
  public final ImageView cloudRecordSpread;

  @NonNull
  public final TextView cloudRecordStopBtn;

  @NonNull
  public final LinearLayout llCloudRecordExpand;

  /**
   * Not filled by a child lookup: bind fills it with the cast root itself, so it is the same
   * object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout cloudRecordRoot;

  private CloudRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView cloudBg,
      @NonNull ConstraintLayout cloudRecordBg, @NonNull TextView cloudRecordContent,
      @NonNull ImageView cloudRecordIcon, @NonNull ImageView cloudRecordIconLoad,
      @NonNull TextView cloudRecordPauseBtn, @NonNull ImageView cloudRecordSpread,
      @NonNull TextView cloudRecordStopBtn, @NonNull LinearLayout llCloudRecordExpand,
      @NonNull LinearLayout cloudRecordRoot) {
    this.rootLayout = rootView;
    this.cloudBg = cloudBg;
    this.cloudRecordBg = cloudRecordBg;
    this.cloudRecordContent = cloudRecordContent;
    this.cloudRecordIcon = cloudRecordIcon;
    this.cloudRecordIconLoad = cloudRecordIconLoad;
    this.cloudRecordPauseBtn = cloudRecordPauseBtn;
    this.cloudRecordSpread = cloudRecordSpread;
    this.cloudRecordStopBtn = cloudRecordStopBtn;
    this.llCloudRecordExpand = llCloudRecordExpand;
    this.cloudRecordRoot = cloudRecordRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CloudRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated view rather than the
    // parent, while parent can still supply layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.wm_in_meeting_cloud_record_view, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; when it is false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child id still throws even though the view may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static CloudRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported after the block.
    int id;
    missingId: {
      id = R.id.cloudBg;
      ImageView cloudBg = ViewBindings.findChildViewById(rootView, id);
      if (cloudBg == null) {
        break missingId;
      }

      id = R.id.cloudRecordBg;
      ConstraintLayout cloudRecordBg = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordBg == null) {
        break missingId;
      }

      id = R.id.cloudRecordContent;
      TextView cloudRecordContent = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordContent == null) {
        break missingId;
      }

      id = R.id.cloudRecordIcon;
      ImageView cloudRecordIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordIcon == null) {
        break missingId;
      }

      id = R.id.cloudRecordIconLoad;
      ImageView cloudRecordIconLoad = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordIconLoad == null) {
        break missingId;
      }

      id = R.id.cloudRecordPauseBtn;
      TextView cloudRecordPauseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordPauseBtn == null) {
        break missingId;
      }

      id = R.id.cloudRecordSpread;
      ImageView cloudRecordSpread = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordSpread == null) {
        break missingId;
      }

      id = R.id.cloudRecordStopBtn;
      TextView cloudRecordStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (cloudRecordStopBtn == null) {
        break missingId;
      }

      id = R.id.llCloudRecordExpand;
      LinearLayout llCloudRecordExpand = ViewBindings.findChildViewById(rootView, id);
      if (llCloudRecordExpand == null) {
        break missingId;
      }

      // The root is cast only after all nine child lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException instead of the missing-id error.
      LinearLayout cloudRecordRoot = (LinearLayout) rootView;

      return new CloudRecordBinding((LinearLayout) rootView, cloudBg, cloudRecordBg,
          cloudRecordContent, cloudRecordIcon, cloudRecordIconLoad, cloudRecordPauseBtn,
          cloudRecordSpread, cloudRecordStopBtn, llCloudRecordExpand, cloudRecordRoot);
    }
    // id still holds the last id attempted, which is the one whose lookup returned null;
    // getResourceName turns it into a readable resource name, so a missing cloudRecordStopBtn is
    // reported by name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
