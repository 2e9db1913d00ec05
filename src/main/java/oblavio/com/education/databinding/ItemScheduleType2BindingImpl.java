/*
 * Concrete binding for item_schedule_type2 that fills the ImageView, container and title fields
 * from the inflated tree and keeps a single dirty flag. sViewsWithIds assigns slots 1 to 4 to the
 * views with ids. mapBindings builds a 5-slot array, with the FrameLayout root in slot 0, and the
 * private constructor casts each slot into its field. No variables exist, so a rebind only resets
 * the flag.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemScheduleType2BindingImpl extends ItemScheduleType2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // bgIv, contain, title and arrow take slots 1 to 4; slot 0 is the root, giving the 5 slots
        // requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgIv, 1);
        sViewsWithIds.put(R.id.contain, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.arrow, 4);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemScheduleType2BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemScheduleType2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 goes to arrow, slot 1 to bgIv, slot 2 to contain and slot 3 to title, matching
        // sViewsWithIds.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root has no id, so it is found by its tag, and that tag is cleared after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
