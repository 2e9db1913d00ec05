/*
 * Holds the views of the item_study_exam_type2 layout, which are a container, a rounded state
 * label from the flyco roundview library and two text views, as final fields. Each inflate and
 * bind overload resolves to a single ViewDataBinding call with this layout id. The shorter
 * overloads fill in DataBindingUtil.getDefaultComponent() before delegating to the deprecated
 * ones, which take the component as Object.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

/**
 * The constructor is protected, so only the inflate and bind factories hand out instances of this
 * binding.
 */
public abstract class ItemStudyExamType2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout line;

  /**
   * Typed as RoundTextView, so the rounded-background methods of that library are reachable
   * without a cast.
   */
  @NonNull
  public final RoundTextView state;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * subTitle and title are both TextView and sit next to each other in the parameter list, so
   * passing them in the wrong order would compile but put text in the wrong place.
   */
  protected ItemStudyExamType2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout line, RoundTextView state, TextView subTitle, TextView title) {
    // Must run first, because ViewDataBinding sets up the root view and the observable tracking
    // sized by the local field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.state = state;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static ItemStudyExamType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root argument, if present, determines the layout parameters of the inflated view whether
    // or not attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyExamType2Binding>inflateInternal(inflater, R.layout.item_study_exam_type2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyExamType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemStudyExamType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemStudyExamType2Binding>inflateInternal(inflater, R.layout.item_study_exam_type2, null, false, component);
  }

  public static ItemStudyExamType2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemStudyExamType2Binding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for the given view against this layout id, after ViewDataBinding has
    // checked that the component is null or a DataBindingComponent.
    return (ItemStudyExamType2Binding)bind(component, view, R.layout.item_study_exam_type2);
  }
}
