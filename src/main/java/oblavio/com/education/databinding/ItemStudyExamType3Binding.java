package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundTextView;

import oblavio.com.education.R;

/**
 * Abstract holder for the eight views of item_study_exam_type3 that carry ids. The concrete class
 * casts each one out of the mapped view array.
 */
public abstract class ItemStudyExamType3Binding extends ViewDataBinding {

    public final RoundTextView eachRtv;
    public final LinearLayout line;
    public final TextView score;
    public final RoundTextView state;
    public final TextView subTitle;
    public final TextView title;
    public final TextView titleHolder;
    public final RoundTextView viewRtv;

    /**
     * The views arrive in field order, which differs from their slot order in the layout.
     * _localFieldCount is the number of observable fields tracked, and the shown subclass passes
     * 0.
     */
    protected ItemStudyExamType3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundTextView eachRtv
        , LinearLayout line
        , TextView score
        , RoundTextView state
        , TextView subTitle
        , TextView title
        , TextView titleHolder
        , RoundTextView viewRtv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eachRtv = eachRtv;
        this.line = line;
        this.score = score;
        this.state = state;
        this.subTitle = subTitle;
        this.title = title;
        this.titleHolder = titleHolder;
        this.viewRtv = viewRtv;
    }
    
    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater For inflating views.
     * @return The ItemStudyExamType3Binding.
     */
    @NonNull
    public static ItemStudyExamType3Binding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent registered through DataBindingUtil, which is null
        // if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater       For inflating views.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyExamType3Binding.
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyExamType3Binding inflate(LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        // With a null parent and attachToParent false, LayoutInflater cannot build layout params
        // for the root. The XML layout sizes on the root are therefore not applied until it is
        // added somewhere.
        return (ItemStudyExamType3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_exam_type3, null, false, bindingComponent);
    }
    
    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @return The ItemStudyExamType3Binding.
     */
    @NonNull
    public static ItemStudyExamType3Binding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout params be built. attachToParent decides
        // whether the root is also added to it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyExamType3Binding.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyExamType3Binding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent,
                                                            @Nullable Object bindingComponent) {
        // The binding is returned whether or not the root was attached. Read the root view from
        // the binding, not from the parent.
        return (ItemStudyExamType3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_exam_type3, parent, attachToParent, bindingComponent);
    }
    
    /**
     * Binds to the view.
     *
     * @param view Root view.
     * @return The ItemStudyExamType3Binding.
     */
    public static ItemStudyExamType3Binding bind(@NonNull View view) {
        // The view must be the root of an inflated item_study_exam_type3 layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Binds to the view.
     *
     * @param view           Root view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyExamType3Binding.
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static ItemStudyExamType3Binding bind(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to build for this view.
        return (ItemStudyExamType3Binding) bind(bindingComponent, view, R.layout.item_study_exam_type3);
    }
    
}
