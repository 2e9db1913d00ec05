/*
 * Holds the views of the bjy_item_online_user row, a RelativeLayout with a circular avatar, a
 * name, three role tags, and an award area made of a container, an icon and a count. inflate
 * creates the row and forwards its root to bind, while bind alone can wrap a row that already
 * exists. bind looks up eight children in a fixed order, stops at the first one not found and
 * throws with its resource name. Only when all eight are found does it build the holder, passing
 * the root twice.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.liveuibase.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BjyItemOnlineUserBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Container for the award icon and count; bind requires all three award views, so a layout
   * without them cannot be bound.
   */
  @NonNull
  public final LinearLayout itemAwardContainer;

  @NonNull
  public final TextView itemAwardCount;

  @NonNull
  public final AppCompatImageView itemAwardIcon;

  @NonNull
  public final TextView itemOnlineUserAssistTag;

  @NonNull
  public final CircleImageView itemOnlineUserAvatar;

  @NonNull
  public final TextView itemOnlineUserName;

  @NonNull
  public final TextView itemOnlineUserPresenterTag;

  @NonNull
  public final TextView itemOnlineUserTeacherTag;

  /**
   * Refers to the same RelativeLayout as rootView, not a child, so changes made through either
   * field affect the one root view.
   */
  @NonNull
  public final RelativeLayout itemPrivateChatUser;

  public BjyItemOnlineUserBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemAwardContainer, @NonNull TextView itemAwardCount,
      @NonNull AppCompatImageView itemAwardIcon, @NonNull TextView itemOnlineUserAssistTag,
      @NonNull CircleImageView itemOnlineUserAvatar, @NonNull TextView itemOnlineUserName,
      @NonNull TextView itemOnlineUserPresenterTag, @NonNull TextView itemOnlineUserTeacherTag,
      @NonNull RelativeLayout itemPrivateChatUser) {
    this.rootView = rootView;
    this.itemAwardContainer = itemAwardContainer;
    this.itemAwardCount = itemAwardCount;
    this.itemAwardIcon = itemAwardIcon;
    this.itemOnlineUserAssistTag = itemOnlineUserAssistTag;
    this.itemOnlineUserAvatar = itemOnlineUserAvatar;
    this.itemOnlineUserName = itemOnlineUserName;
    this.itemOnlineUserPresenterTag = itemOnlineUserPresenterTag;
    this.itemOnlineUserTeacherTag = itemOnlineUserTeacherTag;
    this.itemPrivateChatUser = itemPrivateChatUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BjyItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's layout params are not resolved against a parent
    // and the row is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BjyItemOnlineUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the row itself and not the parent; the
    // optional attach follows and throws a NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.bjy_item_online_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BjyItemOnlineUserBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup under way, so a break leaves it pointing at the view
    // that came back null; for example, a row lacking item_award_icon is reported under that id
    // after the container and count were found.
    int id;
    missingId: {
      id = R.id.item_award_container;
      LinearLayout itemAwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardContainer == null) {
        break missingId;
      }

      id = R.id.item_award_count;
      TextView itemAwardCount = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardCount == null) {
        break missingId;
      }

      id = R.id.item_award_icon;
      AppCompatImageView itemAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemAwardIcon == null) {
        break missingId;
      }

      id = R.id.item_online_user_assist_tag;
      TextView itemOnlineUserAssistTag = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserAssistTag == null) {
        break missingId;
      }

      id = R.id.item_online_user_avatar;
      CircleImageView itemOnlineUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserAvatar == null) {
        break missingId;
      }

      id = R.id.item_online_user_name;
      TextView itemOnlineUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserName == null) {
        break missingId;
      }

      id = R.id.item_online_user_presenter_tag;
      TextView itemOnlineUserPresenterTag = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserPresenterTag == null) {
        break missingId;
      }

      id = R.id.item_online_user_teacher_tag;
      TextView itemOnlineUserTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (itemOnlineUserTeacherTag == null) {
        break missingId;
      }

      // The root view itself is the private chat user layout
      RelativeLayout itemPrivateChatUser = (RelativeLayout) rootView;

      // The cast throws ClassCastException when the given root is not a RelativeLayout, and this
      // happens only after all eight children were found.
      return new BjyItemOnlineUserBinding((RelativeLayout) rootView, itemAwardContainer,
          itemAwardCount, itemAwardIcon, itemOnlineUserAssistTag, itemOnlineUserAvatar,
          itemOnlineUserName, itemOnlineUserPresenterTag, itemOnlineUserTeacherTag,
          itemPrivateChatUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
