/*
 * Holds the views of the second authentication step and creates bindings for layout
 * activity_auth_second. It keeps final references to the text fields mAccountInput and mValidCode,
 * the mAccountClear image, the mInputLabel text, mSendCode, mStart, the root RelativeLayout and
 * the top bar. No bindable variable is declared, so callers use it only to reach views. The static
 * factories without a component argument forward with DataBindingUtil's default component to the
 * deprecated overloads.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

@SuppressWarnings("unchecked")
public abstract class ActivityAuthSecondBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView mAccountClear;

  @NonNull
  public final EditText mAccountInput;

  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final TextView mInputLabel;

  @NonNull
  public final RoundTextView mSendCode;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final EditText mValidCode;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Each view parameter is stored as given. The subclass passes views cast from its bindings
   * array, in this parameter order.
   */
  protected ActivityAuthSecondBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mAccountClear, EditText mAccountInput, RelativeLayout mContain, TextView mInputLabel,
      RoundTextView mSendCode, SuperTextView mStart, EditText mValidCode, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAccountClear = mAccountClear;
    this.mAccountInput = mAccountInput;
    this.mContain = mContain;
    this.mInputLabel = mInputLabel;
    this.mSendCode = mSendCode;
    this.mStart = mStart;
    this.mValidCode = mValidCode;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityAuthSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component, which is null when the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this path can only inflate activity_auth_second.
    return ViewDataBinding.<ActivityAuthSecondBinding>inflateInternal(inflater, R.layout.activity_auth_second, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityAuthSecondBinding>inflateInternal(inflater, R.layout.activity_auth_second, null, false, component);
  }

  public static ActivityAuthSecondBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthSecondBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from activity_auth_second. The cast narrows the general
    // binding type.
    return (ActivityAuthSecondBinding)bind(component, view, R.layout.activity_auth_second);
  }
}
