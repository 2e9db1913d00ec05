/*
 * Gives typed, final references to every view in the wm_pstn_dial_invite_dial_view layout, so
 * callers do not repeat id lookups. inflate adds the layout's views to a parent the caller
 * supplies and then calls bind on that same parent. bind finds each required child by id and hands
 * them all to the private constructor, which only stores them. The lookups run in a fixed order
 * and stop at the first id with no view, which becomes a NullPointerException naming that id's
 * resource. Once built, an instance never changes.
 */
package com.tencent.wemeet.module.invite.pstndial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.invite.R;
import com.tencent.wemeet.module.invite.activity.PSTNKeyBoardPanelConstraintLayout;
import com.tencent.wemeet.module.invite.view.PSTNCallingView;
import com.tencent.wemeet.module.invite.view.PSTNMessage;
import com.tencent.wemeet.module.invite.view.PhoneSoftKeyboardView;
import com.tencent.wemeet.module.invite.view.PstnOutNumberEntry;
import com.tencent.wemeet.sdk.base.widget.HeaderView;
import com.tencent.wemeet.sdk.meeting.inmeeting.view.HideNumberEditText;
import com.tencent.wemeet.sdk.view.ReverseLinearLayout;

/**
 * Implements the ViewBinding contract: getRoot exposes the view the lookups were made under, and
 * each public field is one required view found below it. Because bind rejects any missing view
 * before construction, no field can be null on a returned instance.
 */
public final class PstnDialInviteBinding implements ViewBinding {
  /**
   * The view that was passed to bind. When the instance comes from inflate, this is the caller's
   * parent and not a view created from the layout, so it can also hold children the caller added.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnInviteFindContacts;

  @NonNull
  public final Button btnInviteUser;

  @NonNull
  public final TextView callOtherTxt;

  @NonNull
  public final View callOtherTxtLeft;

  @NonNull
  public final View callOtherTxtRight;

  /**
   * For custom view classes like this one, bind casts whatever view carries the id to the declared
   * type. If the layout declares a different class under this id, binding fails with a
   * ClassCastException.
   */
  @NonNull
  public final PSTNCallingView clCallingView;

  @NonNull
  public final PSTNKeyBoardPanelConstraintLayout dialogPanelLayout;

  @NonNull
  public final TextView dialogStatusDes;

  @NonNull
  public final TextView dialogStatusDetail;

  @NonNull
  public final TextView dialogStatusHangUp;

  @NonNull
  public final ImageView dialogStatusImg;

  @NonNull
  public final ReverseLinearLayout dialogStatusLayout;

  /**
   * Has the same type as llOutNumber; only their ids tell the two apart.
   */
  @NonNull
  public final PstnOutNumberEntry dialoutNumberTxt;

  /**
   * Declared as a plain View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final HideNumberEditText etExtensionPhoneNumber;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final HideNumberEditText etPhoneNumber;

  /**
   * These three are ConstraintLayout Group helpers. They are views in the hierarchy, so bind
   * requires them like any other view. Setting a Group's visibility applies to every view it
   * references.
   */
  @NonNull
  public final Group groupDialExtensionNumber;

  @NonNull
  public final Group groupDialNumberInvite;

  @NonNull
  public final Group groupOpenKeyboard;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView hideKeyboardTxt;

  @NonNull
  public final ImageView ivDialInvitePhoneInfo;

  @NonNull
  public final ConstraintLayout llDialInvitePhoneGroupView;

  @NonNull
  public final LinearLayout llDialInviteTitlePhone;

  @NonNull
  public final PstnOutNumberEntry llOutNumber;

  @NonNull
  public final ConstraintLayout lvChooseCountry;

  @NonNull
  public final TextView openKeyboardTxt;

  @NonNull
  public final TextView openKeyboardTxtDes;

  @NonNull
  public final PhoneSoftKeyboardView phoneSoftKeyboard;

  @NonNull
  public final PSTNMessage pstnBanner;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvDialInviteExtensionPhone;

  @NonNull
  public final TextView tvDialInviteNicknameError;

  @NonNull
  public final TextView tvDialInviteNumberError;

  @NonNull
  public final TextView tvDialInviteTitleName;

  @NonNull
  public final TextView tvDialInviteTitleNameOption;

  @NonNull
  public final TextView tvDialInviteTitlePhone;

  @NonNull
  public final TextView tvExtensionPhoneNumberTips;

