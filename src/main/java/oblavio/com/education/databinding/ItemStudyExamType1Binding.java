/*
 * Binds the item_study_exam_type1 layout, exposing its arrow icon, its title text and two
 * divider-like views as typed fields. Instances come from inflate, which builds the view tree, or
 * from bind, which wraps an existing root. Both forward this layout id to ViewDataBinding along
 * with DataBindingUtil's default component, or with a caller-supplied one in the deprecated
 * overloads.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * The class is abstract, so the data binding runtime supplies the concrete instance when the
 * factories are called.
 */
public abstract class ItemStudyExamType1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  /**
   * Typed as plain View, so only general View operations such as setVisibility are available on it
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView mTitle;

  /**
   * Also a plain View, unlike the arrow and the title, which carry their widget types.
   */
  @NonNull
  public final View mTopLine;

  /**
   * Parameter order must match the field order: arrow, line, mTitle, mTopLine. The two View
   * parameters have the same type, so swapping them would compile without any error.
   */
  protected ItemStudyExamType1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, View line, TextView mTitle, View mTopLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.line = line;
    this.mTitle = mTitle;
    this.mTopLine = mTopLine;
  }

  @NonNull
  public static ItemStudyExamType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root right away, so the same view must
    // not be added to a parent again.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyExamType1Binding>inflateInternal(inflater, R.layout.item_study_exam_type1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyExamType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent, so the root layout parameters from the XML take
    // effect only once the caller attaches the view.
    return ViewDataBinding.<ItemStudyExamType1Binding>inflateInternal(inflater, R.layout.item_study_exam_type1, null, false, component);
  }

  public static ItemStudyExamType1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStudyExamType1Binding bind(@NonNull View view, @Nullable Object component) {
    // The Object parameter is checked by ViewDataBinding, and a value that is neither null nor a
    // DataBindingComponent throws IllegalArgumentException.
    return (ItemStudyExamType1Binding)bind(component, view, R.layout.item_study_exam_type1);
  }
}
