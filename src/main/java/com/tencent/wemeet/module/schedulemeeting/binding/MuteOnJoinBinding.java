/*
 * Binds a MuteOnJoinView to its close icon, a RecyclerView list and a title text. bind finds the
 * three children by id in that order and constructs the binding only when each is present;
 * otherwise the exception names the first absent id. The fields are final, so a binding is tied to
 * one view tree.
 */
package com.tencent.wemeet.module.schedulemeeting.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.MuteOnJoinView;

@SuppressWarnings("ALL")
public final class MuteOnJoinBinding implements ViewBinding {
  @NonNull
  private final MuteOnJoinView root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final TextView titleText;

  private MuteOnJoinBinding(@NonNull MuteOnJoinView rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView dataList, @NonNull TextView titleText) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.dataList = dataList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MuteOnJoinView getRoot() {
    return root;
  }

  /**
   * Lookups search beneath rootView, so a root that is not a ViewGroup fails on the first id,
   * R.id.close. The cast to MuteOnJoinView happens only after all three lookups succeed.
   */
  @NonNull
  public static MuteOnJoinBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The view at rlSelectDataList must be a RecyclerView or a subclass, or this assignment
      // throws ClassCastException.
      id = R.id.rlSelectDataList;
      RecyclerView dataList = ViewBindings.findChildViewById(rootView, id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new MuteOnJoinBinding((MuteOnJoinView) rootView, closeButton, dataList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
