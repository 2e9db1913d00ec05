/*
 * Binds the two required buttons of the host control bar. Callers either use inflate, which
 * attaches the layout to parent, or call bind on a view that already holds both buttons. In both
 * cases the buttons are found by id somewhere below that view.
 */
package com.tencent.wemeet.module.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;

/**
 * Binding for the invite tab's host control bar (cancel-all and recall-all buttons). inflate attaches it to parent
 * and binds parent as the root.
 */
public final class InviteHostControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button cancelAll;

  @NonNull
  public final Button recallAll;

  private InviteHostControlBinding(@NonNull View rootView, @NonNull Button cancelAll,
      @NonNull Button recallAll) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.recallAll = recallAll;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteHostControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.wm_member_invite_host_control, parent);
    return bind(parent);
  }

  @NonNull
  public static InviteHostControlBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cancelAll then recallAll, each setting id first. A missing button breaks out
    // with id naming it, and the code after the block turns that id into the error.
    missingId: {
      id = R.id.cancelAll;
      Button cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.recallAll;
      Button recallAll = ViewBindings.findChildViewById(rootView, id);
      if (recallAll == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, because the field is a plain View.
      return new InviteHostControlBinding(rootView, cancelAll, recallAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
