/*
 * Builds the concrete binding for activity_feedback by finding each id-bearing view once, during
 * construction, and passing those views to the base class. mapBindings walks the root's tree into
 * a ten-slot array, using sViewsWithIds to turn an R.id into a slot index, and the private
 * constructor then casts slots 1 to 9 to their widget types. The binding has no variables and no
 * observed fields, so its only runtime state is mDirtyFlags: invalidateAll sets it and
 * executeBindings clears it, both under this object's lock.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for ActivityFeedbackBinding: the root is slot 0 and each bound view or included layout has the
 * next slot. It has no variables; a rebind clears the dirty state and runs the included bindings.
 */
public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This table maps each id to a slot. For example, a view with R.id.mTitleInput lands in
     * bindings[5] and becomes the mTitleInput field. An id that is not found in the tree leaves
     * its slot null.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linkQq, 1);
        sViewsWithIds.put(R.id.mContain, 2);
        sViewsWithIds.put(R.id.mContentInput, 3);
        sViewsWithIds.put(R.id.mCourseDialog, 4);
        sViewsWithIds.put(R.id.mTitleInput, 5);
        sViewsWithIds.put(R.id.mTopArrow, 6);
        sViewsWithIds.put(R.id.mTopTitle, 7);
        sViewsWithIds.put(R.id.topbar, 8);
        sViewsWithIds.put(R.id.tvRemain, 9);
    }

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of ten is the root plus the nine ids in sViewsWithIds. sIncludes is null
        // because there are no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observables with the base class. A view whose
        // class differs from its cast type throws ClassCastException here, during construction.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // The root's own tag is cleared first, and then this binding is stored as the root tag, so
        // a later lookup on the root finds this instance instead of building another one.
        setRootTag(root);
        // Raising the dirty flag makes the first scheduled pass run executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are changed under this object's lock, which is the same lock
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true until executeBindings runs. The field starts with every bit set,
            // and the constructor narrows it to 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored, because no variables are declared in
        // this binding.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, there is nothing to react to, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset to 0; no view is written, so hasPendingBindings turns false
        // after the first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
