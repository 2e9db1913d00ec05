/*
 * Base type for the binding of the included activity_study_posting_head layout. It exposes no view
 * fields, so callers work only through the variables the subclass adds. The inflate and bind
 * overloads all pass this layout's id to the data binding library, using DataBindingUtil's default
 * component when none is given.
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
 * Base binding type for activity_study_posting_head (included by its parent layout): the views ActivityStudyPostingHeadBindingImpl binds,
 * in the order its constructor passes them. Written from what the screens read through it.
 */
public abstract class ActivityStudyPostingHeadBinding extends ViewDataBinding {
  /**
   * No view parameters: the subclass keeps its four text views private, so the base only forwards
   * the component, root and local field count.
   */
  protected ActivityStudyPostingHeadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates under a parent with the default component; attachToRoot false uses the parent only
   * for layout parameters.
   */
  @NonNull
  public static ActivityStudyPostingHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyPostingHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_posting_head, root, attachToRoot, component);
  }

  /**
   * No parent: a null root and attachToRoot false, with the default component.
   */
  @NonNull
  public static ActivityStudyPostingHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudyPostingHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_study_posting_head, null, false, component);
  }

  public static ActivityStudyPostingHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type; the layout id tells it which binding to build.
   */
  public static ActivityStudyPostingHeadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudyPostingHeadBinding)bind(component, view, R.layout.activity_study_posting_head);
  }
}
