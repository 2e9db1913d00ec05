/*
 * Gives typed access to the login guide layout's views: login buttons, their labels, the
 * join-meeting and WeChat containers, a separator label and two dividers. inflate attaches the
 * layout to a required parent and hands that parent to bind. bind looks up seventeen child views
 * by id and passes them, with the root, to the private constructor. A null parent or any missing
 * id ends in a NullPointerException, so a returned binding has every field set.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;

public final class GuideLoginBinding implements ViewBinding {
  /**
   * The view that was passed to bind. When the binding comes from inflate, this is the caller's
   * parent group, not a view created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView emailLoginButton;

  @NonNull
  public final TextView emailLoginText;

  @NonNull
  public final ImageView googleLoginButton;

  @NonNull
  public final TextView googleLoginText;

  @NonNull
  public final TextView joinMeetingButton;

  @NonNull
  public final LinearLayout joinMeetingLayout;

  @NonNull
  public final ImageView registerOrLoginButton;

  @NonNull
  public final TextView phoneLoginText;

  @NonNull
  public final ImageView ssoLoginButton;

  @NonNull
  public final TextView ssoLoginText;

  /**
   * Typed as TextView, unlike the ImageView login buttons. The view under its id must be a
   * TextView or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView wechatLoginButton;

  @NonNull
  public final LinearLayout wechatLoginLayout;

  @NonNull
  public final TextView separatorText;

  @NonNull
  public final ImageView weworkLoginButton;

  @NonNull
  public final TextView weworkLoginText;

  /**
   * Both dividers are plain View fields, so any view type found under their ids is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * Only bind calls this. Arguments are positional, and their order differs from the lookup order
   * in bind. A new view must be placed at the same position here and in the constructor call.
   */
  private GuideLoginBinding(@NonNull View rootView, @NonNull ImageView emailLoginButton,
      @NonNull TextView emailLoginText, @NonNull ImageView googleLoginButton,
      @NonNull TextView googleLoginText, @NonNull TextView joinMeetingButton,
      @NonNull LinearLayout joinMeetingLayout, @NonNull ImageView registerOrLoginButton,
      @NonNull TextView phoneLoginText, @NonNull ImageView ssoLoginButton,
      @NonNull TextView ssoLoginText, @NonNull TextView wechatLoginButton,
      @NonNull LinearLayout wechatLoginLayout, @NonNull TextView separatorText,
      @NonNull ImageView weworkLoginButton, @NonNull TextView weworkLoginText,
      @NonNull View divider1, @NonNull View divider2) {
    this.rootView = rootView;
    this.emailLoginButton = emailLoginButton;
    this.emailLoginText = emailLoginText;
    this.googleLoginButton = googleLoginButton;
    this.googleLoginText = googleLoginText;
    this.joinMeetingButton = joinMeetingButton;
    this.joinMeetingLayout = joinMeetingLayout;
    this.registerOrLoginButton = registerOrLoginButton;
    this.phoneLoginText = phoneLoginText;
    this.ssoLoginButton = ssoLoginButton;
    this.ssoLoginText = ssoLoginText;
    this.wechatLoginButton = wechatLoginButton;
    this.wechatLoginLayout = wechatLoginLayout;
    this.separatorText = separatorText;
    this.weworkLoginButton = weworkLoginButton;
    this.weworkLoginText = weworkLoginText;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's own parent group, which may hold other children besides
    // the guide layout.
    return rootView;
  }

  @NonNull
  public static GuideLoginBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and it becomes the binding's
    // root. A null parent therefore fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored, and the lookups search the whole parent. If the
    // parent already holds a view with one of these ids, that view could be matched instead of the
    // new one.
    inflater.inflate(R.layout.wm_mainland_login_guide_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GuideLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each null check breaks past the return to the error path. Lookups run in the listed order,
    // so only the first missing view in this order is reported. For example, if btnGoogleLogin and
    // view2 are both absent, the message names btnGoogleLogin.
    missingId: {
      id = R.id.btnEmailLogin;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. A found view of the wrong type fails the assignment with a ClassCastException.
      ImageView emailLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.btnGoogleLogin;
      ImageView googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.btnJoinMeeting;
      TextView joinMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingButton == null) {
        break missingId;
      }

      id = R.id.btnRegisterOrLogin;
      ImageView registerOrLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (registerOrLoginButton == null) {
        break missingId;
      }

      id = R.id.btnSSOLogin;
      ImageView ssoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginButton == null) {
        break missingId;
      }

      id = R.id.btnWeChatLogin;
      TextView wechatLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginButton == null) {
        break missingId;
      }

      id = R.id.btnWeWorkLogin;
      ImageView weworkLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (weworkLoginButton == null) {
        break missingId;
      }

      id = R.id.llJoinMeeting;
      LinearLayout joinMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinMeetingLayout == null) {
        break missingId;
      }

      id = R.id.llWeChatLogin;
      LinearLayout wechatLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (wechatLoginLayout == null) {
        break missingId;
      }

      id = R.id.tvEmailLogin;
      TextView emailLoginText = ViewBindings.findChildViewById(rootView, id);
      if (emailLoginText == null) {
        break missingId;
      }

      id = R.id.tvGoogleLogin;
      TextView googleLoginText = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginText == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      TextView phoneLoginText = ViewBindings.findChildViewById(rootView, id);
      if (phoneLoginText == null) {
        break missingId;
      }

      id = R.id.tvSSOLogin;
      TextView ssoLoginText = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginText == null) {
        break missingId;
      }

      id = R.id.tvSeparatorTips;
      TextView separatorText = ViewBindings.findChildViewById(rootView, id);
      if (separatorText == null) {
        break missingId;
      }

      id = R.id.tvWeWorkLogin;
      TextView weworkLoginText = ViewBindings.findChildViewById(rootView, id);
      if (weworkLoginText == null) {
        break missingId;
      }

      id = R.id.view1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // All seventeen lookups succeeded. The arguments are reordered here to match the
      // constructor's parameter order.
      return new GuideLoginBinding(rootView, emailLoginButton, emailLoginText, googleLoginButton,
          googleLoginText, joinMeetingButton, joinMeetingLayout, registerOrLoginButton,
          phoneLoginText, ssoLoginButton, ssoLoginText, wechatLoginButton, wechatLoginLayout,
          separatorText, weworkLoginButton, weworkLoginText, divider1, divider2);
    }
    // Converts the numeric id into its full resource name, so the message shows a readable name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a field required to be non-null could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
