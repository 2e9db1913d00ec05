/*
 * Wraps the item_exam_center_preview layout in a typed holder that exposes its RecyclerView and
 * title TextView as final fields. Static factories either inflate the layout or attach to a view
 * that already exists. The short inflate and bind overloads fill in
 * DataBindingUtil.getDefaultComponent() and call the component-taking overloads. Those pass this
 * layout's id to ViewDataBinding, and the subclass it creates sets both fields through the
 * protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import oblavio.com.education.R;

public abstract class ItemExamCenterPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mPreviewContain;

  @NonNull
  public final TextView mPreviewTitle;

  /**
   * Both fields are set once here and are final, so after any factory returns, callers can read
   * them without null checks, as the NonNull marks state.
   */
  protected ItemExamCenterPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mPreviewContain, TextView mPreviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPreviewContain = mPreviewContain;
    this.mPreviewTitle = mPreviewTitle;
  }

  @NonNull
  public static ItemExamCenterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params for the inflated top view and the
    // view is not added to it. With true, it is added at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_preview, root, attachToRoot, component);
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExamCenterPreviewBinding>inflateInternal(inflater, R.layout.item_exam_center_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamCenterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_exam_center_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ItemExamCenterPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout_ attributes on the top view have no parent to resolve against
    // until the caller adds the view somewhere.
    return ViewDataBinding.<ItemExamCenterPreviewBinding>inflateInternal(inflater, R.layout.item_exam_center_preview, null, false, component);
  }

  public static ItemExamCenterPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemExamCenterPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is given explicitly, so the binding built for the view is the one for
    // item_exam_center_preview. The cast then narrows the general ViewDataBinding result to this
    // type.
    return (ItemExamCenterPreviewBinding)bind(component, view, R.layout.item_exam_center_preview);
  }
}
