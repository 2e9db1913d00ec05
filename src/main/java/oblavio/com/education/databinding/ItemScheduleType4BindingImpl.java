/*
 * Binds one ScheduleItem to the item_schedule_type4 views. setItem, or setVariable with id 5,
 * stores the item, sets flag 0x1L and requests a rebind, while invalidateAll sets 0x2L.
 * executeBindings takes a snapshot of the flags under the lock and clears them. When either flag
 * was set, it reads title, teacher, progressWeekDes and imgUrl from the item and writes them into
 * title, teacher, week and iv. courseType and pb are mapped into fields, but executeBindings never
 * writes to them.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemScheduleType4BindingImpl extends ItemScheduleType4Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // courseType takes slot 5 and pb takes slot 6; the root, iv, title, teacher and week are
        // found by tag in slots 0 to 4, giving the 7 slots passed to mapBindings.
        sViewsWithIds.put(R.id.courseType, 5);
        sViewsWithIds.put(R.id.pb, 6);
    }

    public ItemScheduleType4BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemScheduleType4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the fields in this order: 0 contain, which is the root, 5 courseType, 1 iv,
        // 6 pb, 3 teacher, 2 title, 4 week.
        super(bindingComponent, root, 0
                , (com.flyco.roundview.RoundLinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (com.daimajia.numberprogressbar.NumberProgressBar) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // These views were located by tag rather than by id, so each tag is cleared after mapping.
        this.contain.setTag(null);
        this.iv.setTag(null);
        this.teacher.setTag(null);
        this.title.setTag(null);
        this.week.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind flag, which lets the first pass run before any item is
                // set.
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
        switch (variableId) {
            // 5 matches the property id used in notifyPropertyChanged; a non-null value that is
            // not a ScheduleItem makes the cast throw.
            case 5 :
                setItem((oblavio.com.education.model.ScheduleItem) variable);
                break;
            default:
                // Unknown ids store nothing and return false.
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * @param Item The Item for the variable {@code item} in the layout.
     */
    @Override
    public void setItem(@Nullable oblavio.com.education.model.ScheduleItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any pending 0x2L so a full invalidation survives a later setItem.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        oblavio.com.education.model.ScheduleItem item = mItem;
        java.lang.String itemTeacher = null;
        java.lang.String itemTitle = null;
        java.lang.String itemProgressWeekDes = null;
        java.lang.Object itemImgUrl = null;

        // The flags are copied and cleared in one locked step, so a setItem during this pass
        // schedules another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3L covers the item flag (0x1L) and the full-rebind flag (0x2L).
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item, all four values stay null, so the texts are set to null and
                // loadImage receives null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.teacher
                    itemTeacher = item.getTeacher();
                    // read item.progressWeekDes
                    itemProgressWeekDes = item.getProgressWeekDes();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.iv, itemImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.teacher, itemTeacher);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
            // week shows progressWeekDes as the item gives it, with no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.week, itemProgressWeekDes);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag mapping end*/
}
