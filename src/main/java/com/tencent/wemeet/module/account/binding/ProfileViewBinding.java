/*
 * Gives typed access to the views of the account profile layout, and two of those views are
 * wrapped in nested PromoBinding objects. inflate adds the wm_profile_view layout to a
 * caller-supplied parent and then binds against that parent, so getRoot returns the parent rather
 * than a view created by the inflation. bind looks up each view under the root in a fixed order.
 * It either builds the binding with every reference filled or throws naming the first missing id,
 * so a partly filled binding is never returned.
 */
package com.tencent.wemeet.module.account.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.account.R;
import com.tencent.wemeet.module.account.view.AccountPayInfoView;
import com.tencent.wemeet.module.account.view.MenuView;
import com.tencent.wemeet.sdk.account.view.WebImageView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.SelfAvatarView;

public final class ProfileViewBinding implements ViewBinding {
  /**
   * The view that bind was called with; after inflate this is the parent ViewGroup, which is why
   * it is typed as a plain View rather than a layout class.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public field is non-null once construction finishes, because bind throws rather than
   * pass a missing view to the constructor.
   */
  @NonNull
  public final ConstraintLayout businessCardLayout;

  @NonNull
  public final TextView businessCardText;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final LinearLayout childScrollLayout;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final TextView corpNameText;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final TextView newAccountText;

  @NonNull
  public final AccountPayInfoView payInfoView;

  @NonNull
  public final WebImageView payTagImage;

  /**
   * A nested binding over the clPracticeCenter view rather than the view itself; that view's
   * children are reached through it.
   */
  @NonNull
  public final PromoBinding practiceCenterItem;

  @NonNull
  public final TextView personalMeetingCodeTitle;

  @NonNull
  public final ConstraintLayout personalMeetingCodeLayout;

  @NonNull
  public final TextView personalMeetingCodeText;

  @NonNull
  public final SelfAvatarView profileAvatar;

  @NonNull
  public final ConstraintLayout profileNameLayout;

  @NonNull
  public final MenuView profileItemsMenu;

  /**
   * A nested binding over the clRecommend view, built the same way as practiceCenterItem.
   */
  @NonNull
  public final PromoBinding recommendItem;

  @NonNull
  public final ImageView rightArrowImage;

  /**
   * Typed only as View, so callers that need a subclass method must cast it themselves.
   */
  @NonNull
  public final View switchArrowView;

  @NonNull
  public final Button switchIdentityButton;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView newVersionImage;

  /**
   * Parameters follow the lookup order in bind, not the field order above. Many share a type, so
   * swapping two TextView arguments such as personalMeetingCodeText and personalMeetingCodeTitle
   * would still compile but wire the wrong views.
   */
  private ProfileViewBinding(@NonNull View rootView, @NonNull AccountPayInfoView payInfoView,
      @NonNull Button logoutButton, @NonNull Button switchIdentityButton,
      @NonNull ConstraintLayout businessCardLayout,
      @NonNull ConstraintLayout personalMeetingCodeLayout,
      @NonNull PromoBinding practiceCenterItem, @NonNull ConstraintLayout profileNameLayout,
      @NonNull PromoBinding recommendItem, @NonNull LinearLayout cardInfoLayout,
      @NonNull ImageView arrowImage, @NonNull ImageView newVersionImage,
      @NonNull WebImageView payTagImage, @NonNull SelfAvatarView profileAvatar,
      @NonNull ImageView rightArrowImage, @NonNull TextView newAccountText,
      @NonNull HeaderView headerView, @NonNull MenuView profileItemsMenu,
      @NonNull LinearLayout childScrollLayout, @NonNull NestedScrollView contentScrollView,
      @NonNull View switchArrowView, @NonNull TextView corpNameText,
      @NonNull TextView personalMeetingCodeText, @NonNull TextView personalMeetingCodeTitle,
      @NonNull TextView businessCardText, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.payInfoView = payInfoView;
    this.logoutButton = logoutButton;
    this.switchIdentityButton = switchIdentityButton;
    this.businessCardLayout = businessCardLayout;
    this.personalMeetingCodeLayout = personalMeetingCodeLayout;
    this.practiceCenterItem = practiceCenterItem;
    this.profileNameLayout = profileNameLayout;
    this.recommendItem = recommendItem;
    this.cardInfoLayout = cardInfoLayout;
    this.arrowImage = arrowImage;
    this.newVersionImage = newVersionImage;
    this.payTagImage = payTagImage;
    this.profileAvatar = profileAvatar;
    this.rightArrowImage = rightArrowImage;
    this.newAccountText = newAccountText;
    this.headerView = headerView;
    this.profileItemsMenu = profileItemsMenu;
    this.childScrollLayout = childScrollLayout;
    this.contentScrollView = contentScrollView;
    this.switchArrowView = switchArrowView;
    this.corpNameText = corpNameText;
    this.personalMeetingCodeText = personalMeetingCodeText;
    this.personalMeetingCodeTitle = personalMeetingCodeTitle;
    this.businessCardText = businessCardText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent, not a view created from wm_profile_view.
    return rootView;
  }

