/*
 * Holds the ten views of item_practice_cast together with one nullable PracticeCastItem variable.
 * The root is the RoundLinearLayout contentLayout. Eight of the other views are TextViews that the
 * subclass fills from the item, and one is a Guideline. Callers inflate or bind through the static
 * overloads, then call setItem, and the next rebind pass writes the item's fields into the text
 * views. getItem returns the last item set, or null before the first call.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.PracticeCastItem;

public abstract class ItemPracticeCastBinding extends ViewDataBinding {

    @NonNull
    public final TextView castName;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final RoundLinearLayout contentLayout;

    @NonNull
    public final TextView jobName;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView place;

    @NonNull
    public final TextView requireDay;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView totalDay;

    /**
     * Only positions other views; no item field is ever written to it.
     */
    @NonNull
    public final Guideline v1;

    @Bindable
    protected PracticeCastItem mItem;

    /**
     * Stores the views passed in by the subclass; contentLayout is also the binding's root view.
     */
    protected ItemPracticeCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView castName, TextView companyName, RoundLinearLayout contentLayout,
        TextView jobName, TextView money, TextView place, TextView requireDay, TextView time,
        TextView totalDay, Guideline v1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.castName = castName;
        this.companyName = companyName;
        this.contentLayout = contentLayout;
        this.jobName = jobName;
        this.money = money;
        this.place = place;
        this.requireDay = requireDay;
        this.time = time;
        this.totalDay = totalDay;
        this.v1 = v1;
    }

    /**
     * The implementation stores the item, raises its dirty bit and schedules a rebind.
     */
    public abstract void setItem(@Nullable PracticeCastItem item);

    @Nullable
    public PracticeCastItem getItem() {
        return mItem;
    }

    @NonNull
    public static ItemPracticeCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the parent only lends layout parameters to the inflated root.
        return ViewDataBinding.<ItemPracticeCastBinding>inflateInternal(inflater, R.layout.item_practice_cast, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPracticeCastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPracticeCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no parent; the caller must add it to a container.
        return ViewDataBinding.<ItemPracticeCastBinding>inflateInternal(inflater, R.layout.item_practice_cast, null, false, component);
    }

    public static ItemPracticeCastBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPracticeCastBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_practice_cast layout, or the cast to this type
        // fails.
        return (ItemPracticeCastBinding)bind(component, view, R.layout.item_practice_cast);
    }
}
