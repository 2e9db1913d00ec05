/*
 * Declares the binding for the item_message_interactive layout. It exposes two views found in that
 * layout, holds the PrivateItem being shown, and offers static inflate and bind entry points.
 * Every inflate overload ends in inflateInternal with this layout, and every bind overload ends in
 * the base bind with it, so the data binding runtime supplies the concrete subclass. Data reaches
 * the views only through setItem, which that subclass implements.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;
import oblavio.com.education.model.PrivateItem;

public abstract class ItemMessageInteractiveBinding extends ViewDataBinding {
  @NonNull
  public final View ivHead;

  @NonNull
  public final ImageView viewIv;

  @Bindable
  protected PrivateItem mItem;

  protected ItemMessageInteractiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivHead, ImageView viewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.viewIv = viewIv;
  }

  public abstract void setItem(@Nullable PrivateItem item);

  @Nullable
  public PrivateItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMessageInteractiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument form with the app-wide default binding component, so callers
    // need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInteractiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageInteractiveBinding>inflateInternal(inflater, R.layout.item_message_interactive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageInteractiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageInteractiveBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and no parent
    // layout params are applied to it.
    return ViewDataBinding.<ItemMessageInteractiveBinding>inflateInternal(inflater, R.layout.item_message_interactive, null, false, component);
  }

  public static ItemMessageInteractiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageInteractiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_message_interactive, because bind looks
    // the binding up by that layout id.
    return (ItemMessageInteractiveBinding)bind(component, view, R.layout.item_message_interactive);
  }
}