  @NonNull
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly because the views are attached to it and then bound
    // against it; the @NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent, so
    // the bind call below searches parent's descendants, which include the new views and anything
    // parent already held.
    inflater.inflate(R.layout.wm_profile_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order below, and only the first absent view is reported; for example,
    // with both btnProfileLogout and tvProfileNickname absent, the message names btnProfileLogout.
    missingId: {
      id = R.id.aivProfileCardInfo;
      AccountPayInfoView payInfoView = ViewBindings.findChildViewById(rootView, id);
      if (payInfoView == null) {
        break missingId;
      }

      id = R.id.btnProfileLogout;
      // The generic lookup is assigned to a Button, so a view with this id but a different class
      // fails here with ClassCastException instead of reaching the missing-view path.
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.btnSwitchIdentity;
      Button switchIdentityButton = ViewBindings.findChildViewById(rootView, id);
      if (switchIdentityButton == null) {
        break missingId;
      }

      id = R.id.clBusinessCardInfo;
      ConstraintLayout businessCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (businessCardLayout == null) {
        break missingId;
      }

      id = R.id.clPersonalMeetingCode;
      ConstraintLayout personalMeetingCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingCodeLayout == null) {
        break missingId;
      }

      id = R.id.clPracticeCenter;
      // Fetched as a plain View because it is only passed on to PromoBinding.bind; the constructor
      // receives the resulting nested binding, not this view.
      View practiceCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (practiceCenterItem == null) {
        break missingId;
      }
      // This runs before the later lookups, so any failure inside PromoBinding.bind surfaces ahead
      // of the checks for the views after clPracticeCenter.
      PromoBinding binding_practiceCenterItem = PromoBinding.bind(practiceCenterItem);

      id = R.id.clProfileNameItem;
      ConstraintLayout profileNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNameLayout == null) {
        break missingId;
      }

      id = R.id.clRecommend;
      View recommendItem = ViewBindings.findChildViewById(rootView, id);
      if (recommendItem == null) {
        break missingId;
      }
      PromoBinding binding_recommendItem = PromoBinding.bind(recommendItem);

      id = R.id.cvProfileCardInfo;
      LinearLayout cardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivNewVersion;
      ImageView newVersionImage = ViewBindings.findChildViewById(rootView, id);
      if (newVersionImage == null) {
        break missingId;
      }

      id = R.id.ivPayTagType;
      WebImageView payTagImage = ViewBindings.findChildViewById(rootView, id);
      if (payTagImage == null) {
        break missingId;
      }

      id = R.id.ivProfileAvatar;
      SelfAvatarView profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.ivProfileRightArrow;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.newAccountText;
      TextView newAccountText = ViewBindings.findChildViewById(rootView, id);
      if (newAccountText == null) {
        break missingId;
      }

      id = R.id.profileHeaderView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.rvProfileItems;
      MenuView profileItemsMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileItemsMenu == null) {
        break missingId;
      }

      id = R.id.svChild;
      LinearLayout childScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (childScrollLayout == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.switchArrow;
      View switchArrowView = ViewBindings.findChildViewById(rootView, id);
      if (switchArrowView == null) {
        break missingId;
      }

      id = R.id.tvCorpName;
      TextView corpNameText = ViewBindings.findChildViewById(rootView, id);
      if (corpNameText == null) {
        break missingId;
      }

      id = R.id.tvPersonalMeetingCode;
      TextView personalMeetingCodeText = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingCodeText == null) {
        break missingId;
      }

      id = R.id.tvPersonalMeetingCodeTitle;
      TextView personalMeetingCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (personalMeetingCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvProfileBusinessCard;
      TextView businessCardText = ViewBindings.findChildViewById(rootView, id);
      if (businessCardText == null) {
        break missingId;
      }

      id = R.id.tvProfileNickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the argument order must match the constructor's
      // parameter order exactly.
      return new ProfileViewBinding(rootView, payInfoView, logoutButton, switchIdentityButton,
          businessCardLayout, personalMeetingCodeLayout, binding_practiceCenterItem, profileNameLayout,
          binding_recommendItem, cardInfoLayout, arrowImage, newVersionImage, payTagImage,
          profileAvatar, rightArrowImage, newAccountText, headerView, profileItemsMenu,
          childScrollLayout, contentScrollView, switchArrowView, corpNameText,
          personalMeetingCodeText, personalMeetingCodeTitle, businessCardText, nicknameText);
    }
    // id still holds the lookup that failed, so its resource name identifies the absent view; for
    // example, the name ends in id/svContent when the scroll view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
