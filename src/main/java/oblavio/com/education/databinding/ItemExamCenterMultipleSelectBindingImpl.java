/*
 * Concrete binding for the multiple-choice question card. It resolves twelve view slots and
 * renders the bound item into them. setItem stores the item and sets dirty bit 0x1, invalidateAll
 * sets bit 0x2, and both ask for a rebind. executeBindings then takes and clears the flags under
 * the lock and reads the item's scores, teacher comment and analysis flag. It writes formatted
 * score text, red or black colours, visibility and the comment to the views.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import oblavio.com.education.R;

public class ItemExamCenterMultipleSelectBindingImpl extends ItemExamCenterMultipleSelectBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids occupy slots 5 to 11; slots 0 to 4 are the root and the views written by
        // expressions.
        sViewsWithIds.put(R.id.flag, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.checkAttachments, 7);
        sViewsWithIds.put(R.id.contentLayout, 8);
        sViewsWithIds.put(R.id.youAnswer, 9);
        sViewsWithIds.put(R.id.rightAnswer, 10);
        sViewsWithIds.put(R.id.answerAnalytics, 11);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Row whose visibility follows analysis mode together with mboundView2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemExamCenterMultipleSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots, one past the highest index, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemExamCenterMultipleSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Marker tags are cleared on each view that an expression writes to before the root is
        // tagged with this binding.
        this.totalScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings
                // accepts as a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x2 set by the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the id of the "item" variable
        if (5 == variableId) {
            setItem((oblavio.com.education.model.StudyExamCenterItem.Multiple) variable);
        }
        else {
            // Other ids are refused with false and do not touch mItem.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.StudyExamCenterItem.Multiple Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property id 5, the same id that setVariable checks.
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
            // Taking and zeroing the flags in one locked block means that a setItem during the
            // pass leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Captured once, so the whole pass reads one item.
        oblavio.com.education.model.StudyExamCenterItem.Multiple item = mItem;
        java.lang.String itemGetScore = null;
        java.lang.String javaLangStringFormatRStringMyStudyExamCenterTitleScoreItemTotalScore = null;
        java.lang.String javaLangStringFormatRStringMyStudyExamCenterTitleGetScoreItemGetScore = null;
        int analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor = 0;
        java.lang.String itemTeacherComment = null;
        int analysisModeTotalScoreAndroidColorColor = 0;
        int analysisModeTotalScoreAndroidColorColorTotalScore = 0;
        java.lang.String itemTotalScore = null;
        boolean analysisMode = false;

        // Either bit 0x1 or bit 0x2 triggers recomputation; with neither set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, the locals keep their defaults: analysisMode false, and the
                // scores and comment null.
                if (item != null) {
                    // read item.getGetScore()
                    itemGetScore = item.getGetScore();
                    // read item.getTeacherComment()
                    itemTeacherComment = item.getTeacherComment();
                    // read item.getTotalScore()
                    itemTotalScore = item.getTotalScore();
                    // read item.getAnalysisMode()
                    analysisMode = item.getAnalysisMode();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(analysisMode) {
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
                // read String.format(mboundView2.getResources().getString(R.string.my_study_exam_center_title_get_score), item.getGetScore())
                javaLangStringFormatRStringMyStudyExamCenterTitleGetScoreItemGetScore = java.lang.String.format(mboundView2.getResources().getString(R.string.my_study_exam_center_title_get_score), itemGetScore);
            // Gained-score text is red in analysis mode and black otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(analysisMode) {
                    // read (mboundView2.getColor(R.color.study_exam_red))
                    analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor = getColorFromResource(mboundView2, R.color.study_exam_red);
                }
                else {
                    // read (mboundView2.getColor(R.color.study_exam_black))
                    analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor = getColorFromResource(mboundView2, R.color.study_exam_black);
                }
            }

                // read String.format(totalScore.getResources().getString(R.string.my_study_exam_center_title_score), item.getTotalScore())
                javaLangStringFormatRStringMyStudyExamCenterTitleScoreItemTotalScore = java.lang.String.format(totalScore.getResources().getString(R.string.my_study_exam_center_title_score), itemTotalScore);
            // Visibility shared by mboundView2 and mboundView3: VISIBLE in analysis mode, GONE
            // otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                // read (item.getAnalysisMode()) ? (View.VISIBLE) : (View.GONE)
                analysisModeTotalScoreAndroidColorColor = ((analysisMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Total score uses the same red-or-black choice, resolved against totalScore's
            // resources.
            if((dirtyFlags & 0x3L) != 0) {
                if(analysisMode) {
                    // read (totalScore.getColor(R.color.study_exam_red))
                    analysisModeTotalScoreAndroidColorColorTotalScore = getColorFromResource(totalScore, R.color.study_exam_red);
                }
                else {
                    // read (totalScore.getColor(R.color.study_exam_black))
                    analysisModeTotalScoreAndroidColorColorTotalScore = getColorFromResource(totalScore, R.color.study_exam_black);
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringFormatRStringMyStudyExamCenterTitleGetScoreItemGetScore);
            this.mboundView2.setTextColor(analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor);
            // The gained-score text and its row appear only in analysis mode; for example,
            // analysisMode false hides both, while totalScore still gets its text, now in black.
            this.mboundView2.setVisibility(analysisModeTotalScoreAndroidColorColor);
            this.mboundView3.setVisibility(analysisModeTotalScoreAndroidColorColor);
            // The teacher comment is passed through as read, so it is null when no item is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTeacherComment);
            // The total score is placed into the score string resource through String.format.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalScore, javaLangStringFormatRStringMyStudyExamCenterTitleScoreItemTotalScore);
            this.totalScore.setTextColor(analysisModeTotalScoreAndroidColorColorTotalScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
