/*
 * Binds the host-key scheduling setting, whose root is a HostKeyScheduleSettingView. bind looks up
 * five required children and returns them in one holder with the root: a stateful table row, the
 * key input field, a clear button, the layout wrapping the input, and a warning text. The first
 * absent id, in the order written, is reported in a NullPointerException. The root cast comes
 * last.
 */
package com.tencent.wemeet.module.member.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.member.R;
import com.tencent.wemeet.module.member.view.HostKeyScheduleSettingView;
import com.tencent.wemeet.uikit.widget.table.ButtonStatefulTableView;

public final class HostKeyScheduleBinding implements ViewBinding {
  @NonNull
  private final HostKeyScheduleSettingView rootView;

  @NonNull
  public final ButtonStatefulTableView hostKeySetting;

  @NonNull
  public final EditText scheduleHostKeyInput;

  /**
   * Typed as ImageButton, so the view with id imageClearHostKey must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton clearHostKeyButton;

  /**
   * Looked up on its own like the other views; bind does not check which views it contains.
   */
  @NonNull
  public final ConstraintLayout inputHostKeyLayout;

  @NonNull
  public final TextView hostKeyInputWarning;

  private HostKeyScheduleBinding(@NonNull HostKeyScheduleSettingView rootView,
      @NonNull ButtonStatefulTableView hostKeySetting, @NonNull EditText scheduleHostKeyInput,
      @NonNull ImageButton clearHostKeyButton, @NonNull ConstraintLayout inputHostKeyLayout,
      @NonNull TextView hostKeyInputWarning) {
    this.rootView = rootView;
    this.hostKeySetting = hostKeySetting;
    this.scheduleHostKeyInput = scheduleHostKeyInput;
    this.clearHostKeyButton = clearHostKeyButton;
    this.inputHostKeyLayout = inputHostKeyLayout;
    this.hostKeyInputWarning = hostKeyInputWarning;
  }

  @Override
  @NonNull
  public HostKeyScheduleSettingView getRoot() {
    return rootView;
  }

  @NonNull
  public static HostKeyScheduleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.clHostKeySetting;
      ButtonStatefulTableView hostKeySetting = ViewBindings.findChildViewById(rootView, id);
      if (hostKeySetting == null) {
        break missingId;
      }

      id = R.id.etScheduleHostKey;
      EditText scheduleHostKeyInput = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHostKeyInput == null) {
        break missingId;
      }

      id = R.id.imageClearHostKey;
      ImageButton clearHostKeyButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHostKeyButton == null) {
        break missingId;
      }

      id = R.id.inputHostKeyLayout;
      ConstraintLayout inputHostKeyLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputHostKeyLayout == null) {
        break missingId;
      }

      id = R.id.tvHostKeyInputWarning;
      TextView hostKeyInputWarning = ViewBindings.findChildViewById(rootView, id);
      if (hostKeyInputWarning == null) {
        break missingId;
      }

      return new HostKeyScheduleBinding((HostKeyScheduleSettingView) rootView, hostKeySetting,
          scheduleHostKeyInput, clearHostKeyButton, inputHostKeyLayout, hostKeyInputWarning);
    }
    // Example: with clHostKeySetting and etScheduleHostKey found but imageClearHostKey absent, the
    // block exits with id equal to R.id.imageClearHostKey, and the remaining two lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
