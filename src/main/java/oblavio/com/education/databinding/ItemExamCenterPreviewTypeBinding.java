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

/**
 * Binds the item_exam_center_preview_type layout and exposes its RecyclerView rv and TextView
 * title as final fields. New instances come from the inflate overloads, which load
 * R.layout.item_exam_center_preview_type through ViewDataBinding.inflateInternal, or from bind on
 * a view that already holds that layout. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones.
 */
public abstract class ItemExamCenterPreviewTypeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView title;

  /**
   * Keeps the two views as final fields; the root and _localFieldCount pass unchanged to
   * ViewDataBinding.
   */
  protected ItemExamCenterPreviewTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.title = title;
  }

  @NonNull
  public static ItemExamCenterPreviewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read at call time, so each inflate uses whatever component is set
    // as default at that moment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamCenterPreviewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemExamCenterPreviewTypeBinding>inflateInternal(inflater, R.layout.item_exam_center_preview_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExamCenterPreviewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExamCenterPreviewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned item is detached until the caller adds it.
    return ViewDataBinding.<ItemExamCenterPreviewTypeBinding>inflateInternal(inflater, R.layout.item_exam_center_preview_type, null, false, component);
  }

  public static ItemExamCenterPreviewTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExamCenterPreviewTypeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an item_exam_center_preview_type hierarchy.
    return (ItemExamCenterPreviewTypeBinding)bind(component, view, R.layout.item_exam_center_preview_type);
  }
}
