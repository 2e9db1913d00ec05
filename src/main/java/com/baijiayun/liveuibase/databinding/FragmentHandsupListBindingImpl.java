/*
 * Concrete binding for the hands-up list dialog. It keeps the title text showing how many users
 * are in the view model's hands-up list. One bit field, guarded by synchronized(this), records
 * what changed: bit 0x1 for the list live data, 0x2 for the view model and 0x4 for invalidate all.
 * The setters, change callbacks and invalidateAll set bits and request a rebind. executeBindings
 * takes and clears the bits, then recomputes and sets the text.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.BR;
import com.baijiayun.liveuibase.R;

public class FragmentHandsupListBindingImpl extends FragmentHandsupListBinding {

    /**
     * No included layouts, so null is passed to mapBindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots of the bindings array. Slot 0 is the root and slot 1 the title
        // text, which are found through their layout tags; slots 2 to 4 are found by these IDs.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_dialog_close, 2);
        sViewsWithIds.put(R.id.view_div, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentHandsupListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array, which the second constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentHandsupListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observed field, the hands-up list live data, at
        // index 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags left for mapping keeps them from being seen as bound views again.
        this.mboundView0.setTag(null);
        this.tv.setTag(null);
        setRootTag(root);
        // Sets only the invalidate-all bit, 0x4, which is enough for the next executeBindings to
        // recompute the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since 0x4 alone forces a full refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewmodel; any other variable ID is ignored and reported as not
        // set.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((com.baijiayun.liveuibase.handsuplist.HandsUpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.baijiayun.liveuibase.handsuplist.HandsUpViewModel Viewmodel) {
        // Stored before the bit is set, so a rebind that reads the flags also sees the new view
        // model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewmodel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the hands-up list live data, is observed; other IDs report no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeHandsupList((androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHandsupList(androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>> ViewmodelHandsupList, int fieldId) {
        // Only a whole-value change (BR._all) sets bit 0x1. Returning true asks the base class to
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so changes that arrive during the
            // update set fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.baijiayun.liveuibase.handsuplist.HandsUpViewModel viewmodel = mViewmodel;
        androidx.lifecycle.MutableLiveData<java.util.List<com.baijiayun.livebase.models.imodels.IUserModel>> viewmodelHandsupList = null;
        java.util.List<com.baijiayun.livebase.models.imodels.IUserModel> viewmodelHandsupListGetValue = null;
        java.lang.String tvGetResourcesStringHandsupUserListViewmodelHandsupListGetValueSize = null;
        int viewmodelHandsupListGetValueSize = 0;

        // 0x7 covers all three bits, so any change recomputes the whole text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.handsupList
                    viewmodelHandsupList = viewmodel.getHandsupList();
                }
                // Registers the live data, or null when there is no view model, as local field 0,
                // so its updates come back through onFieldChange.
                updateLiveDataRegistration(0, viewmodelHandsupList);

                if (viewmodelHandsupList != null) {
                    // read viewmodel.handsupList.getValue()
                    viewmodelHandsupListGetValue = viewmodelHandsupList.getValue();
                }

                // A missing view model, live data or list leaves the count at 0.
                if (viewmodelHandsupListGetValue != null) {
                    // read viewmodel.handsupList.getValue().size()
                    viewmodelHandsupListGetValueSize = viewmodelHandsupListGetValue.size();
                }

                // read java.lang.String.valueOf(viewmodelHandsupListGetValueSize)
                java.lang.String viewmodelHandsupListGetValueSizeJavaLangStringValueOfViewmodelHandsupListGetValueSize = java.lang.String.valueOf(viewmodelHandsupListGetValueSize);
                // read tv.getResources().getString(R.string.handsup_user_list, java.lang.String.valueOf(viewmodelHandsupListGetValueSize))
                tvGetResourcesStringHandsupUserListViewmodelHandsupListGetValueSize = tv.getResources().getString(R.string.handsup_user_list, viewmodelHandsupListGetValueSizeJavaLangStringValueOfViewmodelHandsupListGetValueSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This repeats the 0x7 test, so the text is set exactly when it was recomputed above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, tvGetResourcesStringHandsupUserListViewmodelHandsupListGetValueSize);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.handsupList
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
