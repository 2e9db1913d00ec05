/*
 * Binds the activity_setting_push layout, holding its LinearLayout container, four SuperTextView
 * rows and a QMUITopBar in final fields. There are three ways in: inflating with a parent and
 * attach flag, inflating detached, and binding an existing view. Each has a short overload that
 * injects DataBindingUtil's default component and a deprecated overload that does the work through
 * ViewDataBinding with the activity_setting_push layout id.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

public abstract class ActivitySettingPushBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final SuperTextView mCoursePushStv;

  @NonNull
  public final SuperTextView mInstitutionalPushStv;

  @NonNull
  public final SuperTextView mMessagePushStv;

  @NonNull
  public final SuperTextView mPlatformPushStv;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Four of the six parameters are SuperTextView, so their order alone decides which row lands in
   * which field, and the compiler cannot catch a swap.
   */
  protected ActivitySettingPushBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mContain, SuperTextView mCoursePushStv, SuperTextView mInstitutionalPushStv,
      SuperTextView mMessagePushStv, SuperTextView mPlatformPushStv, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContain = mContain;
    this.mCoursePushStv = mCoursePushStv;
    this.mInstitutionalPushStv = mInstitutionalPushStv;
    this.mMessagePushStv = mMessagePushStv;
    this.mPlatformPushStv = mPlatformPushStv;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingPushBinding>inflateInternal(inflater, R.layout.activity_setting_push, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached. The root
    // element's XML layout parameters are not applied until the caller adds the view to a
    // container.
    return ViewDataBinding.<ActivitySettingPushBinding>inflateInternal(inflater, R.layout.activity_setting_push, null, false, component);
  }

  public static ActivitySettingPushBinding bind(@NonNull View view) {
    // Only a view inflated from activity_setting_push is expected here. The default component is
    // added before the deprecated overload performs the cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPushBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingPushBinding)bind(component, view, R.layout.activity_setting_push);
  }
}
