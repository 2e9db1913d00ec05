/*
 * Binds a loading layout to typed references for its progress bar and its text. bind works on an
 * existing view; inflate first inflates the layout into a parent and then binds that parent.
 */
package com.tencent.wemeet.module.webshare.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.webshare.R;

public final class LoadingBinding implements ViewBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  private final View rootView;

  private LoadingBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first one that returns null breaks out. For example, a found
    // progressBar with a missing tvContent leaves id as R.id.tvContent, so the message names
    // tvContent.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new LoadingBinding(rootView, progressBar, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind runs on parent and
    // getRoot then returns parent rather than a new child view.
    inflater.inflate(R.layout.wm_web_share_doc_web_loading, parent);
    return LoadingBinding.bind(parent);
  }
}
