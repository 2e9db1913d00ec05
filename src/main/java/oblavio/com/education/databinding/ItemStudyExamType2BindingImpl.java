/*
 * Binds a layout with a RelativeLayout root to a LinearLayout, a RoundTextView and two TextViews,
 * all found by id. Nothing is written into them. The public constructor gathers the views through
 * mapBindings with five slots, and the private one casts them for the superclass. It also keeps
 * the root and requests a rebind. The dirty flag is raised by invalidateAll and cleared by
 * executeBindings, which is all hasPendingBindings reports on.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

public class ItemStudyExamType2BindingImpl extends ItemStudyExamType2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, and these ids fill slots 1 to 4: line, state, title, subTitle.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.state, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subTitle, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ItemStudyExamType2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStudyExamType2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order swaps the last two slots. subTitle comes from slot 4 before title
        // from slot 3, so the casts must follow the superclass parameters rather than the slot
        // order.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RoundTextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the tag used to locate the root, now that the root is stored.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, and it requests a full pass.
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
            // No variables are declared, so every id counts as set without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions read from the views, so a rebind only clears the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
