package com.baijiayun.liveuibase.utils;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.baijiayun.glide.Glide;
import com.baijiayun.livebase.widgets.view.RoundImageView;

/**
 * Binding adapters of the room's lists: a user's avatar loaded into its image view, and its circle colour.
 */
public class DatabindingUtils {
    @BindingAdapter("imageUrl")
    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Gives an avatar the circle colour of its user's number (see ColorUtil.getColor). */
    @BindingAdapter("circleBackgroundByUserNumber")
    public static void setCircleBackgroundByUserNumber(RoundImageView imageView, String number) {
        imageView.setCircleBackgroundColor(Color.HSVToColor(ColorUtil.getColor(number)));
    }
}
