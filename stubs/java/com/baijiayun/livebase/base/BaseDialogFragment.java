// Stand-in for the live-class SDK's dialog fragment base (the SDK core is not in the tree): shows
// the subclass's layout in a dialog, hands it a view query ($) and its arguments in init, and lets
// the subclass size the window and choose how it is cancelled.
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.baijiayun.bjyutils.query.QueryPlus;

public abstract class BaseDialogFragment extends DialogFragment {
    protected QueryPlus $;
    /** The context the fragment is attached to. */
    protected Context contextReference;
    /** The subclass's layout as shown in the dialog; null before the view is made. */
    protected View contentView;
    private int titleTextColor;
    private boolean crossShown;
    /** The presenter behind the dialog: unsubscribed and destroyed with the dialog. */
    private BasePresenter basePresenter;
    private boolean titleBarShown = true;
    private boolean editable;
    private CharSequence title;
    private CharSequence editText;
    private View.OnClickListener editClick;

    public abstract int getLayoutId();

    public abstract void init(Bundle savedInstanceState, Bundle arguments);

    /** Sizes and places the dialog's window; the default leaves it as the theme makes it. */
    protected void setWindowParams(WindowManager.LayoutParams params) {
    }

    /** The colour behind the content; the default is white. */
    public int getContentBackgroundColor() {
        return 0xFFFFFFFF;
    }

    /** Whether the dialog's window opens and closes with the theme's animation. */
    public boolean hasWindowAnim() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public boolean isCanceled() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextReference = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        $ = QueryPlus.with(view);
        contentView = view;
        view.setBackgroundColor(getContentBackgroundColor());
        setCancelable(isCanceled());
        init(savedInstanceState, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) return;
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        setWindowParams(params);
        if (!hasWindowAnim()) params.windowAnimations = 0;
        window.setAttributes(params);
        if (titleBarShown && title != null) dialog.setTitle(title);
        if (titleTextColor != 0) {
            android.widget.TextView titleView = window.getDecorView().findViewById(android.R.id.title);
            if (titleView != null) titleView.setTextColor(titleTextColor);
        }
        if (crossShown) {
            // the close cross: the user can always close the dialog
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    public void setBasePresenter(BasePresenter presenter) {
        this.basePresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (basePresenter != null) {
            basePresenter.unSubscribe();
            basePresenter.destroy();
            basePresenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        $ = null;
        contentView = null;
    }

    protected void hideTitleBar() {
        titleBarShown = false;
    }

    protected BaseDialogFragment title(CharSequence title) {
        this.title = title;
        Dialog dialog = getDialog();
        if (dialog != null && titleBarShown) dialog.setTitle(title);
        return this;
    }

    protected BaseDialogFragment setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    /** Gives the dialog a way to be closed by the user whatever isCanceled says. */
    protected BaseDialogFragment showCross() {
        this.crossShown = true;
        return this;
    }

    protected BaseDialogFragment editable(boolean editable) {
        this.editable = editable;
        return this;
    }

    protected boolean isEditable() {
        return editable;
    }

    /** The label of the title bar's edit action. */
    protected BaseDialogFragment editText(CharSequence text) {
        this.editText = text;
        return this;
    }

    /** What the title bar's edit action does. */
    protected BaseDialogFragment editClick(View.OnClickListener listener) {
        this.editClick = listener;
        return this;
    }

    /** Whether the view query is gone (before the view is made or after it is destroyed). */
    protected boolean isQueryPlusNull() {
        return $ == null;
    }

    protected BaseDialogFragment contentBackgroundColor(int color) {
        View view = getView();
        if (view != null) view.setBackgroundColor(color);
        return this;
    }

    /** Shows a short toast while the dialog's activity is alive. */
    public void showToast(String message) {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            com.baijiayun.bjyutils.toast.ToastCompat.showToastCenter(getContext(), message, android.widget.Toast.LENGTH_SHORT);
        }
    }
}
