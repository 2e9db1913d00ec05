/*
 * Connects the exam entry view tree to an ExamEnterItem. mapBindings fills twenty slots: the root,
 * seventeen tagged views held in mboundView1 to mboundView17, and the start button and top bar in
 * slots 18 and 19. setItem stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the lock. If
 * either bit was set and an item is present, it writes the total score and, for each question
 * kind, the count text and the visibility of that kind's row.
 */
package oblavio.com.education.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.BR;
import oblavio.com.education.R;
import oblavio.com.education.model.ExamEnterItem;

/**
 * Implementation for ActivityExamEnterBinding: the root is slot 0, the total score slot 1, then each
 * kind of question its row (slots 2, 4, ...) and its count (3, 5, ...), the views with ids the
 * next ones. A rebind writes the counts and hides the rows of the kinds the paper has none of.
 */
public class ActivityExamEnterBindingImpl extends ActivityExamEnterBinding  {

    /**
     * There are no included layouts, so mapBindings uses only the tag numbering and the id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 18 and 19 follow the seventeen tagged views. Changing the number of tagged views
        // shifts these slots and the 20 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mStart, 18);
        sViewsWithIds.put(R.id.topbar, 19);
    }
    /**
     * mboundView1 shows the total score. From 2 on, each even-numbered LinearLayout is a question
     * kind's row, and the TextView after it shows that kind's count.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;

    public ActivityExamEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Zero local fields: the item's own fields are not observed, so only setItem or invalidateAll
     * trigger a rebind.
     */
    private ActivityExamEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.flyco.roundview.RoundTextView) bindings[18]
            , (com.qmuiteam.qmui.widget.QMUITopBar) bindings[19]
            );
        ((View) bindings[0]).setTag(null);
        // Each setTag(null) removes the binding tag that mapBindings used to find the view, once
        // the view is held in its field.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With no item set yet, that pass only clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 also passes the 0x3 mask in executeBindings, so an invalidate with a
                // non-null item rewrites every view.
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
        // BR.item is the only variable id this binding handles. Any other id returns false.
        if (BR.item == variableId) {
            // The cast throws ClassCastException if anything other than an ExamEnterItem (or null)
            // is passed under BR.item.
            setItem((ExamEnterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ExamEnterItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps any pending 0x2 from invalidateAll. For example, setting an item right
            // after construction leaves 0x3, and one pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that BR.item changed, before the rebind runs.
        notifyPropertyChanged(BR.item);
        // This only schedules the work; the views change later, in executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step. A setItem arriving during the
        // writes below then sets fresh bits and causes another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamEnterItem item = mItem;
        // Example: after setItem alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the views
        // are written. With a null item nothing is written, and the views keep whatever they
        // showed before.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            mboundView1.setText(item.getTotalScore());
            // Each row's visibility comes from item.getVisiable applied to that kind's count, and
            // the count itself goes to the next text view. The pattern repeats for all eight
            // kinds, through mboundView16 and mboundView17.
            mboundView2.setVisibility(item.getVisiable(item.getSingleCount()));
            mboundView3.setText(item.getSingleCount());
            mboundView4.setVisibility(item.getVisiable(item.getMultipleCount()));
            mboundView5.setText(item.getMultipleCount());
            mboundView6.setVisibility(item.getVisiable(item.getJudgmentCount()));
            mboundView7.setText(item.getJudgmentCount());
            mboundView8.setVisibility(item.getVisiable(item.getFillCount()));
            mboundView9.setText(item.getFillCount());
            mboundView10.setVisibility(item.getVisiable(item.getExplainCount()));
            mboundView11.setText(item.getExplainCount());
            mboundView12.setVisibility(item.getVisiable(item.getAskCount()));
            mboundView13.setText(item.getAskCount());
            mboundView14.setVisibility(item.getVisiable(item.getDiscussionCount()));
            mboundView15.setText(item.getDiscussionCount());
            mboundView16.setVisibility(item.getVisiable(item.getComprehensiveCount()));
            mboundView17.setText(item.getComprehensiveCount());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
