package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coorchice.library.SuperTextView;
import com.github.library.widget.java.like.RxShineButton;

import oblavio.com.education.R;
import oblavio.com.education.model.StudyPostingItem;

/**
 * Binding for item_study_posting with one StudyPostingItem variable. It exposes the author and
 * flag views, and the like button, count and layout.
 */
public abstract class ItemStudyPostingBinding extends ViewDataBinding {
    public final TextView author;
    public final SuperTextView flag;
    public final RxShineButton mLikeBtn;
    public final TextView mLikeCount;
    public final LinearLayout mLikeLayout;

    /**
     * The views arrive in field order. _localFieldCount is the number of observable fields
     * tracked, and subclasses pass the count they watch.
     */
    protected ItemStudyPostingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView author
        , SuperTextView flag
        , RxShineButton mLikeBtn
        , TextView mLikeCount
        , LinearLayout mLikeLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.author = author;
        this.flag = flag;
        this.mLikeBtn = mLikeBtn;
        this.mLikeCount = mLikeCount;
        this.mLikeLayout = mLikeLayout;
    }

    @Bindable
    protected StudyPostingItem mItem;

    public StudyPostingItem getItem() {
        // Returns the last item given to setItem, which may be null.
        return mItem;
    }

    /**
     * Abstract because the subclass keeps the dirty flags and requests the rebind.
     */
    public abstract void setItem(@Nullable StudyPostingItem item);

    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater For inflating views.
     * @return The ItemStudyPostingBinding.
     */
    @NonNull
    public static ItemStudyPostingBinding inflate(LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil, which is null if none was
        // registered.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the binding, no root.
     *
     * @param inflater       For inflating views.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyPostingBinding.
     * @deprecated Use {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyPostingBinding inflate(LayoutInflater inflater,
                                                            @Nullable Object bindingComponent) {
        // With no parent, LayoutInflater cannot build the root's layout params. The XML sizes on
        // the root are not applied until it is added to a parent.
        return (ItemStudyPostingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_posting, null, false, bindingComponent);
    }

    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @return The ItemStudyPostingBinding.
     */
    @NonNull
    public static ItemStudyPostingBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the root's layout params be built, whether or not attachToParent
        // adds it.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view and obtains the binding, with group.
     *
     * @param inflater       For inflating views.
     * @param parent        The parent view to attach to.
     * @param attachToParent Whether to attach this view to its parent.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyPostingBinding.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    @NonNull
    public static ItemStudyPostingBinding inflate(LayoutInflater inflater,
                                                            ViewGroup parent, boolean attachToParent,
                                                            @Nullable Object bindingComponent) {
        // Returns the binding either way. Take the root from the binding rather than from the
        // parent.
        return (ItemStudyPostingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_study_posting, parent, attachToParent, bindingComponent);
    }

    /**
     * Binds to the view.
     *
     * @param view Root view.
     * @return The ItemStudyPostingBinding.
     */
    public static ItemStudyPostingBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_study_posting layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds to the view.
     *
     * @param view           Root view.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The ItemStudyPostingBinding.
     * @deprecated Use {@link #bind(View)}.
     */
    @Deprecated
    public static ItemStudyPostingBinding bind(@NonNull View view,
                                                         @Nullable Object bindingComponent) {
        // The layout id tells the base class which binding to build for this view.
        return (ItemStudyPostingBinding) bind(bindingComponent, view, R.layout.item_study_posting);
    }

}
