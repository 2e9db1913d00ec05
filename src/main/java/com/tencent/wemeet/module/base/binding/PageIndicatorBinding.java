/*
 * Pairs a dot-style and a text-style page indicator view found under one parent. inflate adds the
 * layout's views to the given parent and binds that parent; bind looks up the dot view first, then
 * the text view, and throws naming the first one missing.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.PageIndicatorDotView;
import com.tencent.wemeet.sdk.base.widget.PageIndicatorTextView;

/**
 * Both indicator fields are non-null in every instance, since the only constructor is private and
 * is called only after both lookups succeed.
 */
public final class PageIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PageIndicatorDotView pageDotView;

  @NonNull
  public final PageIndicatorTextView pageTextView;

  private PageIndicatorBinding(@NonNull View rootView, @NonNull PageIndicatorDotView pageDotView,
      @NonNull PageIndicatorTextView pageTextView) {
    this.rootView = rootView;
    this.pageDotView = pageDotView;
    this.pageTextView = pageTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, which bind then searches for them.
    inflater.inflate(R.layout.wm_page_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static PageIndicatorBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id.
    int id;
    // If pageDotView is absent, pageTextView is never looked up and the message names the dot
    // view.
    missingId: {
      id = R.id.pageDotView;
      PageIndicatorDotView pageDotView = ViewBindings.findChildViewById(rootView, id);
      if (pageDotView == null) {
        break missingId;
      }

      id = R.id.pageTextView;
      PageIndicatorTextView pageTextView = ViewBindings.findChildViewById(rootView, id);
      if (pageTextView == null) {
        break missingId;
      }

      return new PageIndicatorBinding(rootView, pageDotView, pageTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
