/*
 * Declares the binding for item_message_order_select_dialog. It holds one
 * MessageCommentItem.DialogItem and exposes no views. The inflate overloads all reach
 * inflateInternal with this layout and the bind overloads reach the base bind with it. The
 * concrete subclass does all view work once setItem is called.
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

import oblavio.com.education.R;
import oblavio.com.education.model.MessageCommentItem;

public abstract class ItemMessageOrderSelectDialogBinding extends ViewDataBinding {
  @Bindable
  protected MessageCommentItem.DialogItem mItem;

  protected ItemMessageOrderSelectDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // No view references are passed up, because every bound view in this layout is held privately
    // by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MessageCommentItem.DialogItem item);

  @Nullable
  public MessageCommentItem.DialogItem getItem() {
    // Returns the last item given to setItem, or null if none has been set.
    return mItem;
  }

  @NonNull
  public static ItemMessageOrderSelectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Forwards with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageOrderSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageOrderSelectDialogBinding>inflateInternal(inflater, R.layout.item_message_order_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageOrderSelectDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageOrderSelectDialogBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the caller gets a detached root to add later.
    return ViewDataBinding.<ItemMessageOrderSelectDialogBinding>inflateInternal(inflater, R.layout.item_message_order_select_dialog, null, false, component);
  }

  public static ItemMessageOrderSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageOrderSelectDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from item_message_order_select_dialog.
    return (ItemMessageOrderSelectDialogBinding)bind(component, view, R.layout.item_message_order_select_dialog);
  }
}
