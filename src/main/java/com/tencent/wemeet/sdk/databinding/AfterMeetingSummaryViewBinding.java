/*
 * Gives typed access to the views of the wm_after_meeting_summary_view layout. inflate adds the
 * layout's views to a given parent and then binds that parent, so the parent becomes the root
 * rather than a newly inflated view. bind can also be called on any view whose children carry
 * these IDs. It looks up twenty-three child IDs in a fixed order and fails on the first one it
 * cannot find, naming that ID in the exception. After that the object only holds references to the
 * views.
 */
package com.tencent.wemeet.sdk.databinding;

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
import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView;

// View binding
public final class AfterMeetingSummaryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Every view field is set once, by the private constructor, and bind only reaches that
   * constructor after all lookups have found a view.
   */
  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView meetingCodeText;

  @NonNull
  public final TextView meetingStatusText;

  @NonNull
  public final TextView creatorText;

  @NonNull
  public final TextView beginTimeTitle;

  @NonNull
  public final TextView beginTimeValue;

  @NonNull
  public final TextView durationTitle;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView memberCountTitle;

  @NonNull
  public final TextView memberCountValue;

  @NonNull
  public final Button exportButton;

  @NonNull
  public final ImageView exportHintIcon;

  @NonNull
  public final ConstraintLayout videoInfoLayout;

  @NonNull
  public final TextView videoSectionTitle;

  /**
   * Only a reference is held; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final LinearLayout videoListPlaceholder;

  @NonNull
  public final TextView placeholderDescription;

  @NonNull
  public final TextView historyHintText;

  @NonNull
  public final ConstraintLayout bottomButtonLayout;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final Button scheduleButton;

  /**
   * Typed as TopBubbleView, so the layout must declare this ID with that class or a subclass.
   */
  @NonNull
  public final TopBubbleView bubbleAnchor;

  /**
   * Private, so instances come only from bind. The parameter order must match the call in bind,
   * since many neighbours share the type TextView and a swap would still compile.
   */
  private AfterMeetingSummaryViewBinding(@NonNull View rootView, @NonNull HeaderView headerView, @NonNull TextView subjectText, @NonNull TextView meetingCodeText, @NonNull TextView meetingStatusText, @NonNull TextView creatorText, @NonNull TextView beginTimeTitle, @NonNull TextView beginTimeValue, @NonNull TextView durationTitle, @NonNull TextView durationValue, @NonNull TextView memberCountTitle, @NonNull TextView memberCountValue, @NonNull Button exportButton, @NonNull ImageView exportHintIcon, @NonNull ConstraintLayout videoInfoLayout, @NonNull TextView videoSectionTitle, @NonNull RecyclerView videoList, @NonNull LinearLayout videoListPlaceholder, @NonNull TextView placeholderDescription, @NonNull TextView historyHintText, @NonNull ConstraintLayout bottomButtonLayout, @NonNull Button homeButton, @NonNull Button scheduleButton, @NonNull TopBubbleView bubbleAnchor) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.subjectText = subjectText;
    this.meetingCodeText = meetingCodeText;
    this.meetingStatusText = meetingStatusText;
    this.creatorText = creatorText;
    this.beginTimeTitle = beginTimeTitle;
    this.beginTimeValue = beginTimeValue;
    this.durationTitle = durationTitle;
    this.durationValue = durationValue;
    this.memberCountTitle = memberCountTitle;
    this.memberCountValue = memberCountValue;
    this.exportButton = exportButton;
    this.exportHintIcon = exportHintIcon;
    this.videoInfoLayout = videoInfoLayout;
    this.videoSectionTitle = videoSectionTitle;
    this.videoList = videoList;
    this.videoListPlaceholder = videoListPlaceholder;
    this.placeholderDescription = placeholderDescription;
    this.historyHintText = historyHintText;
    this.bottomButtonLayout = bottomButtonLayout;
    this.homeButton = homeButton;
    this.scheduleButton = scheduleButton;
    this.bubbleAnchor = bubbleAnchor;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that bind was given, which after inflate is the container, not the inflated
    // layout.
    return rootView;
  }

  /**
   * Inflates wm_after_meeting_summary_view straight into parent and then binds parent.
   */
  @NonNull
  public static AfterMeetingSummaryViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so an explicit check makes a null parent fail here with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because inflate is given a root, it attaches the inflated views to parent and returns
    // parent, so the lookups below run from parent.
    inflater.inflate(R.layout.wm_after_meeting_summary_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AfterMeetingSummaryViewBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Labelled block: a failed lookup breaks out to the exception below and skips the constructor
    // call.
    missingId: {
      id = R.id.headerView;
      // findChildViewById searches the descendants of rootView and does not match rootView itself.
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.subjectText;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.meetingCodeText;
      TextView meetingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeText == null) {
        break missingId;
      }

      id = R.id.meetingStatusText;
      TextView meetingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusText == null) {
        break missingId;
      }

      id = R.id.creatorText;
      TextView creatorText = ViewBindings.findChildViewById(rootView, id);
      if (creatorText == null) {
        break missingId;
      }

      id = R.id.beginTimeTitle;
      TextView beginTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (beginTimeTitle == null) {
        break missingId;
      }

      id = R.id.beginTimeValue;
      TextView beginTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (beginTimeValue == null) {
        break missingId;
      }

      id = R.id.durationTitle;
      TextView durationTitle = ViewBindings.findChildViewById(rootView, id);
      if (durationTitle == null) {
        break missingId;
      }

      id = R.id.durationValue;
      TextView durationValue = ViewBindings.findChildViewById(rootView, id);
      if (durationValue == null) {
        break missingId;
      }

      id = R.id.memberCountTitle;
      TextView memberCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTitle == null) {
        break missingId;
      }

      id = R.id.memberCountValue;
      TextView memberCountValue = ViewBindings.findChildViewById(rootView, id);
      if (memberCountValue == null) {
        break missingId;
      }

      id = R.id.exportButton;
      // The generic result is cast to the local type at this assignment, so a view of another
      // class under this ID throws ClassCastException here rather than being reported as missing.
      Button exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.exportHintIcon;
      ImageView exportHintIcon = ViewBindings.findChildViewById(rootView, id);
      if (exportHintIcon == null) {
        break missingId;
      }

      id = R.id.videoInfoLayout;
      ConstraintLayout videoInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoLayout == null) {
        break missingId;
      }

      id = R.id.videoSectionTitle;
      TextView videoSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoSectionTitle == null) {
        break missingId;
      }

      id = R.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.videoListPlaceholder;
      LinearLayout videoListPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (videoListPlaceholder == null) {
        break missingId;
      }

      id = R.id.placeholderDescription;
      TextView placeholderDescription = ViewBindings.findChildViewById(rootView, id);
      if (placeholderDescription == null) {
        break missingId;
      }

      id = R.id.historyHintText;
      TextView historyHintText = ViewBindings.findChildViewById(rootView, id);
      if (historyHintText == null) {
        break missingId;
      }

      id = R.id.bottomButtonLayout;
      ConstraintLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.homeButton;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      Button scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.bubbleAnchor;
      // The last lookup; the binding is built only when it and every earlier lookup found a view.
      TopBubbleView bubbleAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bubbleAnchor == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order.
      return new AfterMeetingSummaryViewBinding(rootView, headerView, subjectText, meetingCodeText, meetingStatusText, creatorText, beginTimeTitle, beginTimeValue, durationTitle, durationValue, memberCountTitle, memberCountValue, exportButton, exportHintIcon, videoInfoLayout, videoSectionTitle, videoList, videoListPlaceholder, placeholderDescription, historyHintText, bottomButtonLayout, homeButton, scheduleButton, bubbleAnchor);
    }
    // getResourceName gives the full package:type/entry name of the missing ID, and it throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, the same type inflate uses for a null
    // parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
