/*
 * Binds the name-entry layout, attaching its inflated children to a caller's parent: a clear
 * button, a name EditText, and title and tips text. inflate and bind share one path: after
 * inflating into parent, bind(parent) finds each child below that parent and constructs the
 * binding, which keeps the parent as its root. A missing child aborts with a NullPointerException
 * naming that child's resource.
 */
package com.tencent.wemeet.module.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.base.R;

public final class NameWithTipsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvSetNameTips;

  private NameWithTipsBinding(@NonNull View rootView, @NonNull ImageView btnClear,
      @NonNull EditText etName, @NonNull TextView tvNameTitle, @NonNull TextView tvSetNameTips) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.etName = etName;
    this.tvNameTitle = tvNameTitle;
    this.tvSetNameTips = tvSetNameTips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NameWithTipsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the non-null contract at runtime, since the annotation alone does not stop a null
    // from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_view_name_with_tips, parent);
    return bind(parent);
  }

  @NonNull
  public static NameWithTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Checks run btnClear, etName, tvNameTitle, tvSetNameTips in that order; with etName and
      // tvSetNameTips both absent, the error names etName.
      id = R.id.btnClear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSetNameTips;
      TextView tvSetNameTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetNameTips == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null.
      return new NameWithTipsBinding(rootView, btnClear, etName, tvNameTitle, tvSetNameTips);
    }
    // getResourceName gives the full name of the failing ID, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
