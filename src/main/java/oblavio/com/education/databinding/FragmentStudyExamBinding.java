/*
 * Holds the arrow image, the RoundRelativeLayout in mExamStandard and the RecyclerView of the
 * fragment_study_exam layout as final fields. Inflation goes through
 * ViewDataBinding.inflateInternal with R.layout.fragment_study_exam, and bind wraps an already
 * inflated view of the same layout. Overloads without a component parameter supply
 * DataBindingUtil.getDefaultComponent() themselves and delegate to the deprecated overloads.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundRelativeLayout;

import oblavio.com.education.R;

public abstract class FragmentStudyExamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RoundRelativeLayout mExamStandard;

  @NonNull
  public final RecyclerView mRecyclerView;

  /**
   * Stores the three views found in the inflated tree; the root view and _localFieldCount go to
   * ViewDataBinding.
   */
  protected FragmentStudyExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, RoundRelativeLayout mExamStandard, RecyclerView mRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.mExamStandard = mExamStandard;
    this.mRecyclerView = mRecyclerView;
  }

  @NonNull
  public static FragmentStudyExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the new tree to root; false leaves it detached while still
    // using root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStudyExamBinding>inflateInternal(inflater, R.layout.fragment_study_exam, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentStudyExamBinding>inflateInternal(inflater, R.layout.fragment_study_exam, null, false, component);
  }

  public static FragmentStudyExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_study_exam hierarchy.
    return (FragmentStudyExamBinding)bind(component, view, R.layout.fragment_study_exam);
  }
}
