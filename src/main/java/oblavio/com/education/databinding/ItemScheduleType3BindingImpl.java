/*
 * Binds one ScheduleItem to the item_schedule_type3 views. setItem, or setVariable with id 5,
 * stores the item, sets flag 0x1L and requests a rebind, while invalidateAll sets flag 0x2L.
 * executeBindings takes a snapshot of the flags under the lock and clears them. If either flag was
 * set, it reads the title, week counts and image URL from the item and formats a week line from a
 * string resource. It then writes the results into content, iv and title.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundFrameLayout;

import oblavio.com.education.R;

public class ItemScheduleType3BindingImpl extends ItemScheduleType3Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // contain takes slot 4 and line takes slot 5; the root, iv, title and content are found by
        // tag in slots 0 to 3, so mapBindings gets 6 slots.
        sViewsWithIds.put(R.id.contain, 4);
        sViewsWithIds.put(R.id.line, 5);
    }

    // views
    @NonNull
    private final RoundFrameLayout mboundView0;

    public ItemScheduleType3BindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemScheduleType3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the fields in this order: 4 contain, 3 content, 1 iv, 5 line, 2 title.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1]
                , (android.view.View) bindings[5]
                , (android.widget.TextView) bindings[2]
        );
        // These views have no entry in sViewsWithIds and were found by tag, so each tag is cleared
        // once the view is mapped.
        this.content.setTag(null);
        this.iv.setTag(null);
        this.mboundView0 = (com.flyco.roundview.RoundFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the flag for a full rebind; it passes the 0x3L check in executeBindings
                // even when no item has been set.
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
            // 5 is the same property id that setItem passes to notifyPropertyChanged. The cast
            // throws ClassCastException for a non-null value that is not a ScheduleItem.
            case 5 :
                setItem((oblavio.com.education.model.ScheduleItem) variable);
                break;
            default:
                // For any other id nothing is stored, and false tells the caller the variable does
                // not exist in this layout.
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
            // OR keeps a pending 0x2L, so a full invalidation is not lost when an item arrives
            // before the rebind runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // mItem is read before the lock is taken, so a setItem racing with this pass sets a fresh
        // flag and triggers another pass.
        oblavio.com.education.model.ScheduleItem item = mItem;
        java.lang.String itemWeekText = null;
        java.lang.Object itemImgUrl = null;
        java.lang.String itemTitle = null;
        android.content.res.Resources content0 = null;
        int itemTotalWeek = 0;
        int itemCurrentWeek = 0;

        // The flags are copied and cleared together under the lock, so any flag set after this
        // point schedules a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3L combines the item flag (0x1L) with the full-rebind flag (0x2L).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, title and image URL stay null and both week counts stay 0, so
                // the week text is formatted with 0 and 0.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.totalWeek
                    itemTotalWeek = item.getTotalWeek();
                    // read item.currentWeek
                    itemCurrentWeek = item.getCurrentWeek();
                    // read item.imgUrl
                    itemImgUrl = item.getImgUrl();
                }


                // read content.getResources()
                content0 = content.getResources();
                // format R.string.main_schedule_micro_target with item.totalWeek and item.currentWeek
                itemWeekText = java.lang.String.format(content0.getString(R.string.main_schedule_micro_target), itemTotalWeek, itemCurrentWeek);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, itemWeekText);
            // loadImage gets null when the item or its imgUrl is null.
            oblavio.com.education.utils.DataBindingAdapterUtilKt.loadImage(this.iv, itemImgUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemTitle);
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
