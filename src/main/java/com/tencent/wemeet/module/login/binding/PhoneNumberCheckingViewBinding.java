/*
 * Binds the five child views of the phone-number-checking layout, namely a next button, a header,
 * tvGuideToEmailFind, a title and a phone-number input, to final fields. inflate attaches the
 * layout to a given parent and then calls bind on that parent. bind looks each view up in order
 * and throws on the first one missing, so any binding it returns has every field set.
 */
package com.tencent.wemeet.module.login.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.login.R;
import com.tencent.wemeet.module.login.view.PhoneNumberInputView;
import com.tencent.wemeet.sdk.account.view.CommonProgressButton;
import com.tencent.wemeet.sdk.base.widget.HeaderView;

public final class PhoneNumberCheckingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonProgressButton btnNext;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final TextView tvGuideToEmailFind;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PhoneNumberInputView viewPhoneNumberInput;

  /**
   * Only bind constructs this, and it passes views that have already been checked for null.
   */
  private PhoneNumberCheckingViewBinding(@NonNull View rootView,
      @NonNull CommonProgressButton btnNext, @NonNull HeaderView headerView,
      @NonNull TextView tvGuideToEmailFind, @NonNull TextView tvTitle,
      @NonNull PhoneNumberInputView viewPhoneNumberInput) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerView = headerView;
    this.tvGuideToEmailFind = tvGuideToEmailFind;
    this.tvTitle = tvTitle;
    this.viewPhoneNumberInput = viewPhoneNumberInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberCheckingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating when parent is null, since @NonNull is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are added to parent here; the return value is discarded, and parent
    // itself becomes the binding's root.
    inflater.inflate(R.layout.wm_phone_number_checking_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PhoneNumberCheckingViewBinding bind(@NonNull View rootView) {
    // Records which id is being resolved, so that a failed lookup can be reported by name after
    // the labeled block.
    int id;
    missingId: {
      id = R.id.btnNext;
      CommonProgressButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.tvGuideToEmailFind;
      TextView tvGuideToEmailFind = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideToEmailFind == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPhoneNumberInput;
      PhoneNumberInputView viewPhoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (viewPhoneNumberInput == null) {
        break missingId;
      }

      // Reached when all five lookups returned views.
      return new PhoneNumberCheckingViewBinding(rootView, btnNext, headerView, tvGuideToEmailFind,
          tvTitle, viewPhoneNumberInput);
    }
    // Example: if only tvGuideToEmailFind is absent, btnNext and headerView are found, the third
    // lookup breaks with id at R.id.tvGuideToEmailFind, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
