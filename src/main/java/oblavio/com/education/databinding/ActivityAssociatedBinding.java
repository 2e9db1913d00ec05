/*
 * Declares the typed view handles for the associated-account layout and the static entry points
 * that either inflate that layout or attach to a view already inflated from it. Every path ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_associated, which create the
 * concrete binding and hand it back cast to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The nine public final view fields are set once in the
 * constructor and never reassigned.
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

public abstract class ActivityAssociatedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mAccountClear;

  @NonNull
  public final EditText mAccountInput;

  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final TextView mInputLabel;

  @NonNull
  public final EditText mInviteCode;

  @NonNull
  public final RoundTextView mSendCode;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final EditText mValidCode;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Called only by subclasses, with the views already resolved from the layout; _localFieldCount
   * is the number of observable fields the subclass tracks and goes straight to the base class.
   */
  protected ActivityAssociatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mAccountClear, EditText mAccountInput, RelativeLayout mContain, TextView mInputLabel,
      EditText mInviteCode, RoundTextView mSendCode, SuperTextView mStart, EditText mValidCode,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAccountClear = mAccountClear;
    this.mAccountInput = mAccountInput;
    this.mContain = mContain;
    this.mInputLabel = mInputLabel;
    this.mInviteCode = mInviteCode;
    this.mSendCode = mSendCode;
    this.mStart = mStart;
    this.mValidCode = mValidCode;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with whatever default binding component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ActivityAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_associated, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssociatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ActivityAssociatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_associated, null, false, component);
  }

  public static ActivityAssociatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAssociatedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_associated layout; the cast relies on bind
    // returning a binding for that layout id.
    return (ActivityAssociatedBinding)bind(component, view, R.layout.activity_associated);
  }
}
