/*
 * Maps the face record view tree into the base binding. mapBindings fills eleven slots: the root
 * LinearLayout in slot 0 and the ten views with ids in slots 1 to 10. The private constructor
 * hands these to the base class by position. There are no variables or observed fields, so a
 * rebind does nothing except clear the single dirty bit that invalidateAll sets.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

/**
 * Binding for the face capture screen: the root (mContain) in slot 0, the other views by id.
 */
public class ActivityFaceRecordBindingImpl extends ActivityFaceRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts in this tree.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id slots start at 1 because slot 0 is the root. They must stay in line with the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.icFacecase, 1);
        sViewsWithIds.put(R.id.imgRotate, 2);
        sViewsWithIds.put(R.id.imgRotateLeft, 3);
        sViewsWithIds.put(R.id.mCenterPoint, 4);
        sViewsWithIds.put(R.id.mPrecautions, 5);
        sViewsWithIds.put(R.id.mReSelect, 6);
        sViewsWithIds.put(R.id.mSelectPic, 7);
        sViewsWithIds.put(R.id.mUseSelect, 8);
        sViewsWithIds.put(R.id.recordButton, 9);
        sViewsWithIds.put(R.id.topbar, 10);
    }

    public ActivityFaceRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is one slot for the root plus one for each of the ten ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0], the root, is passed as mContain, so the root also serves as that field.
     */
    private ActivityFaceRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[10]
            );
        // Clears the root's binding tag. The id views were found by id, and this constructor
        // touches no tag on them.
        this.mContain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one flag; any nonzero value means a rebind is pending.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no local field ids exist, so every change notice is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags; there is nothing to write to the views.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
