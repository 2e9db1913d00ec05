/*
 * Fills a course-cycle entry in a dialog from a CourseDetailHeadItem.Cycle. setItem stores the
 * item, sets dirty bit 0x1 and requests a rebind. executeBindings later reads the status name,
 * content and selection flag, writes both texts, and colors both text views by whether the cycle
 * is selected. mDirtyFlags is shared between these steps under synchronized(this), and 0x2 marks a
 * full invalidation, which the constructor triggers so the first pass runs even before an item is
 * set.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemCourseDetailDialogBindingImpl extends ItemCourseDetailDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The image view has no data expression, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.iv, 3);
    }
    // views
    @NonNull
    private final com.flyco.roundview.RoundLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemCourseDetailDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 to 2 come from tagged views (the rounded root and two text views), and 3
        // comes from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCourseDetailDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes iv and slot 2 tvDialogStatueName. The zero count means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.flyco.roundview.RoundLinearLayout) bindings[0];
        // Clears the tags on the tag-located views; iv was found by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDialogStatueName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2. That still matches the 0x3 mask, so texts
                // and colors are all recomputed from mItem.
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
        // Returns false for ids other than 5, signalling that the layout has no such variable.
        boolean variableSet = true;
        // 5 is the variable id of "item"
        if (5 == variableId) {
            setItem((oblavio.com.education.model.CourseDetailHeadItem.Cycle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable oblavio.com.education.model.CourseDetailHeadItem.Cycle Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified before the rebind is requested.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observers are registered on the cycle, so a change to its selection shows only after
        // another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags under the lock means a setItem made during this pass
        // sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemStatueName = null;
        int colorTvDialogStatueNameGetColorFromResourceTvDialogStatueNameColorPrimaryColorAddr = 0;
        int colorMboundView1GetColorFromResourceMboundView1ColorPrimaryColorTextGray2 = 0;
        boolean itemSel = false;
        java.lang.String itemContent = null;
        oblavio.com.education.model.CourseDetailHeadItem.Cycle Item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and itemSel stays false, so both views
                // get the unselected color.
                if (Item != null) {
                    // read item.statueName
                    itemStatueName = Item.getStatueName();
                    // read item.content
                    itemContent = Item.getContent();
                    // read item.sel
                    itemSel = Item.isSel();
                }
            // Records which branch of the color choice applies by setting bits in the local copy
            // only; the shared mDirtyFlags is untouched.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSel) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // read ItemSel? @color/colorPrimary : @color/text_gray2
                colorTvDialogStatueNameGetColorFromResourceTvDialogStatueNameColorPrimaryColorAddr = ((itemSel) ? (getColorFromResource(tvDialogStatueName, R.color.colorPrimary)) : (getColorFromResource(tvDialogStatueName, R.color.text_gray2)));
                // read ItemSel? @color/colorPrimary : @color/text_gray2
                colorMboundView1GetColorFromResourceMboundView1ColorPrimaryColorTextGray2 = ((itemSel) ? (getColorFromResource(mboundView1, R.color.colorPrimary)) : (getColorFromResource(mboundView1, R.color.text_gray2)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Content and its color go to mboundView1; the status name and its color go to
            // tvDialogStatueName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemContent);
            this.mboundView1.setTextColor(colorMboundView1GetColorFromResourceMboundView1ColorPrimaryColorTextGray2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDialogStatueName, itemStatueName);
            this.tvDialogStatueName.setTextColor(colorTvDialogStatueNameGetColorFromResourceTvDialogStatueNameColorPrimaryColorAddr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): itemSel?@color/colorPrimary:@color/text_gray2
        flag 3 (0x8L): itemSel?@color/colorPrimary:@color/text_gray2
        flag 4 (0x10L): itemSel?@color/colorPrimary:@color/text_gray2
        flag 5 (0x20L): itemSel?@color/colorPrimary:@color/text_gray2
    flag mapping end*/
}
