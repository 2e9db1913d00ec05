/*
 * Abstract binding for the fragment_study_result layout: it holds the three views it exposes and
 * the StudyResultItem shown in them, while a subclass supplies setData and the binding work. A
 * caller either inflates the layout with one of the inflate overloads or wraps an existing root
 * with bind. The overloads without a component pass DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal or bind.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import oblavio.com.education.R;
import oblavio.com.education.model.StudyResultItem;
import oblavio.com.education.utils.view.NumberAnimTextView;

/**
 * Binding for R.layout.fragment_study_result: the animated score, the pass label and the score
 * beside it, with the result item as variable data.
 */
public abstract class FragmentStudyResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView mResultApprove;

  @NonNull
  public final NumberAnimTextView mScore;

  @NonNull
  public final TextView mScore2;

  @Nullable
  protected StudyResultItem mData;

  /**
   * Takes views the subclass has already looked up from the root, plus the count of observed
   * fields that the superclass tracks. It only stores them.
   */
  protected FragmentStudyResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView mResultApprove, NumberAnimTextView mScore, TextView mScore2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mResultApprove = mResultApprove;
    this.mScore = mScore;
    this.mScore2 = mScore2;
  }

  /**
   * Left to the concrete binding. getData only reads mData, so it returns null until something
   * stores an item there.
   */
  public abstract void setData(@Nullable StudyResultItem data);

  @Nullable
  public StudyResultItem getData() {
    return mData;
  }

  @NonNull
  public static FragmentStudyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<FragmentStudyResultBinding>inflateInternal(inflater, R.layout.fragment_study_result, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return ViewDataBinding.<FragmentStudyResultBinding>inflateInternal(inflater, R.layout.fragment_study_result, null, false, component);
  }

  public static FragmentStudyResultBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid for a root inflated from fragment_study_result.
    return (FragmentStudyResultBinding)bind(component, view, R.layout.fragment_study_result);
  }
}
