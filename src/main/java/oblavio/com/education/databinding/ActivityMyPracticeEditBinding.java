/*
 * Declares the practice-edit screen's views as public final fields and the static factories that
 * return its binding. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_my_practice_edit. Each bind overload asks the library for the binding of a
 * view already inflated from that layout. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The protected constructor only stores the views the
 * concrete subclass looked up.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Base binding type for activity_my_practice_edit: the views ActivityMyPracticeEditBindingImpl binds, in the order its constructor
 * passes them. Written from what the screens read through it (the layout was missing).
 */
public abstract class ActivityMyPracticeEditBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView castLabelName;

  @NonNull
  public final android.widget.EditText castName;

  @NonNull
  public final android.widget.TextView fileName;

  @NonNull
  public final android.widget.LinearLayout mContain;

  @NonNull
  public final com.qmuiteam.qmui.widget.QMUITopBar topbar;

  @NonNull
  public final android.widget.TextView updateTime;

  /**
   * Arguments come in the order ActivityMyPracticeEditBindingImpl passes its slots 1 to 6.
   * castLabelName, fileName and updateTime share the TextView type, so swapping two of them would
   * still compile but put the wrong view in a field.
   */
  protected ActivityMyPracticeEditBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView castLabelName, android.widget.EditText castName, android.widget.TextView fileName, android.widget.LinearLayout mContain, com.qmuiteam.qmui.widget.QMUITopBar topbar, android.widget.TextView updateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.castLabelName = castLabelName;
    this.castName = castName;
    this.fileName = fileName;
    this.mContain = mContain;
    this.topbar = topbar;
    this.updateTime = updateTime;
  }

  @NonNull
  public static ActivityMyPracticeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPracticeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the inflated layout its layout params, and with attachToRoot true the new views
    // are added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_practice_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyPracticeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyPracticeEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must put the returned root
    // into a view tree itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_practice_edit, null, false, component);
  }

  public static ActivityMyPracticeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyPracticeEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_my_practice_edit; a view from another
    // layout gives a different binding type or fails.
    return (ActivityMyPracticeEditBinding)bind(component, view, R.layout.activity_my_practice_edit);
  }
}
