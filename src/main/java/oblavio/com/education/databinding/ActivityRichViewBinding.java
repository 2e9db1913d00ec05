/*
 * Gives typed access to the activity_rich_view layout: an ExamCenterRichView from this app's exam
 * utilities, a LinearLayout container and a QMUITopBar. The static inflate overloads create the
 * hierarchy, and the bind overloads wrap a view already inflated from that layout. The shorter
 * variants fill in DataBindingUtil's default component and delegate to deprecated variants, which
 * call ViewDataBinding with the activity_rich_view layout id.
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

import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;
import oblavio.com.education.utils.exam.ExamCenterRichView;

public abstract class ActivityRichViewBinding extends ViewDataBinding {
  @NonNull
  public final ExamCenterRichView editor;

  @NonNull
  public final LinearLayout mContain;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Receives the three views in declaration order and stores each in its final field, so they stay
   * fixed for the binding's lifetime.
   */
  protected ActivityRichViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExamCenterRichView editor, LinearLayout mContain, QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editor = editor;
    this.mContain = mContain;
    this.topbar = topbar;
  }

  @NonNull
  public static ActivityRichViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRichViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRichViewBinding>inflateInternal(inflater, R.layout.activity_rich_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRichViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRichViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRichViewBinding>inflateInternal(inflater, R.layout.activity_rich_view, null, false, component);
  }

  public static ActivityRichViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRichViewBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose binding cannot be cast to ActivityRichViewBinding makes this line throw
    // ClassCastException.
    return (ActivityRichViewBinding)bind(component, view, R.layout.activity_rich_view);
  }
}
