/*
 * Holds the views of the authentication result screen together with a bindable AuthenticationItem,
 * and creates bindings for layout activity_auth_result. Callers supply data only through setItem,
 * which the subclass implements by storing the item and marking the binding dirty. getItem returns
 * whatever was stored last. The static factories without a component argument fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass the
 * fixed layout id to ViewDataBinding.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.flyco.roundview.RoundLinearLayout;
import com.github.library.widget.java.step.HorizontalStepView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;
import oblavio.com.education.model.AuthenticationItem;

@SuppressWarnings("unchecked")
public abstract class ActivityAuthResultBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView mAuthMessage;

  @NonNull
  public final RoundLinearLayout mCollegeLayout;

  @NonNull
  public final TextView mCollegeText;

  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final SuperTextView mFeedback;

  @NonNull
  public final RoundLinearLayout mMajorLayout;

  @NonNull
  public final TextView mMajorTextVal;

  @NonNull
  public final SuperTextView mStart;

  @NonNull
  public final HorizontalStepView mStepView;

  @NonNull
  public final TextView studentNumTv;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Set through setItem and read in the subclass's binding pass. Null means nothing has been set,
   * and the bound text views then receive null.
   */
  @Bindable
  protected AuthenticationItem mItem;

  protected ActivityAuthResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mAuthMessage, RoundLinearLayout mCollegeLayout,
      TextView mCollegeText, RelativeLayout mContain, SuperTextView mFeedback,
      RoundLinearLayout mMajorLayout, TextView mMajorTextVal, SuperTextView mStart,
      HorizontalStepView mStepView, TextView studentNumTv, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAuthMessage = mAuthMessage;
    this.mCollegeLayout = mCollegeLayout;
    this.mCollegeText = mCollegeText;
    this.mContain = mContain;
    this.mFeedback = mFeedback;
    this.mMajorLayout = mMajorLayout;
    this.mMajorTextVal = mMajorTextVal;
    this.mStart = mStart;
    this.mStepView = mStepView;
    this.studentNumTv = studentNumTv;
    this.topbar = topbar;
  }

  /**
   * Implementations must store the item and schedule a rebind. Assigning mItem directly would
   * leave the dirty flags untouched and the views stale.
   */
  public abstract void setItem(@Nullable AuthenticationItem Item);

  @Nullable
  public AuthenticationItem getItem() {
    // Returns the same reference that setItem stored, which may be null.
    return mItem;
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_auth_result under the given parent and returns the binding for its root.
    return ViewDataBinding.<ActivityAuthResultBinding>inflateInternal(inflater, R.layout.activity_auth_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false: the root view comes back detached.
    return ViewDataBinding.<ActivityAuthResultBinding>inflateInternal(inflater, R.layout.activity_auth_result, null, false, component);
  }

  public static ActivityAuthResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Meant for a view already inflated from activity_auth_result. The cast narrows the general
    // binding type.
    return (ActivityAuthResultBinding)bind(component, view, R.layout.activity_auth_result);
  }
}
