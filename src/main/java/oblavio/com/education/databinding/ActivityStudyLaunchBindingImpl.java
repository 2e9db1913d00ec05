/*
 * Binds the study launch layout, whose only dynamic part is an included head layout with its own
 * binding. The static tables tell mapBindings where each view and the include land in a seven-slot
 * array. The private constructor casts those slots, registers the head binding as a child and
 * marks everything dirty. Calls are then passed to the child: invalidateAll and setLifecycleOwner
 * forward to it, hasPendingBindings also asks it, and executeBindings runs it after clearing this
 * binding's flags. Bit 0 of the flags records a head change and bit 1 a full rebind.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ActivityStudyLaunchBindingImpl extends ActivityStudyLaunchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view in slot 1, the collapsing toolbar layout. Its binding
        // goes to slot 2 and is built from activity_study_request_head, so slot 2 holds an
        // ActivityStudyRequestHeadBinding, not a View.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"activity_study_request_head"},
            new int[] {2},
            new int[] {oblavio.com.education.R.layout.activity_study_request_head});
        // Slots 0 to 2 are taken by the root, the tagged collapsing toolbar layout and the
        // include, so these ids run from 3 to 6, inside the array size of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mAppbarLayout, 3);
        sViewsWithIds.put(R.id.mToolbar, 4);
        sViewsWithIds.put(R.id.topbar, 5);
        sViewsWithIds.put(R.id.mQuestionRefreshLayout, 6);
    }

    public ActivityStudyLaunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityStudyLaunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observed-field slot, and onFieldChange treats id 0 as
        // the head binding.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (oblavio.com.education.databinding.ActivityStudyRequestHeadBinding) bindings[2]
            , (com.github.refresh.RefreshCustomerLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[5]
            );
        this.collapsingToolbarLayout.setTag(null);
        this.mContain.setTag(null);
        // Marks mHeadView as contained in this binding, so a rebind the child requests is passed
        // up to this parent instead of being scheduled separately.
        setContainedBinding(this.mHeadView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is bit 1, the full-rebind flag. Bit 0 is kept for head changes.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the child first, so the rebind requested next also refreshes the head's
        // views.
        mHeadView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding can be clean while the head is still dirty, so the child is checked too.
        if (mHeadView.hasPendingBindings()) {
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
        // Gives the head binding the same owner, so its deferred rebinds follow the same
        // lifecycle.
        mHeadView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the head binding. Any other id returns false and schedules
                // nothing.
                return onChangeMHeadView((oblavio.com.education.databinding.ActivityStudyRequestHeadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMHeadView(oblavio.com.education.databinding.ActivityStudyRequestHeadBinding MHeadView, int fieldId) {
        // Only field id 0 sets bit 0 and returns true. Other field ids report no change.
        switch (fieldId) {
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
        // Runs the head's pending bindings in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(mHeadView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mHeadView
        flag 1 (0x2L): null
    flag mapping end*/
}
