/*
 * Binds the bjy_fragment_announcement_edit layout, keeping two EditText fields and one TextView
 * under a LinearLayout root in final fields. inflate creates the layout and passes the root to
 * bind. bind either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

public final class BjyFragmentAnnouncementEditBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to LinearLayout; a root of a different type throws
   * ClassCastException there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etAnnouncementEditInfo;

  @NonNull
  public final EditText etAnnouncementEditUrl;

  @NonNull
  public final TextView tvAnnouncementEditInfoCount;

  public BjyFragmentAnnouncementEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAnnouncementEditInfo, @NonNull EditText etAnnouncementEditUrl,
      @NonNull TextView tvAnnouncementEditInfoCount) {
    this.rootView = rootView;
    this.etAnnouncementEditInfo = etAnnouncementEditInfo;
    this.etAnnouncementEditUrl = etAnnouncementEditUrl;
    this.tvAnnouncementEditInfoCount = tvAnnouncementEditInfoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyFragmentAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyFragmentAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching, then attached below only when
    // asked, so the same bind path runs either way; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bjy_fragment_announcement_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyFragmentAnnouncementEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup. The order et_announcement_edit_info,
    // et_announcement_edit_url, tv_announcement_edit_info_count decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.et_announcement_edit_info;
      EditText etAnnouncementEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncementEditInfo == null) {
        break missingId;
      }

      id = R.id.et_announcement_edit_url;
      EditText etAnnouncementEditUrl = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncementEditUrl == null) {
        break missingId;
      }

      id = R.id.tv_announcement_edit_info_count;
      TextView tvAnnouncementEditInfoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementEditInfoCount == null) {
        break missingId;
      }

      return new BjyFragmentAnnouncementEditBinding((LinearLayout) rootView, etAnnouncementEditInfo,
          etAnnouncementEditUrl, tvAnnouncementEditInfoCount);
    }
    // Runs only after a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
