/*
 * Turns an inflated home page tree into the base binding's fields and runs a binding pass that has
 * no expressions of its own; the pass only forwards to the included history-study binding. The
 * constructor maps the views into an array of slots, links the included binding, tags the root and
 * schedules the first pass. A single dirty bit, read and written under the instance lock, ties
 * invalidateAll, hasPendingBindings and executeBindings together: invalidating sets it and a pass
 * clears it.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Implementation for FragmentHomePageBinding: the root is slot 0 and each bound view or included layout has the
 * next slot. It has no variables; a rebind clears the dirty state and runs the included bindings.
 */
public class FragmentHomePageBindingImpl extends FragmentHomePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots, 0 to 5, matching the 6 given to mapBindings: root 0, mSearch 2,
        // mTab 3, mPager 4 and the include 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"layout_history_study"},
            new int[] {5},
            new int[] {R.layout.layout_history_study});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mSearch, 2);
        sViewsWithIds.put(R.id.mTab, 3);
        sViewsWithIds.put(R.id.mPager, 4);
    }

    public FragmentHomePageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomePageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (com.qmuiteam.qmui.widget.tab.QMUITabSegment) bindings[3]
            , (com.github.library.widget.java.InterceptViewpager) bindings[4]
            , (oblavio.com.education.databinding.LayoutHistoryStudyBinding) bindings[5]
            );
        // Registers this binding as the container of historyStudy, so the included binding's
        // rebind requests run through this one.
        setContainedBinding(this.historyStudy);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root, so a later bind on that view returns it instead of
        // mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the included binding dirty too, so the next pass here refreshes it through
        // executeBindingsOn.
        historyStudy.invalidateAll();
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        historyStudy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared before the work, so an invalidateAll that arrives during the pass
            // sets it again and causes another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(historyStudy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
