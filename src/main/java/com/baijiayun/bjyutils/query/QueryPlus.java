/*
 * Extends Query with a per-instance cache of id lookups and extra setters for backgrounds, colors,
 * bitmaps, URL images and a click stream. id() fills the SparseArray refCache on a miss and reuses
 * the stored view on a hit, so repeated ids skip findViewById. The with factory and the text
 * overrides return QueryPlus so QueryPlus-only calls can follow them in a chain.
 */
package com.baijiayun.bjyutils.query;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.baijiayun.bjyutils.kt.UtilsKt;
import com.baijiayun.glide.Glide;

import io.reactivex.Observable;

/**
 * @ClassName QueryPlus
 * @Description 针对项目里view的神级查找查询。使用如下
 * <p>
 * with(contentView)
 * .id(R.id.register).visible()
 * <p>
 * .id(R.id.avatar).gone()
 * <p>
 * .id(R.id.title).text("xxx")
 * <p>
 * .id(R.id.content).text("xxx")
 * <p>
 * .id(R.id.image).visible().image(R.drawable.xxx)
 * <p>
 * .id(R.id.avatar).gone()
 * <p>
 * .id(R.id.btn_login).text("xxx")
 * .enable(isEnable)
 * .clicked(view -> xxx);
 */
@SuppressWarnings("all")
@Deprecated
public class QueryPlus extends Query {


    public static QueryPlus with(View contentView) {
        return new QueryPlus(contentView);
    }

    /**
     * Maps a view id to the view found under rootView. Entries are never checked against the
     * current hierarchy, so clearRefCache must be called after rootView's children are replaced.
     */
    public SparseArray<View> refCache;

    public QueryPlus(View rootView) {
        super(rootView);
        refCache = new SparseArray<>();
    }

    /**
     * Unlike the Query setters, both background methods require a current view and throw
     * NullPointerException without one.
     */
    public QueryPlus background(@ColorInt int color) {
        view.setBackgroundColor(color);
        return this;
    }

    public QueryPlus background(Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
        return this;
    }

    public void clearRefCache() {
        refCache.clear();
    }

    /**
     * Throws at once when no view is selected instead of returning a stream.
     */
    public Observable<Integer> clicks() {
        if (view == null) {
            throw new NullPointerException("view == null");
        }

        return UtilsKt.clicks(view);
    }

    public QueryPlus image(Context context, String url) {
        if (view instanceof ImageView) {
            Glide.with(context).load(url).into(((ImageView) view));
        }
        return this;
    }

    public QueryPlus setBitmap(Bitmap bitmap) {
        if (null != view && view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        }
        return this;
    }

    public QueryPlus setTextColor(@ColorInt int color) {
        if (null != view && view instanceof TextView) {
            if (contentView().getContext() != null) {
                ((TextView) view).setTextColor(color);
            }
        }
        return this;
    }

    public QueryPlus textColor(@ColorRes int color) {
        if (null != view && view instanceof TextView) {
            if (contentView().getContext() != null) {
                ((TextView) view).setTextColor(ContextCompat.getColor(contentView().getContext(), color));
            }
        }
        return this;
    }

    @Override
    public QueryPlus id(int id) {
        View cache = null;
        // A miss stores whatever super.id found, including null. Because get returns null for such
        // an entry, an unknown id is searched again on each call.
        if ((cache = refCache.get(id)) == null) {
            super.id(id);
            refCache.put(id, super.view());
            return this;
        } else {
            view = cache;
            return this;
        }
    }

    @Override
    public QueryPlus text(CharSequence text) {
        super.text(text);
        return this;
    }

    @Override
    public QueryPlus text(@StringRes int text) {
        // Resolves the string through the root view's context and sets it as a CharSequence.
        if (null != view && view instanceof TextView) {
            if (contentView().getContext() != null) {
                ((TextView) view).setText(contentView().getContext().getString(text));
            }
        }
        return this;
    }
}
