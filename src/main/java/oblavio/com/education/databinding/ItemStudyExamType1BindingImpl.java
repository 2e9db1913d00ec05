/*
 * Binds a layout with a RelativeLayout root held privately, plus an ImageView, two plain Views and
 * a TextView, all located by id. No values are bound into them. The private constructor casts each
 * slot from mapBindings to the type the superclass expects, then requests the first rebind.
 * Rebinding only resets the dirty flag, so hasPendingBindings turns false after the first
 * executeBindings pass.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemStudyExamType1BindingImpl extends ItemStudyExamType1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the bindings array, with 0 reserved for the root. For
        // example, mTopLine goes to slot 1 and arrow to slot 4.
        sViewsWithIds.put(R.id.mTopLine, 1);
        sViewsWithIds.put(R.id.line, 2);
        sViewsWithIds.put(R.id.mTitle, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemStudyExamType1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStudyExamType1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from the slots: arrow (slot 4)
        // first, then line (2), mTitle (3) and mTopLine (1). Any edit to the slot map must keep
        // these casts aligned.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[3]
            , (View) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root gets no public field, so it is kept here after its lookup tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a single bit keeps hasPendingBindings true until executeBindings runs.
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
            // With no variables, any id returns true and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole rebind, since no expressions read from the views.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
