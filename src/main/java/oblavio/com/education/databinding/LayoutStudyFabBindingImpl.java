/*
 * Binds a floating action button layout whose root is a RelativeLayout holding seven identified
 * child views, with no variables to bind. The static table gives each child id a slot in the array
 * that mapBindings fills from the root, and the private constructor hands those slots to the
 * superclass. A single synchronized dirty-flag word tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class LayoutStudyFabBindingImpl extends LayoutStudyFabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 hold the children and slot 0 holds the root, which is why mapBindings is
        // asked for eight entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mFab, 1);
        sViewsWithIds.put(R.id.mFabOverlay, 2);
        sViewsWithIds.put(R.id.mFabSheet, 3);
        sViewsWithIds.put(R.id.mFabNote, 4);
        sViewsWithIds.put(R.id.mFabQuestion, 5);
        sViewsWithIds.put(R.id.mFabPosting, 6);
        sViewsWithIds.put(R.id.mFabPm, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutStudyFabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutStudyFabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of table order, e.g. slot 4 (mFabNote) comes second and slot 7
        // (mFabPm) fourth, so any change to the table means checking this argument list too.
        super(bindingComponent, root, 0
            , (com.github.library.widget.java.Fab) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.gordonwong.materialsheetfab.DimOverlayFrameLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets it to zero.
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
        // Returns true for every id and value and keeps nothing.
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
}
