/*
 * Caches eighteen child views found under a given root, so callers can fill them without
 * searching. bind looks up the ids in order inside a labelled block. It throws on the first
 * missing one with its resource name, and otherwise hands all the views to the private
 * constructor. The root is stored as a plain View and never cast, so a root of any view type can
 * be bound.
 */
package com.tencent.wemeet.module.schedulemeeting.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.wemeet.module.schedulemeeting.R;
import com.tencent.wemeet.module.schedulemeeting.view.widget.MeetingInfoTableView;

/**
 * Binds the location, password, dial-in and capacity rows of the meeting info page's dynamic container.
 */
public final class MeetingPstnBinding implements ViewBinding {
  /**
   * Never cast, so bind works for any root that contains these ids among its descendants.
   */
  @NonNull
  private final View rootView;

  /**
   * Shares the type MeetingInfoTableView with pstnTableView. The two differ only by lookup id, and
   * swapping those ids in bind would still compile.
   */
  @NonNull
  public final MeetingInfoTableView capacityTableView;

  @NonNull
  public final LinearLayout ivPstnPassword;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final LinearLayout locationView;

  @NonNull
  public final LinearLayout meetingRoomContainer;

  /**
   * psswordText, psswordTitle, psswordView and psswordViewHeader use their ids exactly as spelled.
   * The pstnPassword views are separate ids, and each is required in its own step.
   */
  @NonNull
  public final TextView psswordText;

  @NonNull
  public final TextView psswordTitle;

  @NonNull
  public final LinearLayout psswordView;

  @NonNull
  public final TextView psswordViewHeader;

  @NonNull
  public final TextView pstnDescView;

  @NonNull
  public final TextView pstnDisableView;

  @NonNull
  public final TextView pstnHeader;

  @NonNull
  public final LinearLayout pstnNumberLayout;

  @NonNull
  public final TextView pstnPasswordText;

  @NonNull
  public final TextView pstnPasswordTitle;

  @NonNull
  public final MeetingInfoTableView pstnTableView;

  @NonNull
  public final ImageView pstnTableViewHeader;

  /**
   * Ten parameters share the type TextView and are assigned purely by position, so the argument
   * order in bind's return must match this list exactly.
   */
  private MeetingPstnBinding(@NonNull View rootView, @NonNull MeetingInfoTableView capacityTableView, @NonNull LinearLayout ivPstnPassword, @NonNull TextView locationText, @NonNull TextView locationTitle, @NonNull LinearLayout locationView, @NonNull LinearLayout meetingRoomContainer, @NonNull TextView psswordText, @NonNull TextView psswordTitle, @NonNull LinearLayout psswordView, @NonNull TextView psswordViewHeader, @NonNull TextView pstnDescView, @NonNull TextView pstnDisableView, @NonNull TextView pstnHeader, @NonNull LinearLayout pstnNumberLayout, @NonNull TextView pstnPasswordText, @NonNull TextView pstnPasswordTitle, @NonNull MeetingInfoTableView pstnTableView, @NonNull ImageView pstnTableViewHeader) {
    this.rootView = rootView;
    this.capacityTableView = capacityTableView;
    this.ivPstnPassword = ivPstnPassword;
    this.locationText = locationText;
    this.locationTitle = locationTitle;
    this.locationView = locationView;
    this.meetingRoomContainer = meetingRoomContainer;
    this.psswordText = psswordText;
    this.psswordTitle = psswordTitle;
    this.psswordView = psswordView;
    this.psswordViewHeader = psswordViewHeader;
    this.pstnDescView = pstnDescView;
    this.pstnDisableView = pstnDisableView;
    this.pstnHeader = pstnHeader;
    this.pstnNumberLayout = pstnNumberLayout;
    this.pstnPasswordText = pstnPasswordText;
    this.pstnPasswordTitle = pstnPasswordTitle;
    this.pstnTableView = pstnTableView;
    this.pstnTableViewHeader = pstnTableViewHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Example: if the root holds every view except pstnHeader, the lookups succeed through
   * pstnDisableView. id then becomes R.id.pstnHeader, the null result breaks the block and the
   * exception names that id. pstnNumberLayout and the views after it are never searched.
   */
  @NonNull
  public static MeetingPstnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.capacityTableView;
      MeetingInfoTableView capacityTableView = ViewBindings.findChildViewById(rootView, id);
      if (capacityTableView == null) {
        break missingId;
      }
      id = R.id.ivPstnPassword;
      // Typed LinearLayout. The generic lookup casts at this assignment, so a view with this id of
      // another type throws ClassCastException instead of the missing-view message.
      LinearLayout ivPstnPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPstnPassword == null) {
        break missingId;
      }
      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }
      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }
      id = R.id.locationView;
      LinearLayout locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }
      id = R.id.meetingRoomContainer;
      LinearLayout meetingRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (meetingRoomContainer == null) {
        break missingId;
      }
      id = R.id.psswordText;
      TextView psswordText = ViewBindings.findChildViewById(rootView, id);
      if (psswordText == null) {
        break missingId;
      }
      id = R.id.psswordTitle;
      TextView psswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (psswordTitle == null) {
        break missingId;
      }
      id = R.id.psswordView;
      LinearLayout psswordView = ViewBindings.findChildViewById(rootView, id);
      if (psswordView == null) {
        break missingId;
      }
      id = R.id.psswordViewHeader;
      TextView psswordViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (psswordViewHeader == null) {
        break missingId;
      }
      id = R.id.pstnDescView;
      TextView pstnDescView = ViewBindings.findChildViewById(rootView, id);
      if (pstnDescView == null) {
        break missingId;
      }
      id = R.id.pstnDisableView;
      TextView pstnDisableView = ViewBindings.findChildViewById(rootView, id);
      if (pstnDisableView == null) {
        break missingId;
      }
      id = R.id.pstnHeader;
      TextView pstnHeader = ViewBindings.findChildViewById(rootView, id);
      if (pstnHeader == null) {
        break missingId;
      }
      id = R.id.pstnNumberLayout;
      LinearLayout pstnNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (pstnNumberLayout == null) {
        break missingId;
      }
      id = R.id.pstnPasswordText;
      TextView pstnPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (pstnPasswordText == null) {
        break missingId;
      }
      id = R.id.pstnPasswordTitle;
      TextView pstnPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (pstnPasswordTitle == null) {
        break missingId;
      }
      id = R.id.pstnTableView;
      MeetingInfoTableView pstnTableView = ViewBindings.findChildViewById(rootView, id);
      if (pstnTableView == null) {
        break missingId;
      }
      id = R.id.pstnTableViewHeader;
      ImageView pstnTableViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (pstnTableViewHeader == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull field
      // annotations hold.
      return new MeetingPstnBinding(rootView, capacityTableView, ivPstnPassword, locationText, locationTitle, locationView, meetingRoomContainer, psswordText, psswordTitle, psswordView, psswordViewHeader, pstnDescView, pstnDisableView, pstnHeader, pstnNumberLayout, pstnPasswordText, pstnPasswordTitle, pstnTableView, pstnTableViewHeader);
    }
    // getResourceName turns the failing id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
