/*
 * Collects the views of one contact or department row: an avatar, an info layout, an icon
 * container, four icons (divide, enter-department, folder, select) and three texts for department,
 * job title and name. inflate places the layout's views directly inside the supplied parent and
 * then binds that parent as the root. bind finds the ten children by id in a fixed order and
 * builds the holder only if every one is present. A missing id throws a NullPointerException whose
 * message names the resource. The fields are final and are assigned once in the private
 * constructor, so a binding never changes which views it points to.
 */
package com.tencent.wemeet.module.companycontacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.companycontacts.R;
import com.tencent.wemeet.sdk.meeting.AvatarView;

public final class ArchNormalItemBinding implements ViewBinding {
  /**
   * Holds the view bind was called with; when created through inflate this is the parent
   * container, not a view from the item layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ConstraintLayout contactsItemInfoLayout;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView divideIcon;

  @NonNull
  public final ImageView enterDeptIcon;

  @NonNull
  public final ImageView folderIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TextView deptView;

  @NonNull
  public final TextView jobTitleView;

  @NonNull
  public final TextView nameView;

  private ArchNormalItemBinding(@NonNull View rootView, @NonNull AvatarView avatarView,
      @NonNull ConstraintLayout contactsItemInfoLayout, @NonNull FrameLayout iconContainer,
      @NonNull ImageView divideIcon, @NonNull ImageView enterDeptIcon,
      @NonNull ImageView folderIcon, @NonNull ImageView selectIcon, @NonNull TextView deptView,
      @NonNull TextView jobTitleView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.contactsItemInfoLayout = contactsItemInfoLayout;
    this.iconContainer = iconContainer;
    this.divideIcon = divideIcon;
    this.enterDeptIcon = enterDeptIcon;
    this.folderIcon = folderIcon;
    this.selectIcon = selectIcon;
    this.deptView = deptView;
    this.jobTitleView = jobTitleView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" even though the parameter is
    // annotated @NonNull, because the annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Without an attach flag, inflating into a non-null parent adds the item views to it, which is
    // what allows bind(parent) on the next line to find them.
    inflater.inflate(R.layout.wm_company_contacts_arch_normal_item_view, parent);
    // The result's root is the parent, so getRoot reports the container passed in rather than a
    // freshly created row view.
    return bind(parent);
  }

  @NonNull
  public static ArchNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps to the error path with id naming the failed lookup. For example, if only
    // ivSelect is absent, the six lookups before it succeed and the exception names ivSelect, so
    // only the first gap in order is ever reported.
    missingId: {
      id = R.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.clContactsItemInfo;
      ConstraintLayout contactsItemInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsItemInfoLayout == null) {
        break missingId;
      }

      id = R.id.flIconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.ivDivide;
      ImageView divideIcon = ViewBindings.findChildViewById(rootView, id);
      if (divideIcon == null) {
        break missingId;
      }

      id = R.id.ivEnterDept;
      ImageView enterDeptIcon = ViewBindings.findChildViewById(rootView, id);
      if (enterDeptIcon == null) {
        break missingId;
      }

      id = R.id.ivFolder;
      ImageView folderIcon = ViewBindings.findChildViewById(rootView, id);
      if (folderIcon == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tvDept;
      TextView deptView = ViewBindings.findChildViewById(rootView, id);
      if (deptView == null) {
        break missingId;
      }

      id = R.id.tvJobTitle;
      TextView jobTitleView = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Reaching this line means all ten lookups returned non-null views, matching the @NonNull
      // constructor parameters.
      return new ArchNormalItemBinding(rootView, avatarView, contactsItemInfoLayout, iconContainer,
          divideIcon, enterDeptIcon, folderIcon, selectIcon, deptView, jobTitleView, nameView);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
