/*
 * Binds the item_study_course_level1 layout and exposes seven of its views as final fields: two
 * ImageViews, two plain Views, a TextView title, a FrameLayout and a RoundTextView. The inflate
 * overloads load R.layout.item_study_course_level1 through ViewDataBinding.inflateInternal, and
 * bind wraps a view already inflated from that layout. Overloads that lack a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public abstract class ItemStudyCourseLevel1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView lockIv;

  @NonNull
  public final TextView mTitle;

  @NonNull
  public final View mTopLine;

  @NonNull
  public final FrameLayout payLayout;

  @NonNull
  public final RoundTextView tryView;

  /**
   * Parameter order decides which view lands in which field; arrow and lockIv are both ImageView
   * and line and mTopLine are both View, so swapping either pair would compile but bind the wrong
   * views.
   */
  protected ItemStudyCourseLevel1Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrow, View line, ImageView lockIv, TextView mTitle,
      View mTopLine, FrameLayout payLayout, RoundTextView tryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.line = line;
    this.lockIv = lockIv;
    this.mTitle = mTitle;
    this.mTopLine = mTopLine;
    this.payLayout = payLayout;
    this.tryView = tryView;
  }

  @NonNull
  public static ItemStudyCourseLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot false the item stays detached and
    // root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCourseLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemStudyCourseLevel1Binding>inflateInternal(inflater, R.layout.item_study_course_level1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyCourseLevel1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCourseLevel1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemStudyCourseLevel1Binding>inflateInternal(inflater, R.layout.item_study_course_level1, null, false, component);
  }

  public static ItemStudyCourseLevel1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCourseLevel1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an item_study_course_level1 hierarchy.
    return (ItemStudyCourseLevel1Binding)bind(component, view, R.layout.item_study_course_level1);
  }
}
