package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.liveuibase.R;

/**
 * A window of the room screen with a title bar over its content. Subclasses fill
 * clContentContainer in onCreateContentView, which runs while the window's view is built (from
 * BaseWindow's constructor, before the subclass's own constructor body).
 */
public abstract class BaseTitleWindow extends BaseWindow {

    protected TextView tvTitle;
    protected ViewGroup clContentContainer;

    public BaseTitleWindow(Context context) {
        super(context);
    }

    public abstract void onCreateContentView(Context context);

    @Override
    public View onCreateView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.bjy_base_window_titled, null);
        LayoutInflater.from(context).inflate(R.layout.layout_window_top, (ViewGroup) root.findViewById(R.id.window_titled_top_container));
        tvTitle = root.findViewById(R.id.window_titled_title);
        clContentContainer = root.findViewById(R.id.window_titled_content);
        onCreateContentView(context);
        return root;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
