/*
 * Binds a speaker cell made of two TextViews, the message content and the sender name. inflate
 * adds the cell layout's views into a caller-supplied parent and then binds that parent, so the
 * parent itself becomes the binding root. bind checks msgContent and then msgSenderName and throws
 * a NullPointerException naming the first one absent. The root is stored as a plain View with no
 * cast, so any view type can serve as root.
 */
package com.tencent.wemeet.module.historicalmeetings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.historicalmeetings.R;

public final class HistoricalSpeakerCellBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView msgContent;

    @NonNull
    public final TextView msgSenderName;

    private HistoricalSpeakerCellBinding(@NonNull View rootView, @NonNull TextView msgContent,
            @NonNull TextView msgSenderName) {
        this.rootView = rootView;
        this.msgContent = msgContent;
        this.msgSenderName = msgSenderName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoricalSpeakerCellBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is refused with a NullPointerException naming the argument before
        // inflation is attempted.
        if (parent == null) {
          throw new NullPointerException("parent");
        }

        // The View that inflate returns is discarded. bind searches parent for the two ids, so
        // views with those ids must end up under parent.
        inflater.inflate(R.layout.wm_historical_meeting_info_cell_speaker, parent);
        return bind(parent);
    }

    @NonNull
    public static HistoricalSpeakerCellBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported.
        int id;
        missingId: {
            id = R.id.msgContent;
            TextView msgContent = ViewBindings.findChildViewById(rootView, id);
            if (msgContent == null) {
                break missingId;
            }

            id = R.id.msgSenderName;
            TextView msgSenderName = ViewBindings.findChildViewById(rootView, id);
            if (msgSenderName == null) {
                break missingId;
            }

            return new HistoricalSpeakerCellBinding(rootView, msgContent, msgSenderName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
