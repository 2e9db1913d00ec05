/*
 * Shows one selectable job type chip: a RoundLinearLayout root holding a TextView with the item's
 * job name, in colorPrimary when the item is selected and in text_gray otherwise. setItem records
 * the change in dirty bit 0x1, notifies property 5 and schedules a rebind. executeBindings swaps
 * out the dirty bits under the lock, reads select and jobName, and writes the text and color to
 * the TextView. An item change and invalidateAll's bit 0x2 both lead to the same full update.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ItemInternshipFragmentJobItemBindingImpl extends ItemInternshipFragmentJobItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemInternshipFragmentJobItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the root RoundLinearLayout and bindings[1] is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInternshipFragmentJobItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked, so onFieldChange has nothing to report and returns
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The constructor ends by marking the binding dirty, so a binding with no item still shows
        // empty text in text_gray on its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 5 maps to setItem; any other id returns false.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.InternshipSearchItem.JobTypeItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.InternshipSearchItem.JobTypeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Locked because executeBindings reads and resets the same field under this monitor.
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
            // Taking and clearing the bits together keeps later setItem calls from being lost
            // while this pass runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemSelect = null;
        java.lang.String itemJobName = null;
        oblavio.com.education.model.InternshipSearchItem.JobTypeItem item = mItem;
        // Stays 0 unless a bit in 0x3 is dirty, and it is only applied under that same check
        // below.
        int selectMboundView1ColorPrimaryTextGray = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.select
                    itemSelect = item.getSelect();
                    // read item.jobName
                    itemJobName = item.getJobName();
                }


                // read ViewDataBinding.safeUnbox(item.select)
                boolean itemSelectJavaLangBooleanFalseItemSelect = false;
                // safeUnbox turns a null select into false, so a null item or a null flag both
                // give the gray text color.
                itemSelectJavaLangBooleanFalseItemSelect = androidx.databinding.ViewDataBinding.safeUnbox(itemSelect);
            // Records which branch was taken, 0x8 for selected and 0x4 for not selected; nothing
            // later in this method reads these bits.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelectJavaLangBooleanFalseItemSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read ViewDataBinding.safeUnbox(item.select) ? R.color.colorPrimary : R.color.text_gray
                selectMboundView1ColorPrimaryTextGray = (itemSelectJavaLangBooleanFalseItemSelect) ? (getColorFromResource(mboundView1, R.color.colorPrimary)) : (getColorFromResource(mboundView1, R.color.text_gray));
        }
        // Example: select TRUE with jobName "Java" gives the text "Java" in colorPrimary; select
        // null or FALSE gives the same name in text_gray.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemJobName);
            // getColorFromResource resolves the color through the TextView's context at bind time.
            this.mboundView1.setTextColor(selectMboundView1ColorPrimaryTextGray);
        }
    }
    /**
     * Bits 0x1 and 0x2 trigger rebinding; bits 0x4 and 0x8 only record the select branch inside
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.select
        flag 3 (0x8L): item.select
    flag mapping end*/
}
