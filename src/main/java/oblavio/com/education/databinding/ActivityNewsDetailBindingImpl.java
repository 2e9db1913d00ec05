/*
 * Binds the news-detail layout, whose root is a FrameLayout holding a toolbar and a LinearLayout,
 * and keeps one variable: an AppCompatActivity stored in mContext. setContext records the
 * activity, sets dirty bit 0 and schedules a rebind, while invalidateAll sets bit 1 instead.
 * executeBindings later takes and clears the flags under the object lock. If either bit was set,
 * it hands the toolbar and the stored activity to setupToolbar.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the LinearLayout is found by id. Slot 0 is the root and slot 1 is the toolbar,
        // which mapBindings locates by its binding tag, so the constructor maps three slots.
        sViewsWithIds.put(R.id.contain, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slots are reserved, so onFieldChange has
        // nothing to react to and returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Forces the first pass to call setupToolbar even when no activity has been set, in which
        // case it receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 1 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // variable id 2 is the "context" variable
        if (2 == variableId) {
            // A null variable passes this cast, and any other type throws ClassCastException.
            setContext((androidx.appcompat.app.AppCompatActivity) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable androidx.appcompat.app.AppCompatActivity Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setContext that races in
            // afterwards sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.appcompat.app.AppCompatActivity Context = mContext;
        // The 0x3 mask covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2,
        // so setupToolbar runs; once the flags are cleared to 0, nothing runs until the next
        // setContext or invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            oblavio.com.education.utils.DataBindingAdapterUtilKt.setupToolbar(this.toolbar, Context);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): null
    flag mapping end*/
}
