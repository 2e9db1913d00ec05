/*
 * Binds the layout_course_fragment_search layout, whose two fields are a QMUI tab segment and an
 * InterceptViewpager from the github widget library. Callers inflate the layout to get both the
 * views and the binding, or call bind on a root that is already inflated. Every path sends this
 * layout id to ViewDataBinding, and the default component comes from DataBindingUtil unless the
 * deprecated overloads supply one. The binding only holds the two views.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.library.widget.java.InterceptViewpager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import oblavio.com.education.R;

/**
 * The class is abstract, so instances are obtained only through the static factories below.
 */
public abstract class LayoutCourseFragmentSearchBinding extends ViewDataBinding {
  /**
   * A final reference that is fixed when the binding is built, so the tab bar view stays the same
   * for the life of this binding.
   */
  @NonNull
  public final QMUITabSegment tab;

  @NonNull
  public final InterceptViewpager viewPager;

  /**
   * Receives the views that have already been found and only stores them.
   */
  protected LayoutCourseFragmentSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, QMUITabSegment tab, InterceptViewpager viewPager) {
    // Hands the root view and the number of observable fields to ViewDataBinding before the view
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.tab = tab;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LayoutCourseFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overload passes DataBindingUtil's default component, which is null if
    // none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static LayoutCourseFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding creation happen in one call, with the root and attachToRoot values
    // forwarded unchanged to the layout inflater.
    return ViewDataBinding.<LayoutCourseFragmentSearchBinding>inflateInternal(inflater, R.layout.layout_course_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCourseFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static LayoutCourseFragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent view, the layout dimensions on the XML root stay unresolved until the view is
    // placed inside a container.
    return ViewDataBinding.<LayoutCourseFragmentSearchBinding>inflateInternal(inflater, R.layout.layout_course_fragment_search, null, false, component);
  }

  public static LayoutCourseFragmentSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static LayoutCourseFragmentSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Throws IllegalArgumentException from ViewDataBinding when the component is a non-null object
    // of any type other than DataBindingComponent.
    return (LayoutCourseFragmentSearchBinding)bind(component, view, R.layout.layout_course_fragment_search);
  }
}
