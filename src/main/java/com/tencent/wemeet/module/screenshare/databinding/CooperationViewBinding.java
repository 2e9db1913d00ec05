/*
 * Binds the in-meeting whiteboard cooperation panel: undo and redo buttons in a top-left group, a
 * background view behind that group, and the whiteboard toolbar, all inside a ConstraintLayout
 * root. inflate() builds the tree and passes it to bind(). bind() resolves every child except the
 * container by id and throws NullPointerException naming the first absent one. Callers then use
 * the public fields, where containerLayout and root are the same view.
 */
package com.tencent.wemeet.module.screenshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.wemeet.module.screenshare.R;
import com.tencent.wemeet.module.screenshare.view.whiteboard.InMeetingWhiteBoardToolbar;

public final class CooperationViewBinding implements ViewBinding {
    /**
     * 重做
     */
    @NonNull
    public final ImageButton redoButton;

    /**
     * 撤销上一步
     */
    @NonNull
    public final ImageButton undoButton;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final InMeetingWhiteBoardToolbar toolbar;

    @NonNull
    public final View editBtnGroupBackground;

    @NonNull
    public final ConstraintLayout leftTopUndoRedoLayout;

    @NonNull
    private final ConstraintLayout root;

    private CooperationViewBinding(@NonNull ConstraintLayout root,
            @NonNull ImageButton redoButton, @NonNull ImageButton undoButton,
            @NonNull ConstraintLayout containerLayout, @NonNull InMeetingWhiteBoardToolbar toolbar,
            @NonNull View editBtnGroupBackground,
            @NonNull ConstraintLayout leftTopUndoRedoLayout) {
        this.root = root;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.containerLayout = containerLayout;
        this.toolbar = toolbar;
        this.editBtnGroupBackground = editBtnGroupBackground;
        this.leftTopUndoRedoLayout = leftTopUndoRedoLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public static CooperationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent only supplies layout params; attaching is then
        // done by hand below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.wm_panel_in_meeting_cooperation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CooperationViewBinding bind(@NonNull View rootView) {
        int id;
        // Each search first stores its id in id, so a break leaves the failing id ready for the
        // message after the block.
        missingId:
        {
            id = R.id.btnRedo;
            ImageButton redoButton = ViewBindings.findChildViewById(rootView, id);
            if (redoButton == null) {
                break missingId;
            }

            id = R.id.btnUndo;
            ImageButton undoButton = ViewBindings.findChildViewById(rootView, id);
            if (undoButton == null) {
                break missingId;
            }

            // A direct cast with no lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException instead of the missing-id exception.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = R.id.cooperationToolbar;
            InMeetingWhiteBoardToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.editBtnGroupBg;
            View editBtnGroupBackground = ViewBindings.findChildViewById(rootView, id);
            if (editBtnGroupBackground == null) {
                break missingId;
            }

            id = R.id.leftTopUndoRedo;
            ConstraintLayout leftTopUndoRedoLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftTopUndoRedoLayout == null) {
                break missingId;
            }

            // The root is cast again here; containerLayout and root end up referring to the same
            // view.
            return new CooperationViewBinding((ConstraintLayout) rootView, redoButton, undoButton,
                    containerLayout, toolbar, editBtnGroupBackground, leftTopUndoRedoLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