  /**
   * Private, so bind is the only way to obtain an instance. Arguments are positional and many
   * share a type, including fifteen TextViews. Swapping two of them in bind's call still compiles
   * and silently wires fields to the wrong views.
   */
  private PstnDialInviteBinding(@NonNull View rootView, @NonNull ImageView btnInviteFindContacts,
      @NonNull Button btnInviteUser, @NonNull TextView callOtherTxt,
      @NonNull View callOtherTxtLeft, @NonNull View callOtherTxtRight,
      @NonNull PSTNCallingView clCallingView,
      @NonNull PSTNKeyBoardPanelConstraintLayout dialogPanelLayout,
      @NonNull TextView dialogStatusDes, @NonNull TextView dialogStatusDetail,
      @NonNull TextView dialogStatusHangUp, @NonNull ImageView dialogStatusImg,
      @NonNull ReverseLinearLayout dialogStatusLayout,
      @NonNull PstnOutNumberEntry dialoutNumberTxt, @NonNull View divider1,
      @NonNull HideNumberEditText etExtensionPhoneNumber, @NonNull EditText etNickname,
      @NonNull HideNumberEditText etPhoneNumber, @NonNull Group groupDialExtensionNumber,
      @NonNull Group groupDialNumberInvite, @NonNull Group groupOpenKeyboard,
      @NonNull HeaderView headerView, @NonNull TextView hideKeyboardTxt,
      @NonNull ImageView ivDialInvitePhoneInfo, @NonNull ConstraintLayout llDialInvitePhoneGroupView,
      @NonNull LinearLayout llDialInviteTitlePhone, @NonNull PstnOutNumberEntry llOutNumber,
      @NonNull ConstraintLayout lvChooseCountry, @NonNull TextView openKeyboardTxt,
      @NonNull TextView openKeyboardTxtDes, @NonNull PhoneSoftKeyboardView phoneSoftKeyboard,
      @NonNull PSTNMessage pstnBanner, @NonNull TextView tvCountryCode,
      @NonNull TextView tvDialInviteExtensionPhone,
      @NonNull TextView tvDialInviteNicknameError, @NonNull TextView tvDialInviteNumberError,
      @NonNull TextView tvDialInviteTitleName, @NonNull TextView tvDialInviteTitleNameOption,
      @NonNull TextView tvDialInviteTitlePhone, @NonNull TextView tvExtensionPhoneNumberTips) {
    // Stores each argument as given, with no checks of its own; the non-null guarantee depends
    // entirely on bind having checked every lookup first.
    this.rootView = rootView;
    this.btnInviteFindContacts = btnInviteFindContacts;
    this.btnInviteUser = btnInviteUser;
    this.callOtherTxt = callOtherTxt;
    this.callOtherTxtLeft = callOtherTxtLeft;
    this.callOtherTxtRight = callOtherTxtRight;
    this.clCallingView = clCallingView;
    this.dialogPanelLayout = dialogPanelLayout;
    this.dialogStatusDes = dialogStatusDes;
    this.dialogStatusDetail = dialogStatusDetail;
    this.dialogStatusHangUp = dialogStatusHangUp;
    this.dialogStatusImg = dialogStatusImg;
    this.dialogStatusLayout = dialogStatusLayout;
    this.dialoutNumberTxt = dialoutNumberTxt;
    this.divider1 = divider1;
    this.etExtensionPhoneNumber = etExtensionPhoneNumber;
    this.etNickname = etNickname;
    this.etPhoneNumber = etPhoneNumber;
    this.groupDialExtensionNumber = groupDialExtensionNumber;
    this.groupDialNumberInvite = groupDialNumberInvite;
    this.groupOpenKeyboard = groupOpenKeyboard;
    this.headerView = headerView;
    this.hideKeyboardTxt = hideKeyboardTxt;
    this.ivDialInvitePhoneInfo = ivDialInvitePhoneInfo;
    this.llDialInvitePhoneGroupView = llDialInvitePhoneGroupView;
    this.llDialInviteTitlePhone = llDialInviteTitlePhone;
    this.llOutNumber = llOutNumber;
    this.lvChooseCountry = lvChooseCountry;
    this.openKeyboardTxt = openKeyboardTxt;
    this.openKeyboardTxtDes = openKeyboardTxtDes;
    this.phoneSoftKeyboard = phoneSoftKeyboard;
    this.pstnBanner = pstnBanner;
    this.tvCountryCode = tvCountryCode;
    this.tvDialInviteExtensionPhone = tvDialInviteExtensionPhone;
    this.tvDialInviteNicknameError = tvDialInviteNicknameError;
    this.tvDialInviteNumberError = tvDialInviteNumberError;
    this.tvDialInviteTitleName = tvDialInviteTitleName;
    this.tvDialInviteTitleNameOption = tvDialInviteTitleNameOption;
    this.tvDialInviteTitlePhone = tvDialInviteTitlePhone;
    this.tvExtensionPhoneNumberTips = tvExtensionPhoneNumberTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged; after inflate this is the parent, not a layout-created
    // view.
    return rootView;
  }

