/*
 * Holds typed references to eight views of the historical-meetings detail content layout, so
 * callers use fields instead of repeated lookups. inflate adds the layout to a given parent and
 * passes that parent to bind. bind searches below a root view for each required ID in a fixed
 * order. It then either builds the holder or throws, naming the first ID it could not find. The
 * fields are final and set once, so they keep pointing at the views found when bind ran.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class HistoricalMeetingsDetailContentBinding implements ViewBinding {
  /**
   * Root passed to bind. After inflate this is the caller's parent, not a view created here, so
   * getRoot returns that parent container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView errorStateBg;

  @NonNull
  public final TextView errorStateTv;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final Button historyMeetingBottomText;

  @NonNull
  public final HeaderView historyMeetingDetailHeader;

  @NonNull
  public final RecyclerView historyMeetingDetailList;

  @NonNull
  public final TextView loadingAgainTV;

  private HistoricalMeetingsDetailContentBinding(@NonNull View rootView,
      @NonNull ConstraintLayout errorLayout, @NonNull ImageView errorStateBg,
      @NonNull TextView errorStateTv, @NonNull LinearLayout headerLayout,
      @NonNull Button historyMeetingBottomText, @NonNull HeaderView historyMeetingDetailHeader,
      @NonNull RecyclerView historyMeetingDetailList, @NonNull TextView loadingAgainTV) {
    this.rootView = rootView;
    this.errorLayout = errorLayout;
    this.errorStateBg = errorStateBg;
    this.errorStateTv = errorStateTv;
    this.headerLayout = headerLayout;
    this.historyMeetingBottomText = historyMeetingBottomText;
    this.historyMeetingDetailHeader = historyMeetingDetailHeader;
    this.historyMeetingDetailList = historyMeetingDetailList;
    this.loadingAgainTV = loadingAgainTV;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricalMeetingsDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here, with the message
    // parent, before any inflation work starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is ignored
    // and the new children are reached through parent.
    inflater.inflate(R.layout.wm_historical_meetings_detail_content, parent);
    // Binding against parent works because bind searches the parent's descendants. If parent
    // already held views with the same IDs, the first match in child order would be the one bound.
    return bind(parent);
  }

  @NonNull
  public static HistoricalMeetingsDetailContentBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break out of this labelled block therefore
    // leaves id naming exactly the view that was absent. The code after the block runs only on
    // that failure path, and lookups stop at the first miss.
    missingId: {
      // findChildViewById returns null when nothing below rootView has the ID. A view that has the
      // ID but is of another class fails with ClassCastException at this assignment instead.
      id = R.id.errorLayout;
      ConstraintLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorStateBg;
      ImageView errorStateBg = ViewBindings.findChildViewById(rootView, id);
      if (errorStateBg == null) {
        break missingId;
      }

      id = R.id.errorStateTv;
      TextView errorStateTv = ViewBindings.findChildViewById(rootView, id);
      if (errorStateTv == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.historyMeetingBottomText;
      Button historyMeetingBottomText = ViewBindings.findChildViewById(rootView, id);
      if (historyMeetingBottomText == null) {
        break missingId;
      }

      id = R.id.historyMeetingDetailHeader;
      HeaderView historyMeetingDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (historyMeetingDetailHeader == null) {
        break missingId;
      }

      id = R.id.historyMeetingDetailList;
      RecyclerView historyMeetingDetailList = ViewBindings.findChildViewById(rootView, id);
      if (historyMeetingDetailList == null) {
        break missingId;
      }

      id = R.id.loadingAgainTV;
      TextView loadingAgainTV = ViewBindings.findChildViewById(rootView, id);
      if (loadingAgainTV == null) {
        break missingId;
      }

      return new HistoricalMeetingsDetailContentBinding(rootView, errorLayout, errorStateBg,
          errorStateTv, headerLayout, historyMeetingBottomText, historyMeetingDetailHeader,
          historyMeetingDetailList, loadingAgainTV);
    }
    // Example: if errorLayout through headerLayout are found but historyMeetingBottomText is not,
    // id still holds R.id.historyMeetingBottomText. The message then reads Missing required view
    // with ID: <package>:id/historyMeetingBottomText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
