/*
 * Exposes the views of the activity_basic_infomation layout as typed final fields, one root
 * RelativeLayout, six SuperTextView rows and a QMUITopBar. The static inflate overloads create a
 * new view tree from that layout. The bind overloads attach to a tree that has already been
 * inflated. Either way ViewDataBinding builds the concrete subclass, which supplies the views
 * through the protected constructor.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivityBasicInfomationBinding extends ViewDataBinding {
  /**
   * Each SuperTextView field is an entry in the layout that subclasses locate by id; none can be
   * null once construction finishes.
   */
  @NonNull
  public final SuperTextView mAuthStv;

  @NonNull
  public final SuperTextView mBirthDayStv;

  @NonNull
  public final RelativeLayout mContain;

  @NonNull
  public final SuperTextView mHeadStv;

  @NonNull
  public final SuperTextView mNickNameStv;

  @NonNull
  public final SuperTextView mPlaceStv;

  @NonNull
  public final SuperTextView mSexStv;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * The parameter order is alphabetical by field name rather than layout order, so a subclass must
   * match views to parameters by name. Swapping two SuperTextView arguments would still compile
   * but would point fields at the wrong rows.
   */
  protected ActivityBasicInfomationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SuperTextView mAuthStv, SuperTextView mBirthDayStv,
      RelativeLayout mContain, SuperTextView mHeadStv, SuperTextView mNickNameStv,
      SuperTextView mPlaceStv, SuperTextView mSexStv, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAuthStv = mAuthStv;
    this.mBirthDayStv = mBirthDayStv;
    this.mContain = mContain;
    this.mHeadStv = mHeadStv;
    this.mNickNameStv = mNickNameStv;
    this.mPlaceStv = mPlaceStv;
    this.mSexStv = mSexStv;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityBasicInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls through to the four-argument overload with the default component, which is null unless
    // set globally through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasicInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; when false, root only supplies
    // layout params.
    return ViewDataBinding.<ActivityBasicInfomationBinding>inflateInternal(inflater, R.layout.activity_basic_infomation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBasicInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBasicInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBasicInfomationBinding>inflateInternal(inflater, R.layout.activity_basic_infomation, null, false, component);
  }

  public static ActivityBasicInfomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBasicInfomationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the existing view by layout id and casts it to this type.
    return (ActivityBasicInfomationBinding)bind(component, view, R.layout.activity_basic_infomation);
  }
}
