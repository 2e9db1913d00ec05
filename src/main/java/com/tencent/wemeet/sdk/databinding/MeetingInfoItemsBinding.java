/*
 * Holds references to the rows of a meeting information panel: code, URL, password, Pstn password,
 * creator nickname and organizer. Each row has a title, a value text and an enclosing group, and
 * there are also copy buttons for the code and URL and an internal tips text. inflate adds the
 * layout to a given parent and then binds that parent, so the parent itself becomes the root. bind
 * can also be called on an existing view. Unlike a binding that casts its root, this one keeps the
 * root as a plain View and never casts it, so any view containing all twenty-three ids can be
 * bound.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.CopyTextViewGroup;

/**
 * 会议信息列表视图绑定
 */
public final class MeetingInfoItemsBinding implements ViewBinding {
  /**
   * A plain View rather than a layout type, because inflate passes the caller's parent here and
   * its concrete type is not fixed.
   */
  @NonNull
  private final View rootView;

  /**
   * The copy controls come in pairs of an ImageView button and the group that holds it. The URL
   * group is a CopyTextViewGroup, while the code group is a plain LinearLayout.
   */
  @NonNull
  public final ImageView copyMeetingCodeButton;

  @NonNull
  public final LinearLayout copyMeetingCodeGroup;

  @NonNull
  public final ImageView copyMeetingUrlButton;

  @NonNull
  public final CopyTextViewGroup copyMeetingUrlGroup;

  /**
   * Each info row follows the same pattern of a value TextView, a RelativeLayout group and a title
   * TextView. The organizer row is the exception: its group is a ConstraintLayout.
   */
  @NonNull
  public final TextView creatorNickname;

  @NonNull
  public final RelativeLayout creatorNicknameGroup;

  @NonNull
  public final TextView creatorNicknameTitle;

  @NonNull
  public final TextView meetingCode;

  @NonNull
  public final RelativeLayout meetingCodeGroup;

  @NonNull
  public final TextView meetingCodeTitle;

  @NonNull
  public final TextView meetingInternalTips;

  @NonNull
  public final TextView meetingPassword;

  @NonNull
  public final RelativeLayout meetingPasswordGroup;

  @NonNull
  public final TextView meetingPasswordTitle;

  @NonNull
  public final TextView meetingPstnPassword;

  @NonNull
  public final RelativeLayout meetingPstnPasswordGroup;

  @NonNull
  public final TextView meetingPstnPasswordTitle;

  @NonNull
  public final TextView meetingUrl;

  @NonNull
  public final RelativeLayout meetingUrlGroup;

  @NonNull
  public final TextView meetingUrlTitle;

  @NonNull
  public final ConstraintLayout organizerGroup;

  @NonNull
  public final TextView organizerName;

  @NonNull
  public final TextView organizerTitle;

  /**
   * Private and reached only from bind after all twenty-three views were found, so none of the
   * final fields is ever null.
   */
  private MeetingInfoItemsBinding(@NonNull View rootView, @NonNull ImageView copyMeetingCodeButton,
      @NonNull LinearLayout copyMeetingCodeGroup, @NonNull ImageView copyMeetingUrlButton,
      @NonNull CopyTextViewGroup copyMeetingUrlGroup, @NonNull TextView creatorNickname,
      @NonNull RelativeLayout creatorNicknameGroup, @NonNull TextView creatorNicknameTitle,
      @NonNull TextView meetingCode, @NonNull RelativeLayout meetingCodeGroup,
      @NonNull TextView meetingCodeTitle, @NonNull TextView meetingInternalTips,
      @NonNull TextView meetingPassword, @NonNull RelativeLayout meetingPasswordGroup,
      @NonNull TextView meetingPasswordTitle, @NonNull TextView meetingPstnPassword,
      @NonNull RelativeLayout meetingPstnPasswordGroup,
      @NonNull TextView meetingPstnPasswordTitle, @NonNull TextView meetingUrl,
      @NonNull RelativeLayout meetingUrlGroup, @NonNull TextView meetingUrlTitle,
      @NonNull ConstraintLayout organizerGroup, @NonNull TextView organizerName,
      @NonNull TextView organizerTitle) {
    this.rootView = rootView;
    this.copyMeetingCodeButton = copyMeetingCodeButton;
    this.copyMeetingCodeGroup = copyMeetingCodeGroup;
    this.copyMeetingUrlButton = copyMeetingUrlButton;
    this.copyMeetingUrlGroup = copyMeetingUrlGroup;
    this.creatorNickname = creatorNickname;
    this.creatorNicknameGroup = creatorNicknameGroup;
    this.creatorNicknameTitle = creatorNicknameTitle;
    this.meetingCode = meetingCode;
    this.meetingCodeGroup = meetingCodeGroup;
    this.meetingCodeTitle = meetingCodeTitle;
    this.meetingInternalTips = meetingInternalTips;
    this.meetingPassword = meetingPassword;
    this.meetingPasswordGroup = meetingPasswordGroup;
    this.meetingPasswordTitle = meetingPasswordTitle;
    this.meetingPstnPassword = meetingPstnPassword;
    this.meetingPstnPasswordGroup = meetingPstnPasswordGroup;
    this.meetingPstnPasswordTitle = meetingPstnPasswordTitle;
    this.meetingUrl = meetingUrl;
    this.meetingUrlGroup = meetingUrlGroup;
    this.meetingUrlTitle = meetingUrlTitle;
    this.organizerGroup = organizerGroup;
    this.organizerName = organizerName;
    this.organizerTitle = organizerTitle;
  }

