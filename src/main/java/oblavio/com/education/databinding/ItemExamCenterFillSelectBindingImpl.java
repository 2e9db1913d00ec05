/*
 * Concrete binding for the fill-in question card. It resolves fourteen view slots and renders the
 * bound item into them. setItem stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later copies and clears the flags under the lock and
 * reads scores, teacher comment and the analysis flag from the item. It then pushes formatted
 * text, colours and visibility to the views, with the analysis flag deciding which group is shown.
 */
package oblavio.com.education.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import oblavio.com.education.R;

public class ItemExamCenterFillSelectBindingImpl extends ItemExamCenterFillSelectBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 8 to 13; slots 0 to 7 hold the root and the views written by
        // expressions or reached as includes.
        sViewsWithIds.put(R.id.flag, 8);
        sViewsWithIds.put(R.id.content, 9);
        sViewsWithIds.put(R.id.checkAttachments, 10);
        sViewsWithIds.put(R.id.youAnswer, 11);
        sViewsWithIds.put(R.id.rightAnswer, 12);
        sViewsWithIds.put(R.id.answerAnalytics, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Optional nested bindings for slots 6 and 7; each is built only when mapBindings found a view
     * in that slot, otherwise it stays null.
     */
    @Nullable
    private final ItemExamCenterFillItemBinding mboundView3;
    @Nullable
    private final ItemExamCenterFillItemBinding mboundView31;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemExamCenterFillSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots, one past the highest index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemExamCenterFillSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (com.coorchice.library.SuperTextView) bindings[8]
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (oblavio.com.education.utils.exam.ExamCenterRichView) bindings[11]
            );
        // Clears the marker tags on each view that an expression writes to, then stores this
        // binding on the root.
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = bindings[6] != null ? ItemExamCenterFillItemBinding.bind((android.view.View) bindings[6]) : null;
        this.mboundView31 = bindings[7] != null ? ItemExamCenterFillItemBinding.bind((android.view.View) bindings[7]) : null;
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.totalScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass; executeBindings treats it like a changed item
                // because it tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero bit counts as pending, including the 0x2 set by the constructor's
                // invalidateAll.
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
            setItem((oblavio.com.education.model.StudyExamCenterItem.Fill) variable);
        }
        else {
            // Returns false for any other id and leaves mItem untouched.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable oblavio.com.education.model.StudyExamCenterItem.Fill Item) {
        // The item is stored outside the lock and bit 0x1 is then set under it.
        // notifyPropertyChanged(5) tells listeners about the item property before the rebind is
        // queued.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a setItem that arrives during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every view in this pass uses the same item.
        oblavio.com.education.model.StudyExamCenterItem.Fill item = mItem;
        java.lang.String itemGetScore = null;
        java.lang.String itemTeacherCommentJavaLangObjectNullItemTeacherComment = null;
        java.lang.String javaLangStringFormatRStringMyStudyExamCenterTitleScoreItemTotalScore = null;
        java.lang.String javaLangStringFormatRStringMyStudyExamCenterTitleGetScoreItemGetScore = null;
        int contentLayoutAnalysisModeViewGONEViewVISIBLE = 0;
        int analysisModeInt0View0 = 0;
        boolean analysisMode = false;
        java.lang.String itemTeacherComment = null;
        int studyExamBlackTotalScoreAndroidColorColor = 0;
        java.lang.String itemTotalScore = null;
        int analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor = 0;

        // Runs when either the item bit 0x1 or the full-rebind bit 0x2 is set; for example, a new
        // binding whose item is then set holds 0x3 and does one pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, analysisMode stays false, so the card keeps its normal layout
                // with empty scores, and the teacher comment becomes an empty string below.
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
                else {
                    // without an item the scores are formatted as empty
                    itemGetScore = "";
                    itemTotalScore = "";
                }
            if((dirtyFlags & 0x3L) != 0) {
                // read (item != null) ? (item.getTeacherComment()) : ("")
                itemTeacherCommentJavaLangObjectNullItemTeacherComment = (item != null) ? itemTeacherComment : "";
            }
            // Analysis mode hides the answer layout: true gives GONE and false gives VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                // read (item.getAnalysisMode()) ? (View.GONE) : (View.VISIBLE)
                contentLayoutAnalysisModeViewGONEViewVISIBLE = ((analysisMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(analysisMode) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // read (item.getAnalysisMode()) ? (View.VISIBLE) : (View.GONE)
                analysisModeInt0View0 = ((analysisMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read String.format(view.getResources().getString(R.string.my_study_exam_center_title_get_score), item.getGetScore())
                javaLangStringFormatRStringMyStudyExamCenterTitleGetScoreItemGetScore = java.lang.String.format(mboundView2.getResources().getString(R.string.my_study_exam_center_title_get_score), itemGetScore);
            // Gained-score text is red in analysis mode and black otherwise; the colour is
            // resolved against mboundView2's resources.
            if((dirtyFlags & 0x3L) != 0) {
                if(analysisMode) {
                    // read (view.getColor(R.color.study_exam_red))
                    analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor = getColorFromResource(mboundView2, R.color.study_exam_red);
                }
                else {
                    // read (view.getColor(R.color.study_exam_black))
                    analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor = getColorFromResource(mboundView2, R.color.study_exam_black);
                }
            }
            // Total score follows the same red-or-black rule, resolved against the totalScore
            // view.
            if((dirtyFlags & 0x3L) != 0) {
                // read (item.getAnalysisMode()) ? (view.getColor(R.color.study_exam_red)) : (view.getColor(R.color.study_exam_black))
                studyExamBlackTotalScoreAndroidColorColor = ((analysisMode) ? (getColorFromResource(totalScore, R.color.study_exam_red)) : (getColorFromResource(totalScore, R.color.study_exam_black)));
            }
                // read String.format(view.getResources().getString(R.string.my_study_exam_center_title_score), item.getTotalScore())
                javaLangStringFormatRStringMyStudyExamCenterTitleScoreItemTotalScore = java.lang.String.format(totalScore.getResources().getString(R.string.my_study_exam_center_title_score), itemTotalScore);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written only under the same mask test, so a pass with no pending bits
            // changes nothing.
            this.contentLayout.setVisibility(contentLayoutAnalysisModeViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, javaLangStringFormatRStringMyStudyExamCenterTitleGetScoreItemGetScore);
            this.mboundView2.setTextColor(analysisModeMboundView2AndroidColorRedMboundView2AndroidColorColor);
            // The gained score and the comment row appear only in analysis mode, the reverse of
            // contentLayout; for example, analysisMode true gives contentLayout GONE and both of
            // these VISIBLE.
            this.mboundView2.setVisibility(analysisModeInt0View0);
            this.mboundView4.setVisibility(analysisModeInt0View0);
            // Teacher comment, or an empty string when no item is bound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemTeacherCommentJavaLangObjectNullItemTeacherComment);
            // The total score is inserted into the score string resource through String.format.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalScore, javaLangStringFormatRStringMyStudyExamCenterTitleScoreItemTotalScore);
            this.totalScore.setTextColor(studyExamBlackTotalScoreAndroidColorColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
