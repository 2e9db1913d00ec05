/*
 * Binds the study posting layout, which has no variables of its own but contains an included head
 * layout with a separate binding. The static tables tell mapBindings where each view and the
 * include go in a ten-slot array. The private constructor casts those slots, registers the head
 * binding as a child, clears inflation tags and marks everything dirty. The child follows the
 * parent at each step: invalidateAll and setLifecycleOwner forward to it, hasPendingBindings also
 * asks it, and executeBindings runs it once this binding's flags are cleared. Bit 0 of the flags
 * records a head change and bit 1 a full rebind.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityStudyPostingBindingImpl extends ActivityStudyPostingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include is a child of the view in slot 1, the collapsing toolbar layout, and its
        // binding takes slot 2. That binding is built from activity_study_posting_head, which is
        // why slot 2 is cast to ActivityStudyPostingHeadBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"activity_study_posting_head"},
            new int[] {2},
            new int[] {oblavio.com.education.R.layout.activity_study_posting_head});
        // Slots 0 to 2 go to the root LinearLayout, the collapsing toolbar layout and the include,
        // so the seven ids fill slots 3 to 9, matching the array size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mAppbarLayout, 3);
        sViewsWithIds.put(R.id.mToolbar, 4);
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.mRefreshLayout, 6);
        sViewsWithIds.put(R.id.mReplyHolderLayout, 7);
        sViewsWithIds.put(R.id.mHolderInput, 8);
        sViewsWithIds.put(R.id.mHolderReply, 9);
    }

    public ActivityStudyPostingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityStudyPostingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order, not slot order. For example, slot 0, the root, becomes
        // mContain as the fourth view argument, while slot 2, the head binding, is second.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (oblavio.com.education.databinding.ActivityStudyPostingHeadBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (com.flyco.roundview.RoundTextView) bindings[9]
            , (com.github.refresh.RefreshCustomerLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
            );
        this.collapsingToolbarLayout.setTag(null);
        // Registers headLayout as contained, so a rebind the child requests is sent up to this
        // binding instead of being scheduled separately.
        setContainedBinding(this.headLayout);
        // Clears the root's inflation tag before setRootTag stores this binding on the root view.
        this.mContain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 1, the full-rebind flag, and leaves bit 0 for head changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child before scheduling, so the single rebind also refreshes the head.
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding may be clean while headLayout still has work, so both are consulted.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the head binding so its deferred rebinds follow the same
        // lifecycle.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the head binding. Any other id falls through to false.
                return onChangeHeadLayout((oblavio.com.education.databinding.ActivityStudyPostingHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadLayout(oblavio.com.education.databinding.ActivityStudyPostingHeadBinding HeadLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0 and reports a change. Other ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the head's pending bindings in the same pass, after this binding's flags are reset.
        executeBindingsOn(headLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): headLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