  /**
   * After inflate this is the parent that was passed in, not a view created from the layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent because the inflated layout is attached to it rather than returned on
   * its own.
   */
  @NonNull
  public static MeetingInfoItemsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because Java does not enforce the annotation at run time. A null
    // parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent because parent is non-null. Its
    // return value is discarded in favour of binding parent directly.
    inflater.inflate(R.layout.wm_inmeeting_meetinginfo_item, parent);
    // bind searches under parent, so it sees the views just attached along with any children
    // parent already had.
    return bind(parent);
  }

  /**
   * Can also be called on an already inflated view. Lookups run in alphabetical order of id names,
   * from copyMeetingCode to organizerTitle, which decides which id is reported when several are
   * missing.
   */
  @NonNull
  public static MeetingInfoItemsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path can name it.
    int id;
    missingId: {
      // The id is copyMeetingCode but the field is copyMeetingCodeButton; the same renaming
      // applies to copyMeetingUrl.
      id = R.id.copyMeetingCode;
      ImageView copyMeetingCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingCodeButton == null) {
        break missingId;
      }

      id = R.id.copyMeetingCodeGroup;
      LinearLayout copyMeetingCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingCodeGroup == null) {
        break missingId;
      }

      id = R.id.copyMeetingUrl;
      ImageView copyMeetingUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingUrlButton == null) {
        break missingId;
      }

      id = R.id.copyMeetingUrlGroup;
      CopyTextViewGroup copyMeetingUrlGroup = ViewBindings.findChildViewById(rootView, id);
      if (copyMeetingUrlGroup == null) {
        break missingId;
      }

      id = R.id.creatorNickname;
      TextView creatorNickname = ViewBindings.findChildViewById(rootView, id);
      if (creatorNickname == null) {
        break missingId;
      }

      id = R.id.creatorNicknameGroup;
      RelativeLayout creatorNicknameGroup = ViewBindings.findChildViewById(rootView, id);
      if (creatorNicknameGroup == null) {
        break missingId;
      }

      id = R.id.creatorNicknameTitle;
      TextView creatorNicknameTitle = ViewBindings.findChildViewById(rootView, id);
      if (creatorNicknameTitle == null) {
        break missingId;
      }

      id = R.id.meetingCode;
      TextView meetingCode = ViewBindings.findChildViewById(rootView, id);
      if (meetingCode == null) {
        break missingId;
      }

      id = R.id.meetingCodeGroup;
      RelativeLayout meetingCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeGroup == null) {
        break missingId;
      }

      id = R.id.meetingCodeTitle;
      TextView meetingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingCodeTitle == null) {
        break missingId;
      }

      id = R.id.meetingInternalTips;
      TextView meetingInternalTips = ViewBindings.findChildViewById(rootView, id);
      if (meetingInternalTips == null) {
        break missingId;
      }

      id = R.id.meetingPassword;
      TextView meetingPassword = ViewBindings.findChildViewById(rootView, id);
      if (meetingPassword == null) {
        break missingId;
      }

      id = R.id.meetingPasswordGroup;
      RelativeLayout meetingPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (meetingPasswordGroup == null) {
        break missingId;
      }

      id = R.id.meetingPasswordTitle;
      TextView meetingPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingPasswordTitle == null) {
        break missingId;
      }

      id = R.id.meetingPstnPassword;
      TextView meetingPstnPassword = ViewBindings.findChildViewById(rootView, id);
      if (meetingPstnPassword == null) {
        break missingId;
      }

      id = R.id.meetingPstnPasswordGroup;
      RelativeLayout meetingPstnPasswordGroup = ViewBindings.findChildViewById(rootView, id);
      if (meetingPstnPasswordGroup == null) {
        break missingId;
      }

      id = R.id.meetingPstnPasswordTitle;
      TextView meetingPstnPasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingPstnPasswordTitle == null) {
        break missingId;
      }

      id = R.id.meetingUrl;
      TextView meetingUrl = ViewBindings.findChildViewById(rootView, id);
      if (meetingUrl == null) {
        break missingId;
      }

      id = R.id.meetingUrlGroup;
      RelativeLayout meetingUrlGroup = ViewBindings.findChildViewById(rootView, id);
      if (meetingUrlGroup == null) {
        break missingId;
      }

      id = R.id.meetingUrlTitle;
      TextView meetingUrlTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingUrlTitle == null) {
        break missingId;
      }

      id = R.id.organizerGroup;
      ConstraintLayout organizerGroup = ViewBindings.findChildViewById(rootView, id);
      if (organizerGroup == null) {
        break missingId;
      }

      id = R.id.organizerName;
      TextView organizerName = ViewBindings.findChildViewById(rootView, id);
      if (organizerName == null) {
        break missingId;
      }

      id = R.id.organizerTitle;
      TextView organizerTitle = ViewBindings.findChildViewById(rootView, id);
      if (organizerTitle == null) {
        break missingId;
      }

      // No cast: the root is stored as the View given, so bind accepts any view type as long as
      // the children exist.
      return new MeetingInfoItemsBinding(rootView, copyMeetingCodeButton, copyMeetingCodeGroup,
          copyMeetingUrlButton, copyMeetingUrlGroup, creatorNickname, creatorNicknameGroup,
          creatorNicknameTitle, meetingCode, meetingCodeGroup, meetingCodeTitle, meetingInternalTips,
          meetingPassword, meetingPasswordGroup, meetingPasswordTitle, meetingPstnPassword,
          meetingPstnPasswordGroup, meetingPstnPasswordTitle, meetingUrl, meetingUrlGroup,
          meetingUrlTitle, organizerGroup, organizerName, organizerTitle);
    }
    // For example, if every lookup succeeds up to meetingUrlGroup but meetingUrlTitle is absent,
    // id equals R.id.meetingUrlTitle at the break. The message names that entry and says nothing
    // about the organizer views, which were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    // When reached through inflate, the parent already holds the newly attached views even though
    // no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
