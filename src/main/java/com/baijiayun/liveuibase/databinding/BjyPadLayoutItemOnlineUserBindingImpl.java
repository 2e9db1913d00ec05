/*
 * Resolves seven views from the inflated tree, tracks pending work in a bitmask and copies the
 * user's avatar and name into the views. setUser and invalidateAll set bits and request a rebind.
 * executeBindings clears the mask under the instance lock, then reads the user. It adds a scheme
 * to avatar URLs that start with two slashes and passes the name through getEncodePhoneNumber.
 * Role and award views are only resolved here, never written.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class BjyPadLayoutItemOnlineUserBindingImpl extends BjyPadLayoutItemOnlineUserBinding {

  /**
   * There are no included sub-layouts, so this stays null.
   */
  @Nullable
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array; the constructor reads slots 3 to 6 through
    // these entries, while slots 0 to 2 have no entry here.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_award_container, 3);
    sViewsWithIds.put(R.id.item_award_icon, 4);
    sViewsWithIds.put(R.id.item_award_count, 5);
    sViewsWithIds.put(R.id.item_online_user_role, 6);
  }
  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public BjyPadLayoutItemOnlineUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots cover the root plus six child views; the second constructor casts each slot to
    // its view type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public BjyPadLayoutItemOnlineUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, which matches onFieldChange always returning false.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (com.baijiayun.livebase.widgets.view.RoundImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    // Avatar, name and root have no id entry; their tags are reset to null once the references are
    // stored.
    this.itemOnlineUserAvatar.setTag(null);
    this.itemOnlineUserName.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit, so the first pass writes both views even before any user is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, so a pending 0x1 bit is replaced by 0x2, which the 0x3 mask
      // in executeBindings handles the same way.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than BR.user return false; a value that is not an IUserModel fails the cast with
    // ClassCastException.
    if (BR.user == variableId) {
      setUser((com.baijiayun.livebase.models.imodels.IUserModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable com.baijiayun.livebase.models.imodels.IUserModel User) {
    // The field is written before the bit is set, so a pass that sees 0x1 reads the new user.
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on the bindable user property are told of the change before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.user);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setUser that arrives during a pass sets a fresh
      // bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String userName = null;
    boolean userAvatarStartsWithDoubleSlash = false;
    java.lang.String userAvatarStartsWithDoubleSlashHttps = null;
    java.lang.String userAvatar = null;
    com.baijiayun.livebase.models.imodels.IUserModel user = mUser;
    boolean androidDatabindingViewDataBindingSafeUnboxABooleanUserAvatarStartsWithDoubleSlash = false;
    java.lang.String encodePhoneNumberUserName = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves both name and avatar null; the null name still goes through
                // getEncodePhoneNumber, and loadImg receives a null avatar.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.avatar
                    userAvatar = user.getAvatar();
                }
                // read UtilsKt.getEncodePhoneNumber(user.name)
                encodePhoneNumberUserName = com.baijiayun.bjyutils.kt.UtilsKt.getEncodePhoneNumber(userName);


                if (userAvatar != null) {
                    // read user.avatar.startsWith("//")
                    userAvatarStartsWithDoubleSlash = userAvatar.startsWith("//");
                }
                // 0x8 and 0x4 are set only on the local copy to choose a branch; the field never
                // holds them.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userAvatarStartsWithDoubleSlash) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                androidDatabindingViewDataBindingSafeUnboxABooleanUserAvatarStartsWithDoubleSlash = userAvatarStartsWithDoubleSlash;
          if ((dirtyFlags & 0x8L) != 0) {

                    // read ('https:') + (user.avatar)
                    userAvatarStartsWithDoubleSlashHttps = ("https:") + (userAvatar);
          }
    }

    java.lang.String userAvatarJavaLangStringStartsWithDoubleSlashUserAvatarStartsWithDoubleSlashHttpsUserAvatar = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // protocol-relative avatar URLs get an "https:" prefix
                userAvatarJavaLangStringStartsWithDoubleSlashUserAvatarStartsWithDoubleSlashHttpsUserAvatar = androidDatabindingViewDataBindingSafeUnboxABooleanUserAvatarStartsWithDoubleSlash ? userAvatarStartsWithDoubleSlashHttps : userAvatar;
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Both views are written on every pass that has bit 0x1 or 0x2, even when the same user
        // object is set again.
        com.baijiayun.liveuibase.utils.DatabindingUtils.loadImg(this.itemOnlineUserAvatar, userAvatarJavaLangStringStartsWithDoubleSlashUserAvatarStartsWithDoubleSlashHttpsUserAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemOnlineUserName, encodePhoneNumberUserName);
    }
  }
  // dirty flags: 0x1 user changed, 0x2 rebind all, 0x4/0x8 avatar without/with "//" prefix
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
