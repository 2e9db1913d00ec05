/*
 * Declares the binding for item_message_source. It exposes ivHead and viewIv and holds the
 * MessageCommentItem being shown. The inflate overloads end in inflateInternal with this layout
 * and the bind overloads end in the base bind with it, returning the concrete binding the runtime
 * provides. setItem, left to the subclass, is the entry point for data.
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
import oblavio.com.education.model.MessageCommentItem;

public abstract class ItemMessageSourceBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, since the subclass only sets its visibility.
   */
  @NonNull
  public final View ivHead;

  @NonNull
  public final ImageView viewIv;

  @Bindable
  protected MessageCommentItem mItem;

  protected ItemMessageSourceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View ivHead, ImageView viewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.viewIv = viewIv;
  }

  public abstract void setItem(@Nullable MessageCommentItem item);

  @Nullable
  public MessageCommentItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMessageSourceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageSourceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ItemMessageSourceBinding>inflateInternal(inflater, R.layout.item_message_source, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageSourceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageSourceBinding inflate(LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageSourceBinding>inflateInternal(inflater, R.layout.item_message_source, null, false, component);
  }

  public static ItemMessageSourceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageSourceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from item_message_source.
    return (ItemMessageSourceBinding)bind(component, view, R.layout.item_message_source);
  }
}
