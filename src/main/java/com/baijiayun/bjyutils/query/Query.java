/*
 * Wraps a root view and a current child view so chained calls can look up a child by id and change
 * it. id() replaces the current view with the result of rootView.findViewById. Each setter then
 * acts on that view and returns this. Until id() runs, or when the id is not found, the current
 * view is null and setters do nothing. Setters that need a subtype, such as text or image, also do
 * nothing when the view is of another type.
 */
package com.baijiayun.bjyutils.query;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

/**
 * @ClassName Query
 * @Description 针对项目里view的神级查找查询。使用如下
 *
 * Query.with(contentView)
 * .id(R.id.register).visible()
 *
 * .id(R.id.avatar).gone()
 *
 * .id(R.id.title).text("xxx")
 *
 * .id(R.id.content).text("xxx")
 *
 * .id(R.id.image).visible().image(R.drawable.xxx)
 *
 * .id(R.id.avatar).gone()
 *
 * .id(R.id.btn_login).text("xxx")
 * .enable(isEnable)
 * .clicked(view -> xxx);
 */
@Deprecated
public class Query {
    public final View rootView;

    protected View view;

    public Query(View rootView) {
        this.rootView = rootView;
    }

    public static Query with(View contentView) {
        return new Query(contentView);
    }

    /**
     * Returns void, so check and setSelected can only end a chain.
     */
    public void check(boolean check) {
        if (null != view && view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(check);
        }
    }

    public Query clicked(View.OnClickListener clicked) {
        if (null != view) {
            view.setOnClickListener(clicked);
        }
        return this;
    }

    public View contentView() {
        return rootView;
    }

    public Query enable(boolean enable) {
        if (null != view) {
            view.setEnabled(enable);
        }
        return this;
    }

    public Query gone() {
        if (null != view) {
            view.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Searches the whole root on every call; QueryPlus caches this lookup.
     */
    public Query id(int id) {
        view = rootView.findViewById(id);
        return this;
    }

    public Query image(int image) {
        if (null != view && view instanceof ImageView) {
            ((ImageView) view).setImageResource(image);
        }

        return this;
    }

    public Query invisible() {
        if (null != view) {
            view.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public void setSelected(boolean isSelected){
        if (view != null) {
            view.setSelected(isSelected);
        }
    }

    public Query text(CharSequence text) {
        if (null != view && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public Query text(@StringRes int text) {
        if (null != view && view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    /**
     * Unchecked cast to the caller's type: a mismatch throws ClassCastException where the result
     * is assigned, and a null current view returns null.
     */
    public <T extends View> T view() {
        return (T) view;
    }

    public Query visibility(int visibility) {
        if (null != view) {
            view.setVisibility(visibility);
        }
        return this;
    }

    public Query visible() {
        if (null != view) {
            view.setVisibility(View.VISIBLE);
        }

        return this;
    }
}
