/*
 * Gives typed access to the online-user list item: six child views held as final fields, plus a
 * bindable user model whose setter a subclass must supply. Every static factory ends in the data
 * binding library's inflateInternal or bind, always with the same layout resource. Callers
 * therefore get an instance whose views are already resolved. Setting a user then leads to a
 * rebind in the concrete subclass.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livebase.widgets.view.RoundImageView;
import com.baijiayun.liveuibase.R;

/**
 * Views are fixed once construction ends; only mUser changes over the lifetime of an instance.
 */
public abstract class BjyPadLayoutItemOnlineUserBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemAwardContainer;

  @NonNull
  public final TextView itemAwardCount;

  @NonNull
  public final AppCompatImageView itemAwardIcon;

  @NonNull
  public final RoundImageView itemOnlineUserAvatar;

  @NonNull
  public final TextView itemOnlineUserName;

  @NonNull
  public final TextView itemOnlineUserRole;

  /**
   * Holds the last value passed to setUser; getUser reads it back and never schedules a rebind.
   */
  @Bindable
  protected IUserModel mUser;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks. The views arrive
   * already looked up by the caller, so this constructor only stores them.
   */
  public BjyPadLayoutItemOnlineUserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout itemAwardContainer, TextView itemAwardCount,
      AppCompatImageView itemAwardIcon, RoundImageView itemOnlineUserAvatar,
      TextView itemOnlineUserName, TextView itemOnlineUserRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAwardContainer = itemAwardContainer;
    this.itemAwardCount = itemAwardCount;
    this.itemAwardIcon = itemAwardIcon;
    this.itemOnlineUserAvatar = itemOnlineUserAvatar;
    this.itemOnlineUserName = itemOnlineUserName;
    this.itemOnlineUserRole = itemOnlineUserRole;
  }

  /**
   * Implementations must store the user and schedule a rebind; null is accepted.
   */
  public abstract void setUser(@Nullable IUserModel user);

  @Nullable
  public IUserModel getUser() {
    return mUser;
  }

  @NonNull
  public static BjyPadLayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so the result matches passing that
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BjyPadLayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BjyPadLayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return ViewDataBinding.<BjyPadLayoutItemOnlineUserBinding>inflateInternal(inflater, R.layout.bjy_pad_layout_item_online_user, null, false, component);
  }

  @Deprecated
  @NonNull
  public static BjyPadLayoutItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root argument supplies layout params even when attachToRoot is false, as with
    // LayoutInflater.
    return ViewDataBinding.<BjyPadLayoutItemOnlineUserBinding>inflateInternal(inflater, R.layout.bjy_pad_layout_item_online_user, root, attachToRoot, component);
  }

  public static BjyPadLayoutItemOnlineUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BjyPadLayoutItemOnlineUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of this same layout; the library's generic binding result
    // is cast back to this type.
    return (BjyPadLayoutItemOnlineUserBinding)bind(component, view, R.layout.bjy_pad_layout_item_online_user);
  }
}
