/*
 * Binds the two text cells of a media-info table row layout, a name and a value, to typed fields,
 * either from an existing TableRow or by inflating the layout and binding the result.
 */
package com.baijiayun.videoplayer.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baijiayun.videoplayer.ui.R;

public final class BjyPbTableMediaInfoRow1Binding implements ViewBinding {

    @NonNull
    public final TableRow root;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView value;

    public BjyPbTableMediaInfoRow1Binding(@NonNull TableRow root, @NonNull TextView name, @NonNull TextView value) {
        this.root = root;
        this.name = name;
        this.value = value;
    }

    @NonNull
    public static BjyPbTableMediaInfoRow1Binding bind(@NonNull View root) {
        // id is reassigned before each lookup, so when a view is missing the exception names the
        // ID whose lookup failed. For example, it names value when name was found.
        int id = R.id.name;
        TextView name = ViewBindings.findChildViewById(root, id);
        if (name != null) {
            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(root, id);
            if (value != null) {
                // The root is cast without a check, so a view that is not a TableRow fails here
                // with ClassCastException.
                return new BjyPbTableMediaInfoRow1Binding((TableRow) root, name, value);
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static BjyPbTableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater) {
        return BjyPbTableMediaInfoRow1Binding.inflate(inflater, null, false);
    }

    @NonNull
    public static BjyPbTableMediaInfoRow1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards; when attachToParent is true,
        // parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.bjy_pb_table_media_info_row1, parent, false);
        if (attachToParent) parent.addView(view);
        return BjyPbTableMediaInfoRow1Binding.bind(view);
    }

    @NonNull
    @Override
    public TableRow getRoot() {
        return root;
    }
}
