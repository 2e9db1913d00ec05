/*
 * Gives typed access to the views of the exam center layout, and builds that binding either by
 * inflating the layout or by attaching to a view tree that already holds it. Each inflate or bind
 * overload without a component forwards to its sibling with DataBindingUtil's default component.
 * Every path therefore ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_exam_center. The subclass fills the final view fields once, through the
 * protected constructor, and they are never reassigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import oblavio.com.education.R;

/**
 * Binding for R.layout.activity_exam_center: the paper's questions as pages, the bar under them
 * (previous, the count that opens the preview, save, next) and the preview over the pages.
 */
public abstract class ActivityExamCenterBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final RecyclerView mRecycleView;

  /**
   * This is a binding of the included preview layout, not a plain view. The subclass registers it
   * as a contained binding so that it rebinds along with this one.
   */
  @NonNull
  public final ItemExamCenterPreviewBinding mPreviewLayout;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView previousTv;

  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final TextView saveTv;

  @NonNull
  public final QMUITopBar topbar;

  /**
   * Only subclasses call this, passing views they found in the inflated tree. _localFieldCount is
   * the number of local fields the subclass tracks; the shown subclass passes 1.
   */
  protected ActivityExamCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countTv, RecyclerView mRecycleView, ItemExamCenterPreviewBinding mPreviewLayout,
      TextView nextTv, TextView previousTv, LinearLayout questionLayout, TextView saveTv,
      QMUITopBar topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.mRecycleView = mRecycleView;
    this.mPreviewLayout = mPreviewLayout;
    this.nextTv = nextTv;
    this.previousTv = previousTv;
    this.questionLayout = questionLayout;
    this.saveTv = saveTv;
    this.topbar = topbar;
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
   * layout parameters, and root may be null.
   */
  @NonNull
  public static ActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed unchanged to inflateInternal, together with this layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExamCenterBinding>inflateInternal(inflater, R.layout.activity_exam_center, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the returned root is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExamCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExamCenterBinding>inflateInternal(inflater, R.layout.activity_exam_center, null, false, component);
  }

  /**
   * Use this for a view tree already inflated from activity_exam_center. It binds with the default
   * component.
   */
  public static ActivityExamCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes that the binding returned for this layout id is of this type.
   */
  @Deprecated
  public static ActivityExamCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExamCenterBinding)bind(component, view, R.layout.activity_exam_center);
  }
}
