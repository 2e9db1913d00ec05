/*
 * Holds typed references to the network detection screen's views, found once by id under a root
 * that must itself be a NetworkDetectorView. The static bind method casts the root and looks up
 * each child in a fixed order. It then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. Callers read the public final fields directly,
 * and getRoot and getRootDetectorView both return the same root object. Nothing is looked up again
 * after bind, so the references stay tied to the tree that was passed in.
 */
package com.tencent.wemeet.module.settings.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.settings.R;
import com.tencent.wemeet.module.settings.activity.NetworkDetectorView;
import com.tencent.wemeet.module.settings.activity.WrapHeightImageView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which views it
 * points at; if the tree is replaced, call bind again on the new root.
 */
public final class NetworkDetectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRootDetectorView, so callers get the typed root without a
   * cast while getRoot returns it as a plain View.
   */
  @NonNull
  private final NetworkDetectorView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final NetworkDetectorView networkDetectorRoot;

  @NonNull
  public final RelativeLayout beginDetectButton;

  @NonNull
  public final Button reDetectButton;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final WrapHeightImageView pageBottomImage;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final RelativeLayout beginDetectLayout;

  @NonNull
  public final RelativeLayout detectResultLayout;

  @NonNull
  public final RelativeLayout detectResultHeadLayout;

  @NonNull
  public final LinearLayout reDetectLayout;

  @NonNull
  public final ProgressBar detectingProgress;

  @NonNull
  public final RecyclerView networkInfoList;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final TextView detectResultText;

  @NonNull
  public final TextView detectResultDesc;

  @NonNull
  public final TextView detectorDesc;

  @NonNull
  public final TextView detectingCount;

  @NonNull
  public final View titleLine;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private NetworkDetectBinding(@NonNull NetworkDetectorView rootView,
      @NonNull NetworkDetectorView networkDetectorRoot, @NonNull RelativeLayout beginDetectButton,
      @NonNull Button reDetectButton, @NonNull HeaderView headerView,
      @NonNull WrapHeightImageView pageBottomImage, @NonNull ImageView successIcon,
      @NonNull RelativeLayout beginDetectLayout, @NonNull RelativeLayout detectResultLayout,
      @NonNull RelativeLayout detectResultHeadLayout, @NonNull LinearLayout reDetectLayout,
      @NonNull ProgressBar detectingProgress, @NonNull RecyclerView networkInfoList,
      @NonNull TextView buttonText, @NonNull TextView detectResultText,
      @NonNull TextView detectResultDesc, @NonNull TextView detectorDesc,
      @NonNull TextView detectingCount, @NonNull View titleLine) {
    this.rootView = rootView;
    this.networkDetectorRoot = networkDetectorRoot;
    this.beginDetectButton = beginDetectButton;
    this.reDetectButton = reDetectButton;
    this.headerView = headerView;
    this.pageBottomImage = pageBottomImage;
    this.successIcon = successIcon;
    this.beginDetectLayout = beginDetectLayout;
    this.detectResultLayout = detectResultLayout;
    this.detectResultHeadLayout = detectResultHeadLayout;
    this.reDetectLayout = reDetectLayout;
    this.detectingProgress = detectingProgress;
    this.networkInfoList = networkInfoList;
    this.buttonText = buttonText;
    this.detectResultText = detectResultText;
    this.detectResultDesc = detectResultDesc;
    this.detectorDesc = detectorDesc;
    this.detectingCount = detectingCount;
    this.titleLine = titleLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to the typed getter, so both accessors return the identical root instance.
    return getRootDetectorView();
  }

  @NonNull
  public NetworkDetectorView getRootDetectorView() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a NetworkDetectorView, or the cast below throws
   * ClassCastException before any child lookup. Each child is searched for below the root with
   * ViewBindings.findChildViewById, which returns null rather than throwing when the id is absent.
   */
  @NonNull
  public static NetworkDetectBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; its id is reported below.
    int id;
    missingId: {
      // Casting first means a root of the wrong type fails here, before any lookup, while the
      // other bindings in this package cast only when constructing.
      NetworkDetectorView networkDetectorRoot = (NetworkDetectorView) rootView;

      // Setting id before each lookup is what lets the code after the block report which view was
      // missing. For example, if btnBeginDetect is found but btnReDetect is not, id still holds
      // R.id.btnReDetect when the break happens.
      id = R.id.btnBeginDetect;
      RelativeLayout beginDetectButton = ViewBindings.findChildViewById(rootView, id);
      if (beginDetectButton == null) {
        break missingId;
      }

      id = R.id.btnReDetect;
      Button reDetectButton = ViewBindings.findChildViewById(rootView, id);
      if (reDetectButton == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivPageBottom;
      WrapHeightImageView pageBottomImage = ViewBindings.findChildViewById(rootView, id);
      if (pageBottomImage == null) {
        break missingId;
      }

      id = R.id.ivSuccessIcon;
      ImageView successIcon = ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.layoutBeginDetect;
      RelativeLayout beginDetectLayout = ViewBindings.findChildViewById(rootView, id);
      if (beginDetectLayout == null) {
        break missingId;
      }

      id = R.id.layoutDetectResult;
      RelativeLayout detectResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectResultLayout == null) {
        break missingId;
      }

      // Each constant must match an id declared in the layout exactly, whatever naming style it
      // uses, or this lookup returns null and bind throws.
      id = R.id.layout_detect_result_head;
      RelativeLayout detectResultHeadLayout = ViewBindings.findChildViewById(rootView, id);
      if (detectResultHeadLayout == null) {
        break missingId;
      }

      id = R.id.llReReDetect;
      LinearLayout reDetectLayout = ViewBindings.findChildViewById(rootView, id);
      if (reDetectLayout == null) {
        break missingId;
      }

      id = R.id.progressbarDetecting;
      ProgressBar detectingProgress = ViewBindings.findChildViewById(rootView, id);
      if (detectingProgress == null) {
        break missingId;
      }

      id = R.id.rvNetworkInfos;
      RecyclerView networkInfoList = ViewBindings.findChildViewById(rootView, id);
      if (networkInfoList == null) {
        break missingId;
      }

      id = R.id.tvBtnText;
      TextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.tvDetectResult;
      TextView detectResultText = ViewBindings.findChildViewById(rootView, id);
      if (detectResultText == null) {
        break missingId;
      }

      id = R.id.tvDetectResultDes;
      TextView detectResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (detectResultDesc == null) {
        break missingId;
      }

      id = R.id.tvDetectorDes;
      TextView detectorDesc = ViewBindings.findChildViewById(rootView, id);
      if (detectorDesc == null) {
        break missingId;
      }

      id = R.id.tvDetectoringCount;
      TextView detectingCount = ViewBindings.findChildViewById(rootView, id);
      if (detectingCount == null) {
        break missingId;
      }

      id = R.id.vTitleLine;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast root fills both the private
      // rootView and the public networkDetectorRoot.
      return new NetworkDetectBinding(networkDetectorRoot, networkDetectorRoot,
          beginDetectButton, reDetectButton, headerView, pageBottomImage, successIcon,
          beginDetectLayout, detectResultLayout, detectResultHeadLayout, reDetectLayout,
          detectingProgress, networkInfoList, buttonText, detectResultText, detectResultDesc,
          detectorDesc, detectingCount, titleLine);
    }
    // The block is left only through a break, so id is always assigned here. It is turned into its
    // full resource name so the message names the view by its layout id rather than by a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout that lacks any of the listed views fails at bind
    // time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
