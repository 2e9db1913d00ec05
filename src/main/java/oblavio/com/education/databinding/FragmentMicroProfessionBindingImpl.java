/*
 * Connects the fragment_micro_profession view tree to its typed fields and keeps the included
 * certify binding in step with this one. The constructor fills a twelve-slot array from the view
 * tree, hands the typed entries to the superclass, links the included binding as contained, and
 * requests a first rebind. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the included one, so pending work or a
 * lifecycle change in either is seen through this object. The dirty flags are guarded by this
 * object's monitor.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import oblavio.com.education.R;

public class FragmentMicroProfessionBindingImpl extends FragmentMicroProfessionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the LinearLayout kept as mboundView1, holds an include of
        // fragment_micro_profession_certify whose binding is stored in slot 2. Twelve is the total
        // slot count and matches the mapBindings call below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"fragment_micro_profession_certify"},
            new int[] {2},
            new int[] {oblavio.com.education.R.layout.fragment_micro_profession_certify});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain views found by id go to slots 3 to 11. For example, R.id.mPager lands in slot 7
        // and is passed on as the NestedScrollView.
        sViewsWithIds.put(R.id.mHeader, 3);
        sViewsWithIds.put(R.id.mQmuibarLayout, 4);
        sViewsWithIds.put(R.id.collapsing_topbar_layout, 5);
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.mPager, 7);
        sViewsWithIds.put(R.id.mMicro_profession, 8);
        sViewsWithIds.put(R.id.mProfileLayoutRv, 9);
        sViewsWithIds.put(R.id.mCompanyIntroduct, 10);
        sViewsWithIds.put(R.id.mStudentLayoutRv, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMicroProfessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMicroProfessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 local field, which is the included binding tracked as field 0 in onFieldChange.
        // Slot 0, the root, is the SmartRefreshLayout.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout) bindings[5]
            , (oblavio.com.education.databinding.FragmentMicroProfessionCertifyBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.scwang.smartrefresh.layout.header.ClassicsHeader) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUIAppBarLayout) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
            );
        setContainedBinding(this.layoutCertify);
        this.mRefreshLayout.setTag(null);
        // The LinearLayout containing the include has no public field, so it is held here to clear
        // its tag.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and bit 0x1 a change reported by the included
                // binding. Either one leaves hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        layoutCertify.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs that
        // binding through this one.
        if (layoutCertify.hasPendingBindings()) {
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
        layoutCertify.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCertify((oblavio.com.education.databinding.FragmentMicroProfessionCertifyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCertify(oblavio.com.education.databinding.FragmentMicroProfessionCertifyBinding LayoutCertify, int fieldId) {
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
        executeBindingsOn(layoutCertify);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
