/*
 * Collects typed references to the contact info screen: a header bar with back icon and title, the
 * avatar, name and job title, a ContactsSafetyView, a more-info list, a base-info bar and a bottom
 * bar with a new-meeting label. inflate places the layout's views directly into parent and binds
 * against parent. bind looks up all eleven children in a fixed order. It builds the binding only
 * if every child is found, and otherwise throws with the missing view's resource name. All fields
 * are final and are set once by the private constructor.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.module.companycontacts.view.ContactsSafetyView;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class InfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout baseInfoBar;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ConstraintLayout headBar;

  @NonNull
  public final ContactsSafetyView safetyView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView moreInfoListView;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView jobTitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView newMeetingText;

  private InfoViewBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout baseInfoBar, @NonNull ConstraintLayout bottomBar,
      @NonNull ConstraintLayout headBar, @NonNull ContactsSafetyView safetyView,
      @NonNull ImageView backIcon, @NonNull RecyclerView moreInfoListView,
      @NonNull TextView headTitle, @NonNull TextView jobTitle, @NonNull TextView nameText,
      @NonNull TextView newMeetingText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.baseInfoBar = baseInfoBar;
    this.bottomBar = bottomBar;
    this.headBar = headBar;
    this.safetyView = safetyView;
    this.backIcon = backIcon;
    this.moreInfoListView = moreInfoListView;
    this.headTitle = headTitle;
    this.jobTitle = jobTitle;
    this.nameText = nameText;
    this.newMeetingText = newMeetingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout's views to parent, so parent serves as the root
   * and must not be null. Passing a parent that already holds this layout would add a second copy,
   * and bind would then find whichever matching child the search reaches first.
   */
  @NonNull
  public static InfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_company_contacts_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InfoViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup being attempted. Breaking out of the labeled block
    // therefore leaves the missing view's id behind for the error message. For example, if
    // avatarView and clBaseInfoBar are found but clBottomBar is not, the message names clBottomBar
    // and no later id is checked.
    int id;
    missingId: {
      // Lookups search rootView's descendants rather than calling rootView.findViewById on itself,
      // so the root's own id plays no part in matching.
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.clBaseInfoBar;
      ConstraintLayout baseInfoBar = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoBar == null) {
        break missingId;
      }

      id = R.id.clBottomBar;
      ConstraintLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.clHeadBar;
      ConstraintLayout headBar = ViewBindings.findChildViewById(rootView, id);
      if (headBar == null) {
        break missingId;
      }

      id = R.id.contactsSafetyView;
      ContactsSafetyView safetyView = ViewBindings.findChildViewById(rootView, id);
      if (safetyView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rvMoreInfoListView;
      RecyclerView moreInfoListView = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoListView == null) {
        break missingId;
      }

      id = R.id.tvHeadTitle;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNewMeeting;
      TextView newMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (newMeetingText == null) {
        break missingId;
      }

      // The constructor is reached only when all eleven lookups returned non-null views, which
      // keeps every @NonNull field actually non-null.
      return new InfoViewBinding(rootView, avatarView, baseInfoBar, bottomBar, headBar, safetyView,
          backIcon, moreInfoListView, headTitle, jobTitle, nameText, newMeetingText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message identifies the view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
