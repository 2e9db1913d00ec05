/*
 * Fills the authentication result screen from an AuthenticationItem. setItem stores the item and
 * marks bit 0x1, and invalidateAll marks 0x2. The next executeBindings pass then copies name,
 * organization, college, profession and student id into five text views. Three of those views have
 * no id and are held only here, as mboundView1, mboundView2 and mboundView5; the rest come from
 * the base class. mDirtyFlags, guarded by the lock on this, is the only handoff between the
 * setters and the pass.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ActivityAuthResultBindingImpl extends ActivityAuthResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids take slots 6 to 13. Slots 0 to 5 hold the root and the five text views
        // that receive item fields.
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.mCollegeLayout, 7);
        sViewsWithIds.put(R.id.mMajorLayout, 8);
        sViewsWithIds.put(R.id.studentNumTv, 9);
        sViewsWithIds.put(R.id.mStepView, 10);
        sViewsWithIds.put(R.id.mAuthMessage, 11);
        sViewsWithIds.put(R.id.mFeedback, 12);
        sViewsWithIds.put(R.id.mStart, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView1, mboundView2 and mboundView5 are cast from slots 1, 2 and 5. They receive name,
     * organization and student id respectively.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityAuthResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityAuthResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order, so slot numbers jump around:
        // mAuthMessage comes from slot 11 and mCollegeText from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (com.flyco.roundview.RoundLinearLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.coorchice.library.SuperTextView) bindings[12]
            , (com.flyco.roundview.RoundLinearLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.coorchice.library.SuperTextView) bindings[13]
            , (com.github.library.widget.java.step.HorizontalStepView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[6]
            );
        this.mCollegeText.setTag(null);
        this.mContain.setTag(null);
        this.mMajorTextVal.setTag(null);
        // Slots 1, 2 and 5 have no field in the base class, so this class keeps them itself and
        // clears their tags like the other bound views.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules the first pass. Until an item is set, every bound text view receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 replaces any bits already set. No change is lost, because executeBindings
                // rereads every field whenever either bit in 0x3 is set.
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
        // Only id 5 is recognized, the same id that setItem passes to notifyPropertyChanged.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.AuthenticationItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.AuthenticationItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a pending 0x2 refresh bit if one is already set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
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
            // Copy, then clear under the lock. A setItem during this pass sets a fresh bit and
            // triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.AuthenticationItem item = mItem;
        java.lang.String itemProfession = null;
        java.lang.String itemCollege = null;
        java.lang.String itemName = null;
        java.lang.String itemOrganization = null;
        java.lang.String itemStuId = null;

        // Either bit causes all five fields to be read. With a null item, they all stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.profession
                    itemProfession = item.getProfession();
                    // read item.college
                    itemCollege = item.getCollege();
                    // read item.name
                    itemName = item.getName();
                    // read item.organization
                    itemOrganization = item.getOrganization();
                    // read item.stuId
                    itemStuId = item.getStuId();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Organization, college and profession each go to their own view without being joined:
            // college goes to mCollegeText and profession to mMajorTextVal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCollegeText, itemCollege);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mMajorTextVal, itemProfession);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemOrganization);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemStuId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
