/*
 * Binds a StudyExamCenterItem.Single to the single-select layout. setItem, or setVariable with id
 * 5, stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings later snapshots
 * and clears the flags under the lock and reads the item's scores, teacher comment and analysis
 * mode. It then writes formatted score texts, colours, visibility and the comment to four views.
 * Slot 0 is the root, slots 1 to 4 are the views these expressions write to, and slots 5 to 11 are
 * found by id.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import oblavio.com.education.R;

public class ItemExamCenterSingleSelectBindingImpl extends ItemExamCenterSingleSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-to-slot entries for views that expressions do not write to. Slots 0 to 4 are absent
        // here and are filled by mapBindings from the layout's own markers.
        sViewsWithIds.put(R.id.flag, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.checkAttachments, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.youAnswer, 9);
        sViewsWithIds.put(R.id.rightAnswer, 10);
        sViewsWithIds.put(R.id.answerAnalytics, 11);
    }
    /**
     * These four hold views with no public field: the root ScrollView, plus the get-score TextView
     * (2), a LinearLayout whose visibility follows analysis mode (3) and the teacher-comment
     * TextView (4).
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemExamCenterSingleSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots hold the root plus the eleven views indexed 1 to 11 below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemExamCenterSingleSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (com.coorchice.library.SuperTextView) bindings[5]
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // totalScore is written by executeBindings like the private views 2 to 4, so its tag is
        // cleared in the same way.
        this.totalScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the "null" flag of the mapping, meaning a full rebind. executeBindings
                // tests the mask 0x3, so either this bit or the item bit 0x1 causes every view to
                // be rewritten.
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
        // Id 5 is the same id setItem passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false, which tells a caller setting variables by id that
        // this layout lacks it.
        if (5 == variableId) {
            setItem((oblavio.com.education.model.StudyExamCenterItem.Single) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The item field is written outside the lock and only the dirty bit inside it. A null item is
     * accepted: the next pass then uses null scores and comment and treats analysis mode as false.
     */
    public void setItem(@Nullable oblavio.com.education.model.StudyExamCenterItem.Single Item) {
        this.mItem = Item;
        synchronized(this) {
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
        // The flags are copied and zeroed together under the lock, so a setItem arriving during
        // this pass sets a fresh bit and schedules another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetScore = null;
        java.lang.String itemTeacherComment = null;
        boolean itemAnalysisMode = false;
        java.lang.String itemTotalScore = null;
        java.lang.String itemGetScoreText = null;
        java.lang.String itemTotalScoreText = null;
        int itemAnalysisModeVisibility = 0;
        int itemAnalysisModeGetScoreColor = 0;
        int itemAnalysisModeTotalScoreColor = 0;

        // Reading mItem once means one pass uses a single item throughout, even if setItem
        // replaces it meanwhile.
        oblavio.com.education.model.StudyExamCenterItem.Single item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the locals keep their defaults: both scores and the comment
                // stay null and analysis mode stays false.
                if (item != null) {
                    // read item.getGetScore()
                    itemGetScore = item.getGetScore();
                    // read item.teacherComment
                    itemTeacherComment = item.getTeacherComment();
                    // read item.totalScore
                    itemTotalScore = item.getTotalScore();
                    // read item.analysisMode
                    itemAnalysisMode = item.getAnalysisMode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAnalysisMode) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // String.format puts the score into each resource pattern. If the pattern uses %s, a
            // null score prints as the text null.
            itemGetScoreText = java.lang.String.format(mboundView2.getResources().getString(R.string.my_study_exam_center_title_get_score), itemGetScore);
            itemTotalScoreText = java.lang.String.format(totalScore.getResources().getString(R.string.my_study_exam_center_title_score), itemTotalScore);
            // For example, analysisMode true gives VISIBLE and red for both score lines, while
            // false gives GONE and black. Views 2 and 3 share the one visibility value.
            itemAnalysisModeVisibility = itemAnalysisMode ? View.VISIBLE : View.GONE;
            itemAnalysisModeGetScoreColor = getColorFromResource(mboundView2, itemAnalysisMode ? R.color.study_exam_red : R.color.study_exam_black);
            itemAnalysisModeTotalScoreColor = getColorFromResource(totalScore, itemAnalysisMode ? R.color.study_exam_red : R.color.study_exam_black);
        }
        // Views are written only when bit 0x1 or 0x2 was set. Otherwise they keep what the
        // previous pass wrote.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemGetScoreText);
            this.mboundView2.setTextColor(itemAnalysisModeGetScoreColor);
            this.mboundView2.setVisibility(itemAnalysisModeVisibility);
            this.mboundView3.setVisibility(itemAnalysisModeVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTeacherComment);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalScore, itemTotalScoreText);
            this.totalScore.setTextColor(itemAnalysisModeTotalScoreColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): item.analysisMode branches
    flag mapping end*/
}
