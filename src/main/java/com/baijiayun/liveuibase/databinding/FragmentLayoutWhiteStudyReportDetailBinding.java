/*
 * Binds the study-report detail screen, a web view under a toolbar with a back icon and a title,
 * to typed references. inflate inflates the layout and calls bind, which requires all three
 * children by ID. If any is missing, bind throws before constructing, so a returned binding always
 * holds real views.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.livebase.widgets.view.webview.BJWebViewImpl;
import com.baijiayun.liveuibase.R;

public final class FragmentLayoutWhiteStudyReportDetailBinding implements ViewBinding {
  /**
   * Root of the screen, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Typed as BJWebViewImpl, so the view with this ID in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final BJWebViewImpl detailWebView;

  @NonNull
  public final ImageView toolbarBackIv;

  @NonNull
  public final TextView toolbarTitleTv;

  /**
   * Direct assignment with no checks; bind supplies validated views.
   */
  public FragmentLayoutWhiteStudyReportDetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull BJWebViewImpl detailWebView, @NonNull ImageView toolbarBackIv,
      @NonNull TextView toolbarTitleTv) {
    this.rootLayout = rootLayout;
    this.detailWebView = detailWebView;
    this.toolbarBackIv = toolbarBackIv;
    this.toolbarTitleTv = toolbarTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentLayoutWhiteStudyReportDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLayoutWhiteStudyReportDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so only an explicit addView below attaches the
    // root. This needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_layout_white_study_report_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayoutWhiteStudyReportDetailBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break leaves it naming the first missing child.
    missingId: {
      id = R.id.detail_webView;
      // Checked first, so when several views are absent the web view is the one reported.
      BJWebViewImpl detailWebView = ViewBindings.findChildViewById(rootView, id);
      if (detailWebView == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.toolbar_title_tv;
      TextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleTv == null) {
        break missingId;
      }

      // Casting the root only here means a non-ConstraintLayout root throws ClassCastException
      // after all lookups succeed.
      return new FragmentLayoutWhiteStudyReportDetailBinding((ConstraintLayout) rootView,
          detailWebView, toolbarBackIv, toolbarTitleTv);
    }
    // Converts the numeric ID into a resource name such as "...:id/toolbar_title_tv" for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
