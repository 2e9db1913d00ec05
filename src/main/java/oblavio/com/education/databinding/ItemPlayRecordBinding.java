/*
 * Pairs the four views of item_play_record with one nullable PlayRecordItem.File variable, stored
 * in mItem1 apart from the view field mItem. Callers inflate or bind through the static overloads,
 * then call setItem; the subclass copies the item's text into the title and desc views on its next
 * pass. getItem returns whatever was last set.
 */
package oblavio.com.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.roundview.RoundLinearLayout;

import oblavio.com.education.R;
import oblavio.com.education.model.PlayRecordItem;

public abstract class ItemPlayRecordBinding extends ViewDataBinding {

    @NonNull
    public final TextView desc;

    @NonNull
    public final RoundLinearLayout mItem;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView videopic;

    @Bindable
    protected PlayRecordItem.File mItem1;

    protected ItemPlayRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView desc, RoundLinearLayout mItem, TextView title, ImageView videopic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.mItem = mItem;
        this.title = title;
        this.videopic = videopic;
    }

    /**
     * The implementation stores the item, raises its dirty bit and schedules a rebind rather than
     * writing the views at once.
     */
    public abstract void setItem(@Nullable PlayRecordItem.File item);

    @Nullable
    public PlayRecordItem.File getItem() {
        // Null until setItem is first called.
        return mItem1;
    }

    @NonNull
    public static ItemPlayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Returns the binding created for item_play_record, with its views already mapped.
        return ViewDataBinding.<ItemPlayRecordBinding>inflateInternal(inflater, R.layout.item_play_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPlayRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlayRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemPlayRecordBinding>inflateInternal(inflater, R.layout.item_play_record, null, false, component);
    }

    public static ItemPlayRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlayRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_play_record layout.
        return (ItemPlayRecordBinding)bind(component, view, R.layout.item_play_record);
    }
}
