/*
 * Gives typed access to a transcription control view and four of its children: an icon image, a
 * second image, a red-dot view and a text label. bind is the only way to build an instance. It
 * finds each child by ID and fails on the first one absent. Only after that does it cast the root
 * to TranscriptionControlIconView, so a root of the wrong type throws ClassCastException after all
 * four lookups succeed.
 */
package com.tencent.wemeet.module.caption.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.components.reddot.CommonRedDotView;
import com.tencent.wemeet.module.caption.R;
import com.tencent.wemeet.module.caption.view.TranscriptionControlIconView;

public final class TranscriptionControlIconBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, and getRoot hands it back unchanged.
     */
    @NonNull
    private final TranscriptionControlIconView rootView;

    @NonNull
    public final ImageView transcriptionIcon;

    @NonNull
    public final ImageView newIcon;

    @NonNull
    public final CommonRedDotView transcriptionRedDot;

    @NonNull
    public final TextView transcriptionText;

    /**
     * The constructor is private, so every instance comes from bind with all four child references
     * already checked non-null.
     */
    private TranscriptionControlIconBinding(@NonNull TranscriptionControlIconView rootView,
                                            @NonNull ImageView transcriptionIcon, @NonNull ImageView newIcon,
                                            @NonNull CommonRedDotView transcriptionRedDot,
                                            @NonNull TextView transcriptionText) {
        this.rootView = rootView;
        this.transcriptionIcon = transcriptionIcon;
        this.newIcon = newIcon;
        this.transcriptionRedDot = transcriptionRedDot;
        this.transcriptionText = transcriptionText;
    }

    @Override
    @NonNull
    public TranscriptionControlIconView getRoot() {
        return rootView;
    }

    @NonNull
    public static TranscriptionControlIconBinding bind(@NonNull View rootView) {
        // Break out on the first missing child so its ID can be reported.
        int id;
        // Lookup order is ivTranscription, newIcon, transcriptionRedDot, tvTranscription. If the
        // first two exist but the red dot does not, id still holds R.id.transcriptionRedDot when
        // control leaves the block, and tvTranscription is never searched.
        missingId: {
            id = R.id.ivTranscription;
            ImageView transcriptionIcon = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionIcon == null) {
                break missingId;
            }

            id = R.id.newIcon;
            ImageView newIcon = ViewBindings.findChildViewById(rootView, id);
            if (newIcon == null) {
                break missingId;
            }

            id = R.id.transcriptionRedDot;
            CommonRedDotView transcriptionRedDot = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionRedDot == null) {
                break missingId;
            }

            id = R.id.tvTranscription;
            TextView transcriptionText = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionText == null) {
                break missingId;
            }

            return new TranscriptionControlIconBinding((TranscriptionControlIconView) rootView, transcriptionIcon,
                    newIcon, transcriptionRedDot, transcriptionText);
        }
        // Only a break reaches this point. getResourceName turns the int ID into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
