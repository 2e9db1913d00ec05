/*
 * A text view styled for subtitles. The shorter constructors chain into the three-argument one, so
 * the centring, white text and shadow apply whether it is built in code or inflated from XML.
 */
package com.baijiayun.videoplayer.ui.subtitle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The playback controller's subtitle line: white text with a dark shadow, centred over the video.
 */
public class SubtitleView extends AppCompatTextView {
    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // A radius of 2 with an offset of 1 right and 1 down, in pixels, keeps white text readable
        // over bright video.
        setShadowLayer(2f, 1f, 1f, Color.BLACK);
    }
}
