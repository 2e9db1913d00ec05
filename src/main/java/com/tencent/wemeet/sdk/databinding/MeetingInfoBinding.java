/*
 * Gives typed access to the meeting info view: the subject text, QR code button, safety icon,
 * encryption tips, network quality indicators, two FrameLayout containers, a WMTabBar and a
 * LinearLayout. inflate attaches the layout to a required parent and binds that parent. bind
 * resolves thirteen children by id in a fixed order and passes them, reordered, to the private
 * constructor. The first missing id ends in a NullPointerException naming it.
 */
package com.tencent.wemeet.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.sdk.R;
import com.tencent.wemeet.uikit.widget.WMTabBar;

public final class MeetingInfoBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent group, which may contain views other than this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout msgInfoContainer;

  @NonNull
  public final FrameLayout networkInfoContainer;

  /**
   * The icon, progress bar and text below are three separate views found under separate ids. bind
   * never links them to each other.
   */
  @NonNull
  public final ImageView networkQualityIcon;

  @NonNull
  public final ProgressBar networkQualityProgress;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final RelativeLayout encryptTipsGroup;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final ImageView safetyIcon;

  @NonNull
  public final ImageView qrCodeButton;

  @NonNull
  public final TextView encryptTips;

  @NonNull
  public final TextView networkQualityText;

  /**
   * A custom type. The view under wmTabBar must be a WMTabBar or a subclass, or its assignment in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final WMTabBar tabBar;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Only bind calls this. Parameter order differs from the lookup order in bind, so a new view
   * must sit at matching positions in the signature and the call.
   */
  private MeetingInfoBinding(@NonNull View rootView, @NonNull FrameLayout msgInfoContainer,
      @NonNull FrameLayout networkInfoContainer, @NonNull ImageView networkQualityIcon,
      @NonNull ProgressBar networkQualityProgress, @NonNull TextView subjectText,
      @NonNull RelativeLayout encryptTipsGroup, @NonNull RelativeLayout infoContainer,
      @NonNull ImageView safetyIcon, @NonNull ImageView qrCodeButton, @NonNull TextView encryptTips,
      @NonNull TextView networkQualityText, @NonNull WMTabBar tabBar,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.msgInfoContainer = msgInfoContainer;
    this.networkInfoContainer = networkInfoContainer;
    this.networkQualityIcon = networkQualityIcon;
    this.networkQualityProgress = networkQualityProgress;
    this.subjectText = subjectText;
    this.encryptTipsGroup = encryptTipsGroup;
    this.infoContainer = infoContainer;
    this.safetyIcon = safetyIcon;
    this.qrCodeButton = qrCodeButton;
    this.encryptTips = encryptTips;
    this.networkQualityText = networkQualityText;
    this.tabBar = tabBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the binding's root, so a null parent is rejected here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is ignored, and bind searches the whole parent. A view already
    // in the parent with one of these ids could be matched instead.
    inflater.inflate(R.layout.wm_meeting_info_fragment_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MeetingInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go from btnQrCode to wmTabBar. A null from any lookup skips the return with id still
    // holding that lookup's id. For example, if both subject and wmTabBar are absent, the message
    // names subject.
    missingId: {
      id = R.id.btnQrCode;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      ImageView qrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeButton == null) {
        break missingId;
      }

      id = R.id.imNetworkQuality;
      ImageView networkQualityIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkQualityIcon == null) {
        break missingId;
      }

      id = R.id.imNetworkQualityProgress;
      ProgressBar networkQualityProgress = ViewBindings.findChildViewById(rootView, id);
      if (networkQualityProgress == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.meetingEncryptTips;
      TextView encryptTips = ViewBindings.findChildViewById(rootView, id);
      if (encryptTips == null) {
        break missingId;
      }

      id = R.id.meetingEncryptTipsGroup;
      RelativeLayout encryptTipsGroup = ViewBindings.findChildViewById(rootView, id);
      if (encryptTipsGroup == null) {
        break missingId;
      }

      id = R.id.metting_safety;
      ImageView safetyIcon = ViewBindings.findChildViewById(rootView, id);
      if (safetyIcon == null) {
        break missingId;
      }

      id = R.id.msginfoContainer;
      FrameLayout msgInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgInfoContainer == null) {
        break missingId;
      }

      id = R.id.networkinfoContainer;
      FrameLayout networkInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (networkInfoContainer == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.tvNetworkQualityText;
      TextView networkQualityText = ViewBindings.findChildViewById(rootView, id);
      if (networkQualityText == null) {
        break missingId;
      }

      id = R.id.wmTabBar;
      WMTabBar tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      // All thirteen were found. The arguments are rearranged here from lookup order into
      // constructor order.
      return new MeetingInfoBinding(rootView, msgInfoContainer, networkInfoContainer,
          networkQualityIcon, networkQualityProgress, subjectText, encryptTipsGroup, infoContainer,
          safetyIcon, qrCodeButton, encryptTips, networkQualityText, tabBar, contentLayout);
    }
    // Converts the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
