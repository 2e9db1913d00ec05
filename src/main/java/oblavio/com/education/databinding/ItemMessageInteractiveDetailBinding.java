/*
 * Declares the binding for the item_message_interactive_detail layout. It exposes the
 * msgDetailTitle rich view and the qivHead image view and holds the PrivateItem being shown. All
 * inflate overloads end in inflateInternal with this layout, and the bind overloads end in the
 * base bind with it, so the runtime supplies the concrete binding. setItem, implemented there, is
 * the only way an item reaches the views.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import oblavio.com.education.R;
import oblavio.com.education.model.PrivateItem;
import oblavio.com.education.utils.exam.ExamCenterRichView;

public abstract class ItemMessageInteractiveDetailBinding extends ViewDataBinding {
  @NonNull
  public final ExamCenterRichView msgDetailTitle;

  @NonNull
  public final QMUIRadiusImageView qivHead;

  @Bindable
  protected PrivateItem mItem;

  protected ItemMessageInteractiveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExamCenterRichView msgDetailTitle, QMUIRadiusImageView qivHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.msgDetailTitle = msgDetailTitle;
    this.qivHead = qivHead;
  }

  public abstract void setItem(@Nullable PrivateItem item);

  @Nullable
  public PrivateItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMessageInteractiveDetailBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInteractiveDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageInteractiveDetailBinding>inflateInternal(inflater, R.layout.item_message_interactive_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageInteractiveDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInteractiveDetailBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false), so the view comes back unattached
    // for the caller to add.
    return ViewDataBinding.<ItemMessageInteractiveDetailBinding>inflateInternal(inflater, R.layout.item_message_interactive_detail, null, false, component);
  }

  public static ItemMessageInteractiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageInteractiveDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_message_interactive_detail, since bind
    // resolves the binding by that layout id.
    return (ItemMessageInteractiveDetailBinding)bind(component, view, R.layout.item_message_interactive_detail);
  }
}
