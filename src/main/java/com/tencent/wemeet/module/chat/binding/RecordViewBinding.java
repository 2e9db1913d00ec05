/*
 * Binds a record screen holding a ChatRecordListView, a TextView named emptyView, a HeaderView and
 * a SwipeRefreshLayout. inflate adds the layout's views to a caller-given parent and binds from
 * that parent, which becomes the root. bind resolves the four ids in a fixed order and throws
 * NullPointerException naming the first absent id, so no partial binding is ever returned.
 */
package com.tencent.wemeet.module.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.chat.R;
import com.tencent.wemeet.module.chat.view.chat.ChatRecordListView;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class RecordViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The lookup result is cast to each local's declared type on assignment, so a view with a
   * matching id but an incompatible class fails with ClassCastException rather than with the
   * missing-view message.
   */
  @NonNull
  public final ChatRecordListView chatRecordListView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private RecordViewBinding(@NonNull View rootView,
      @NonNull ChatRecordListView chatRecordListView, @NonNull TextView emptyView,
      @NonNull HeaderView headerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chatRecordListView = chatRecordListView;
    this.emptyView = emptyView;
    this.headerView = headerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The value returned by inflate is ignored: with a non-null root the call returns that root,
    // which is parent itself.
    inflater.inflate(R.layout.wm_chat_record_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RecordViewBinding bind(@NonNull View rootView) {
    // id keeps the first required view id that could not be found.
    int id;
    // For example, if only swipeRefreshLayout is absent, the first three lookups succeed, id ends
    // as R.id.swipeRefreshLayout, and that resource name goes into the exception.
    missingId: {
      id = R.id.chatRecordListView;
      ChatRecordListView chatRecordListView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecordListView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new RecordViewBinding(rootView, chatRecordListView, emptyView, headerView,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