  /**
   * Binds against parent itself rather than against a new subtree. The views are already attached
   * when this returns, so the caller must not add them again. Calling this twice on one parent
   * adds a second set of views that carry the same ids.
   */
  @NonNull
  public static PstnDialInviteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check is what makes a null
    // parent fail here with the message "parent" instead of somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When the root is non-null, the two-argument inflate attaches the new views to it and returns
    // that root, not the inflated subtree. That is why the result is dropped and the lookup starts
    // from parent.
    inflater.inflate(R.layout.wm_pstn_dial_invite_dial_view, parent);
    // The lookups search below parent, so a view the caller had already placed there with one of
    // these ids can be matched as well.
    return bind(parent);
  }

  /**
   * Requires every view to be present somewhere below rootView and of the declared class. A view
   * of the wrong class fails with a ClassCastException at its assignment, not with the
   * NullPointerException at the end.
   */
  @NonNull
  public static PstnDialInviteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block. The only other exit is the return at its end,
    // so reaching the code after the block always means a view was missing.
    missingId: {
      id = R.id.btnInviteFindContacts;
      // findChildViewById returns null when no view below rootView has this id; the check that
      // follows turns that into a jump to the error path.
      ImageView btnInviteFindContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteFindContacts == null) {
        break missingId;
      }

      // Every later step follows the same pattern: assign id, look up, break on null. Assigning id
      // before the lookup is what lets the error message name the correct view, so keep that order
      // when adding a view.
      id = R.id.btnInviteUser;
      Button btnInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteUser == null) {
        break missingId;
      }

      id = R.id.callOtherTxt;
      TextView callOtherTxt = ViewBindings.findChildViewById(rootView, id);
      if (callOtherTxt == null) {
        break missingId;
      }

      id = R.id.callOtherTxtLeft;
      View callOtherTxtLeft = ViewBindings.findChildViewById(rootView, id);
      if (callOtherTxtLeft == null) {
        break missingId;
      }

      id = R.id.callOtherTxtRight;
      View callOtherTxtRight = ViewBindings.findChildViewById(rootView, id);
      if (callOtherTxtRight == null) {
        break missingId;
      }

      id = R.id.clCallingView;
      PSTNCallingView clCallingView = ViewBindings.findChildViewById(rootView, id);
      if (clCallingView == null) {
        break missingId;
      }

      id = R.id.dialogPanelLayout;
      PSTNKeyBoardPanelConstraintLayout dialogPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogPanelLayout == null) {
        break missingId;
      }

      id = R.id.dialogStatusDes;
      TextView dialogStatusDes = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusDes == null) {
        break missingId;
      }

      id = R.id.dialogStatusDetail;
      TextView dialogStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusDetail == null) {
        break missingId;
      }

      id = R.id.dialogStatusHangUp;
      TextView dialogStatusHangUp = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusHangUp == null) {
        break missingId;
      }

      id = R.id.dialogStatusImg;
      ImageView dialogStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusImg == null) {
        break missingId;
      }

      id = R.id.dialogStatusLayout;
      ReverseLinearLayout dialogStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogStatusLayout == null) {
        break missingId;
      }

      id = R.id.dialoutNumberTxt;
      PstnOutNumberEntry dialoutNumberTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialoutNumberTxt == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etExtensionPhoneNumber;
      HideNumberEditText etExtensionPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etExtensionPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etNickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      HideNumberEditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      // Although a Group draws nothing itself, a layout without this id still makes binding fail.
      id = R.id.groupDialExtensionNumber;
      Group groupDialExtensionNumber = ViewBindings.findChildViewById(rootView, id);
      if (groupDialExtensionNumber == null) {
        break missingId;
      }

      id = R.id.groupDialNumberInvite;
      Group groupDialNumberInvite = ViewBindings.findChildViewById(rootView, id);
      if (groupDialNumberInvite == null) {
        break missingId;
      }

      id = R.id.groupOpenKeyboard;
      Group groupOpenKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (groupOpenKeyboard == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hideKeyboardTxt;
      TextView hideKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.ivDialInvitePhoneInfo;
      ImageView ivDialInvitePhoneInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDialInvitePhoneInfo == null) {
        break missingId;
      }

      id = R.id.llDialInvitePhoneGroupView;
      ConstraintLayout llDialInvitePhoneGroupView = ViewBindings.findChildViewById(rootView, id);
      if (llDialInvitePhoneGroupView == null) {
        break missingId;
      }

      id = R.id.llDialInviteTitlePhone;
      LinearLayout llDialInviteTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (llDialInviteTitlePhone == null) {
        break missingId;
      }

      id = R.id.llOutNumber;
      PstnOutNumberEntry llOutNumber = ViewBindings.findChildViewById(rootView, id);
      if (llOutNumber == null) {
        break missingId;
      }

      id = R.id.lvChooseCountry;
      ConstraintLayout lvChooseCountry = ViewBindings.findChildViewById(rootView, id);
      if (lvChooseCountry == null) {
        break missingId;
      }

      id = R.id.openKeyboardTxt;
      TextView openKeyboardTxt = ViewBindings.findChildViewById(rootView, id);
      if (openKeyboardTxt == null) {
        break missingId;
      }

      id = R.id.openKeyboardTxtDes;
      TextView openKeyboardTxtDes = ViewBindings.findChildViewById(rootView, id);
      if (openKeyboardTxtDes == null) {
        break missingId;
      }

      id = R.id.phoneSoftKeyboard;
      PhoneSoftKeyboardView phoneSoftKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (phoneSoftKeyboard == null) {
        break missingId;
      }

      id = R.id.pstnBanner;
      PSTNMessage pstnBanner = ViewBindings.findChildViewById(rootView, id);
      if (pstnBanner == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvDialInviteExtensionPhone;
      TextView tvDialInviteExtensionPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInviteExtensionPhone == null) {
        break missingId;
      }

      id = R.id.tvDialInviteNicknameError;
      TextView tvDialInviteNicknameError = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInviteNicknameError == null) {
        break missingId;
      }

      id = R.id.tvDialInviteNumberError;
      TextView tvDialInviteNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInviteNumberError == null) {
        break missingId;
      }

      id = R.id.tvDialInviteTitleName;
      TextView tvDialInviteTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInviteTitleName == null) {
        break missingId;
      }

      id = R.id.tvDialInviteTitleNameOption;
      TextView tvDialInviteTitleNameOption = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInviteTitleNameOption == null) {
        break missingId;
      }

      id = R.id.tvDialInviteTitlePhone;
      TextView tvDialInviteTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvDialInviteTitlePhone == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every local declared above holds a non-null view.
      id = R.id.tvExtensionPhoneNumberTips;
      TextView tvExtensionPhoneNumberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensionPhoneNumberTips == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter list exactly; the
      // constructor's comment explains why a mismatch would not be caught.
      return new PstnDialInviteBinding(rootView, btnInviteFindContacts, btnInviteUser, callOtherTxt,
          callOtherTxtLeft, callOtherTxtRight, clCallingView, dialogPanelLayout, dialogStatusDes,
          dialogStatusDetail, dialogStatusHangUp, dialogStatusImg, dialogStatusLayout,
          dialoutNumberTxt, divider1, etExtensionPhoneNumber, etNickname, etPhoneNumber,
          groupDialExtensionNumber, groupDialNumberInvite, groupOpenKeyboard, headerView,
          hideKeyboardTxt, ivDialInvitePhoneInfo, llDialInvitePhoneGroupView, llDialInviteTitlePhone,
          llOutNumber, lvChooseCountry, openKeyboardTxt, openKeyboardTxtDes, phoneSoftKeyboard,
          pstnBanner, tvCountryCode, tvDialInviteExtensionPhone, tvDialInviteNicknameError,
          tvDialInviteNumberError, tvDialInviteTitleName, tvDialInviteTitleNameOption,
          tvDialInviteTitlePhone, tvExtensionPhoneNumberTips);
    }
    // Converts the failing id into its full resource name, in the form package:type/entry. For
    // example, if no view carries R.id.etNickname, id still holds that value here and the message
    // ends with :id/etNickname after the package name. getResourceName itself throws
    // Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
