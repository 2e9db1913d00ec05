/*
 * Writes eight strings from a JobItem into the text views of item_internship_job_fragment. The
 * constructor maps views to slots and schedules a first bind. setItem and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes those bits and rewrites the
 * texts. The lock on this guards only mDirtyFlags; mItem is assigned outside it.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

/**
 * Generated-style binding for item_internship_job_fragment (a position's row of the internship
 * square and the internship search), written from its binding class and the JobItem it holds:
 * each text view shows the JobItem field of its name (the post's title, company, trade, date,
 * cycle, length, place and pay). The logo and the clicks are set by the adapters, not here.
 */
public class ItemInternshipJobFragmentBindingImpl extends ItemInternshipJobFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills, here slots 1 to 10. Slot 0
        // is the root, which is why mapBindings is given a count of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.companyInfo, 1);
        sViewsWithIds.put(R.id.mQmuiImage, 2);
        sViewsWithIds.put(R.id.tv_company_name, 3);
        sViewsWithIds.put(R.id.tvDate, 4);
        sViewsWithIds.put(R.id.tvIndustry, 5);
        sViewsWithIds.put(R.id.tvInternshipCycle, 6);
        sViewsWithIds.put(R.id.tvLocation, 7);
        sViewsWithIds.put(R.id.tvLongPractice, 8);
        sViewsWithIds.put(R.id.tvMoney, 9);
        sViewsWithIds.put(R.id.tvPostName, 10);
    }

    public ItemInternshipJobFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in slot order for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemInternshipJobFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so onFieldChange always returns false. Each cast
        // follows the slot table; for example, bindings[1] is companyInfo and bindings[10] is
        // tvPostName.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the texts are set even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones start value with the single
                // 0x2 bit.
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
        // Only variable id 5 (item) is accepted; others report false.
        if (5 == variableId) {
            // The cast throws ClassCastException if the value is not a JobItem; a null passes
            // through.
            setItem((oblavio.com.education.model.InternshipEntrance.JobItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.InternshipEntrance.JobItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 5, the same id that setVariable accepts.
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
            // Copying and zeroing under the lock means bits set during the pass are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        oblavio.com.education.model.InternshipEntrance.JobItem item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemCompanyName = null;
        java.lang.String itemJob = null;
        java.lang.String itemTranDate = null;
        java.lang.String itemInternshipCycle = null;
        java.lang.String itemLongPractice = null;
        java.lang.String itemLocation = null;
        java.lang.String itemPrice = null;

        // Both bits lead here. For example, after invalidateAll, 0x2 & 0x3 = 0x2, which is
        // non-zero, so all eight texts are written.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item clears the texts.
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemCompanyName = item.getCompanyName();
                    itemJob = item.getJob();
                    itemTranDate = item.getTranDate();
                    itemInternshipCycle = item.getInternshipCycle();
                    itemLongPractice = item.getLongPractice();
                    itemLocation = item.getLocation();
                    itemPrice = item.getPrice();
                }
            // The pairings are title to tvPostName, job to tvIndustry, tranDate to tvDate and
            // price to tvMoney. TextViewBindingAdapter.setText skips the write when the text is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPostName, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompanyName, itemCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIndustry, itemJob);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, itemTranDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvInternshipCycle, itemInternshipCycle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLongPractice, itemLongPractice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocation, itemLocation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, itemPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
