/*
 * Implements the activity_camera binding for a layout that has no variables or expressions. The
 * constructor collects the views into a nine-slot array and hands slots 1 to 8 to the parent. It
 * then marks the binding dirty and requests a rebind, and executeBindings only clears that mark.
 */
package com.zhihu.matisse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.FitWindowsFrameLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zhihu.matisse.R;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. The slots must match the casts in the
    // constructor: for example, R.id.capture goes to slot 8, which becomes captureButton.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cameraView, 1);
    sViewsWithIds.put(R.id.focusView, 2);
    sViewsWithIds.put(R.id.no_permission, 3);
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.torchSwitch, 5);
    sViewsWithIds.put(R.id.switchCamera, 6);
    sViewsWithIds.put(R.id.zoomLvl, 7);
    sViewsWithIds.put(R.id.capture, 8);
  }
  @NonNull
  public final FitWindowsFrameLayout rootView;

  public ActivityCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: slot 0 for the root plus the eight ids registered above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  public ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CameraView) bindings[1]
        , (ImageView) bindings[8]
        , (FocusView) bindings[2]
        , (TextView) bindings[3]
        , (ImageView) bindings[6]
        , (Toolbar) bindings[4]
        , (SwitchCompat) bindings[5]
        , (TextView) bindings[7]
        );
    // The root occupies slot 0 and must be a FitWindowsFrameLayout, or the cast fails.
    this.rootView = (FitWindowsFrameLayout) bindings[0];
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One dirty bit is enough here. hasPendingBindings reports true until executeBindings
        // resets the flags to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing the value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
