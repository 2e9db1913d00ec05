/*
 * Binds a host-key entry dialog whose root is a ConstraintLayout. bind resolves seven required
 * children and keeps them with the root in final public fields: two image buttons, two text
 * buttons, the key input field, an error hint and a title. Lookups run in declaration order, and
 * the first missing id ends the search and is thrown as a NullPointerException naming that
 * resource. Callers read the fields directly; the holder has no behavior beyond getRoot.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;

public final class HostKeyInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearHostKeyButton;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final ImageView showHostKeyButton;

  @NonNull
  public final EditText hostKeyInput;

  @NonNull
  public final TextView errorHint;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found.
   */
  private HostKeyInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearHostKeyButton, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull ImageView showHostKeyButton,
      @NonNull EditText hostKeyInput, @NonNull TextView errorHint, @NonNull TextView title) {
    this.rootView = rootView;
    this.clearHostKeyButton = clearHostKeyButton;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.showHostKeyButton = showHostKeyButton;
    this.hostKeyInput = hostKeyInput;
    this.errorHint = errorHint;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostKeyInputBinding bind(@NonNull View rootView) {
    // Set before each lookup and never reset, so the failure path can report the id whose lookup
    // returned null.
    int id;
    missingId: {
      // The order of these checks fixes which id is reported when several are absent:
      // btnClearHostKey is checked first and tvTitle last.
      id = R.id.btnClearHostKey;
      ImageView clearHostKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHostKeyButton == null) {
        break missingId;
      }

      id = R.id.btnNegative;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.btnShowHostKey;
      ImageView showHostKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (showHostKeyButton == null) {
        break missingId;
      }

      id = R.id.etHostKey;
      EditText hostKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (hostKeyInput == null) {
        break missingId;
      }

      id = R.id.tvErrorHint;
      TextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so a root of the wrong type
      // fails with ClassCastException rather than the missing-view error.
      return new HostKeyInputBinding((ConstraintLayout) rootView, clearHostKeyButton,
          negativeButton, positiveButton, showHostKeyButton, hostKeyInput, errorHint, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
