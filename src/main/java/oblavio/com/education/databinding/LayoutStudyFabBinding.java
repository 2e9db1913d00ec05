/*
 * Gives typed access to seven views of the layout_study_fab layout: a Fab, a
 * DimOverlayFrameLayout, a CardView, a ConstraintLayout and three TextViews. This binding has no
 * data variables. The static inflate and bind factories pass the layout id to ViewDataBinding, and
 * a concrete subclass supplies the views through the protected constructor in the order its
 * parameters are declared.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.library.widget.java.Fab;
import com.gordonwong.materialsheetfab.DimOverlayFrameLayout;

import oblavio.com.education.R;

public abstract class LayoutStudyFabBinding extends ViewDataBinding {
  @NonNull
  public final Fab mFab;

  @NonNull
  public final TextView mFabNote;

  @NonNull
  public final DimOverlayFrameLayout mFabOverlay;

  @NonNull
  public final ConstraintLayout mFabPm;

  @NonNull
  public final TextView mFabPosting;

  @NonNull
  public final TextView mFabQuestion;

  @NonNull
  public final CardView mFabSheet;

  /**
   * Every view goes into a final field, so the references stay fixed for the life of the binding;
   * _localFieldCount is passed unchanged to the base class.
   */
  protected LayoutStudyFabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Fab mFab, TextView mFabNote, DimOverlayFrameLayout mFabOverlay, ConstraintLayout mFabPm,
      TextView mFabPosting, TextView mFabQuestion, CardView mFabSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFab = mFab;
    this.mFabNote = mFabNote;
    this.mFabOverlay = mFabOverlay;
    this.mFabPm = mFabPm;
    this.mFabPosting = mFabPosting;
    this.mFabQuestion = mFabQuestion;
    this.mFabSheet = mFabSheet;
  }

  @NonNull
  public static LayoutStudyFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default component from DataBindingUtil; the root is added to parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates layout_study_fab through the base class and returns it as this type; prefer the
    // overloads without a component.
    return ViewDataBinding.<LayoutStudyFabBinding>inflateInternal(inflater, R.layout.layout_study_fab, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutStudyFabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and receives no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyFabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the root detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<LayoutStudyFabBinding>inflateInternal(inflater, R.layout.layout_study_fab, null, false, component);
  }

  @NonNull
  public static LayoutStudyFabBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyFabBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_study_fab for this cast to succeed.
    return (LayoutStudyFabBinding)bind(component, view, R.layout.layout_study_fab);
  }
}
