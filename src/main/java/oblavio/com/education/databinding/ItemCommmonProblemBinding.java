/*
 * Provides the typed handle for the item_commmon_problem layout: two public text view fields, a
 * bindable CommonData item, and static factories that either inflate the layout or wrap a view
 * already inflated from it. Callers get an instance from inflate or bind, then pass data through
 * setItem, which this abstract class leaves to a subclass; getItem only returns what was last
 * stored in mItem.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.api.request.CommonProblemRequest;

public abstract class ItemCommmonProblemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvQuestionContain;

  @NonNull
  public final TextView tvQuestionType;

  @Bindable
  protected CommonProblemRequest.CommonData mItem;

  /**
   * The two text views are passed in by the subclass after it has located them in the inflated
   * hierarchy, and they stay fixed for the binding's lifetime.
   */
  protected ItemCommmonProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvQuestionContain, TextView tvQuestionType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestionContain = tvQuestionContain;
    this.tvQuestionType = tvQuestionType;
  }

  public abstract void setItem(@Nullable CommonProblemRequest.CommonData item);

  @Nullable
  public CommonProblemRequest.CommonData getItem() {
    return mItem;
  }

  /**
   * The parent supplies layout parameters; the new root is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static ItemCommmonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommmonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommmonProblemBinding>inflateInternal(inflater, R.layout.item_commmon_problem, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached and has no
   * parent layout parameters.
   */
  @NonNull
  public static ItemCommmonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommmonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommmonProblemBinding>inflateInternal(inflater, R.layout.item_commmon_problem, null, false, component);
  }

  /**
   * The view must come from the item_commmon_problem layout; the library result is cast to this
   * type.
   */
  public static ItemCommmonProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommmonProblemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCommmonProblemBinding)bind(component, view, R.layout.item_commmon_problem);
  }
}
