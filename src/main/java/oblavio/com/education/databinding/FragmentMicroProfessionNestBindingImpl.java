/*
 * Connects the fragment_micro_profession_nest view tree to its typed fields and drives the
 * included header binding together with this one. The constructor fills a ten-slot array, passes
 * the typed entries up, marks the header as a contained binding, and requests a first rebind.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's own state before delegating to the header. The dirty flags are read and written only
 * while holding this object's monitor.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import oblavio.com.education.R;

public class FragmentMicroProfessionNestBindingImpl extends FragmentMicroProfessionNestBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the CollapsingToolbarLayout, holds an include of the header layout whose binding
        // is put in slot 2. Ten covers slots 0 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_micro_profession_nest_header"},
            new int[] {2},
            new int[] {R.layout.fragment_micro_profession_nest_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id fill slots 3 to 9. For example, R.id.mTab goes to slot 9 and is
        // cast to SlidingTabLayout.
        sViewsWithIds.put(R.id.mContain, 3);
        sViewsWithIds.put(R.id.mAppbarLayout, 4);
        sViewsWithIds.put(R.id.mToolbar, 5);
        sViewsWithIds.put(R.id.mPager, 6);
        sViewsWithIds.put(R.id.topbarLayout, 7);
        sViewsWithIds.put(R.id.topbar, 8);
        sViewsWithIds.put(R.id.mTab, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentMicroProfessionNestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMicroProfessionNestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (oblavio.com.education.databinding.FragmentMicroProfessionNestHeaderBinding) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.collapsingToolbarLayout.setTag(null);
        setContainedBinding(this.header);
        // The root FrameLayout in slot 0 has no public field, so it is held here to clear its tag.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind of this layout also refreshes it.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes the same lifecycle as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((oblavio.com.education.databinding.FragmentMicroProfessionNestHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 when the header reports field id 0, and returns true so that a rebind is
     * scheduled. Other field ids are ignored.
     */
    private boolean onChangeHeader(oblavio.com.education.databinding.FragmentMicroProfessionNestHeaderBinding Header, int fieldId) {
        switch (fieldId) {
            // any field of the included binding changed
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
        // The flags are cleared first and the header's bindings run after, so neither binding has
        // pending work once this returns.
        executeBindingsOn(header);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
