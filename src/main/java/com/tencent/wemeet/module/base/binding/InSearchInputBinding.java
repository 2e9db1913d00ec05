/*
 * Binds the search input layout, inflated into the parent passed to inflate: a back ImageView, a
 * cancel TextView and a ResetableEditText keyword field. inflate attaches the children to that
 * parent and then calls bind on it, so the parent is both container and root. bind stops at the
 * first missing child and throws; otherwise every public field is non-null.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;
import com.tencent.wemeet.sdk.base.widget.ResetableEditText;

public final class InSearchInputBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchInputSearchBack;

  @NonNull
  public final TextView searchInputUserSearchCancel;

  @NonNull
  public final ResetableEditText searchInputUserSearchKeyword;

  private InSearchInputBinding(@NonNull View rootView, @NonNull ImageView searchInputSearchBack,
      @NonNull TextView searchInputUserSearchCancel,
      @NonNull ResetableEditText searchInputUserSearchKeyword) {
    this.rootView = rootView;
    this.searchInputSearchBack = searchInputSearchBack;
    this.searchInputUserSearchCancel = searchInputUserSearchCancel;
    this.searchInputUserSearchKeyword = searchInputUserSearchKeyword;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the parent or bound view, which may hold other children besides the three looked up
    // here.
    return rootView;
  }

  @NonNull
  public static InSearchInputBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent, since parent is non-null and this overload
    // attaches to a non-null root.
    inflater.inflate(R.layout.wm_view_in_search_input, parent);
    return bind(parent);
  }

  @NonNull
  public static InSearchInputBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.searchInputSearchBack;
      ImageView searchInputSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchInputSearchBack == null) {
        break missingId;
      }

      id = R.id.searchInputUserSearchCancel;
      TextView searchInputUserSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchInputUserSearchCancel == null) {
        break missingId;
      }

      id = R.id.searchInputUserSearchKeyword;
      // The lookup is generic, so the result is assigned as ResetableEditText without an explicit
      // cast; a view of another type under this ID would fail with ClassCastException at this
      // assignment.
      ResetableEditText searchInputUserSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (searchInputUserSearchKeyword == null) {
        break missingId;
      }

      return new InSearchInputBinding(rootView, searchInputSearchBack, searchInputUserSearchCancel,
          searchInputUserSearchKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
