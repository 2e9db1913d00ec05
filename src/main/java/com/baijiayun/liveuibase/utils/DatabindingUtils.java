package com.baijiayun.liveuibase.utils;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.baijiayun.glide.Glide;

/**
 * Binding adapters of the room's lists: a user's avatar loaded into its image view.
 */
public class DatabindingUtils {
    @BindingAdapter("imageUrl")
    public static void loadImg(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
