/*
 * Shows one selectable job condition as a TextView inside a RoundLinearLayout. The TextView shows
 * the item's job name, and its background and text color switch on the item's select flag. setItem
 * stores the item, sets dirty bit 0x1, notifies property 5 and requests a rebind. executeBindings
 * swaps the dirty bits out under the lock, picks the drawable and color, then applies background,
 * text and color together; invalidateAll's bit 0x2 takes the same path. The root is reached
 * through the superclass field roundllayout and is never changed by these bindings.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ItemInternshipFragmentSideslipsearchItemBindingImpl extends ItemInternshipFragmentSideslipsearchItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemInternshipFragmentSideslipsearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root RoundLinearLayout handed to the superclass, and 1 is the
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemInternshipFragmentSideslipsearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundLinearLayout) bindings[0]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Both mapped views have their tags cleared before setRootTag stores this binding on the
        // root.
        this.roundllayout.setTag(null);
        setRootTag(root);
        // Marking the binding dirty here means that before any setItem call it shows empty text
        // with the gray border and text_gray color.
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
            setItem((oblavio.com.education.model.InternshipSearchItem.JobConditionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.InternshipSearchItem.JobConditionItem Item) {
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
            // Taking and clearing the bits in one step keeps a concurrent setItem from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean itemSelect = null;
        java.lang.String itemJobName = null;
        oblavio.com.education.model.InternshipSearchItem.JobConditionItem item = mItem;
        // Holds the background picked below; it stays null only when no bit in 0x3 is dirty, and
        // in that case it is not applied.
        android.graphics.drawable.Drawable itemSelectMboundView1AndroidDrawableBgElliticalBorderGrayItemSelectMboundView1AndroidDrawableBgElliticalBorderBlue = null;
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
                // safeUnbox maps a null select to false, so a missing item or a missing flag falls
                // back to the gray look.
                itemSelectJavaLangBooleanFalseItemSelect = androidx.databinding.ViewDataBinding.safeUnbox(itemSelect);
            // Sets 0x8 and 0x20 when selected and 0x4 and 0x10 otherwise, one pair per conditional
            // expression; this method does not read them afterwards.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSelectJavaLangBooleanFalseItemSelect) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(item.select) ? R.drawable.bg_elliptical_border_blue : R.drawable.bg_elliptical_border_gray
                itemSelectMboundView1AndroidDrawableBgElliticalBorderGrayItemSelectMboundView1AndroidDrawableBgElliticalBorderBlue = (itemSelectJavaLangBooleanFalseItemSelect) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_elliptical_border_blue)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_elliptical_border_gray));
                // read ViewDataBinding.safeUnbox(item.select) ? R.color.colorPrimary : R.color.text_gray
                selectMboundView1ColorPrimaryTextGray = (itemSelectJavaLangBooleanFalseItemSelect) ? (getColorFromResource(mboundView1, R.color.colorPrimary)) : (getColorFromResource(mboundView1, R.color.text_gray));
        }
        // Example: select TRUE gives the bg_elliptical_border_blue background and colorPrimary
        // text; select FALSE or null gives bg_elliptical_border_gray and text_gray.
        if ((dirtyFlags & 0x3L) != 0) {

            // AppCompatResources.getDrawable loads the drawable through the TextView's own
            // context.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, itemSelectMboundView1AndroidDrawableBgElliticalBorderGrayItemSelectMboundView1AndroidDrawableBgElliticalBorderBlue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemJobName);
            // Background, text and color are written together, so the three never disagree after a
            // pass.
            this.mboundView1.setTextColor(selectMboundView1ColorPrimaryTextGray);
        }
    }
    /**
     * Only bits 0x1 and 0x2 trigger rebinding; bits 0x4 to 0x20 only record select branches inside
     * executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): !item.select
        flag 3 (0x8L): item.select
        flag 4 (0x10L): !item.select
        flag 5 (0x20L): item.select
    flag mapping end*/
}
