/*
 * Loads images by URL through Glide for display in a TextView. Each call returns a placeholder
 * drawable at once and fills it when the load completes, then sets the TextView's text again so it
 * redraws. URLs ending in the GIF suffix get an animated wrapper, whose frame invalidations pass
 * from the GifDrawable to the wrapper to this parser and then to the TextView. Other URLs become a
 * scaled bitmap. onDestroy clears the TextView so that loads finishing later are dropped.
 */
package com.baijiayun.livebase.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baijiayun.glide.Glide;
import com.baijiayun.glide.load.resource.gif.GifDrawable;
import com.baijiayun.glide.request.target.SimpleTarget;
import com.baijiayun.glide.request.transition.Transition;

public class URLImageParser implements Drawable.Callback {

    /**
     * Cleared by onDestroy; both load callbacks and invalidateDrawable check it for null before
     * touching the view.
     */
    public TextView textView;
    public float bitmapScale = 1.6f;
    public final float maxWidth;
    /**
     * GIFs are drawn as a square whose side is maxWidth times this factor.
     */
    public float gifScale = 1.8f;
    public static final String GIF_SUFFIX = ".gif";

    public URLImageParser(TextView textView, float maxWidth) {
        this.textView = textView;
        this.maxWidth = maxWidth;
    }

    /**
     * Targets a width of scale times bitmapScale and keeps the aspect ratio: a 200x100 bitmap with
     * scale 100 targets 160 wide, so the height is 160*100/200 = 80 and both matrix factors are
     * 0.8.
     */
    public final Bitmap scaleBitmap(Bitmap bm, float scale) {
        int initialWidth = bm.getWidth(), initialHeight = bm.getHeight();
        float scaleWidth = scale * bitmapScale;
        float scaleHeight = scaleWidth * initialHeight / initialWidth;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth / initialWidth, scaleHeight / initialHeight);
        // "RECREATE" THE NEW BITMAP
        return Bitmap.createBitmap(bm, 0, 0, initialWidth, initialHeight, matrix, true);
    }

    /**
     * The drawable is empty until Glide delivers the image. The suffix check is case-sensitive, so
     * a URL ending in upper-case .GIF takes the bitmap path. url must not be null.
     */
    public Drawable getDrawable(String url) {
        if (url.endsWith(GIF_SUFFIX)) {
            final GlideGifDrawable back = new GlideGifDrawable();
            Glide.with(textView.getContext())
                    .asGif()
                    .load(url)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            if (textView == null) {
                                return;
                            }
                            // The bounds are square regardless of the GIF's own shape: maxWidth
                            // 100 gives 180x180. They are set on both the inner GifDrawable and
                            // the wrapper.
                            Rect rect = new Rect(0, 0, (int) (maxWidth * gifScale),
                                    (int) (maxWidth * gifScale));
                            resource.setBounds(rect);
                            back.setBounds(rect);
                            back.setDrawable(resource);
                            // Frame invalidations reach invalidateDrawable below; setDrawable
                            // already made the wrapper the GifDrawable's callback.
                            back.setCallback(URLImageParser.this);
                            // Glide treats -1 as looping forever.
                            resource.setLoopCount(-1);
                            resource.start();
                            textView.invalidate();
                            // Setting the same text again makes the TextView lay out its content
                            // anew, so the drawable's new size is used; invalidate alone only
                            // repaints.
                            textView.setText(textView.getText());
                        }
                    });
            return back;
        } else {
            final URLDrawable back = new URLDrawable();
            Glide.with(textView.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    if (textView == null) {
                        return;
                    }
                    // maxWidth is the scale here, so the width becomes maxWidth * bitmapScale.
                    back.bitmap = scaleBitmap(bitmap, maxWidth);
                    back.setBounds(0, 0, back.bitmap.getWidth(), back.bitmap.getHeight());
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            });
            // the returned drawable is filled with the scaled image once it has loaded
            return back;
        }
    }

    /**
     * BitmapDrawable created without a bitmap of its own. It paints the loaded bitmap at the
     * origin with its paint, and draws nothing of it while bitmap is null.
     */
    public static class URLDrawable extends BitmapDrawable {
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);

            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    /**
     * Placeholder that the caller holds while the GIF loads. Drawing, alpha and colour filter go
     * to the wrapped GifDrawable once it is set, and do nothing before that.
     */
    public static class GlideGifDrawable extends Drawable implements Drawable.Callback {
        public GifDrawable gifDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (gifDrawable != null) {
                gifDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (gifDrawable != null) {
                gifDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (gifDrawable != null) {
                gifDrawable.setColorFilter(colorFilter);
            }

        }

        @Override
        public int getOpacity() {
            if (gifDrawable != null) {
                return gifDrawable.getOpacity();
            }
            return 0;
        }

        /**
         * The inner GifDrawable's callback is this wrapper, so its redraw requests are passed on
         * to the wrapper's own callback, the parser.
         */
        @Override
        public void invalidateDrawable(Drawable who) {
            if (getCallback() != null) {
                getCallback().invalidateDrawable(who);
            }
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            if (getCallback() != null) {
                getCallback().scheduleDrawable(who, what, when);
            }
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            if (getCallback() != null) {
                getCallback().unscheduleDrawable(who, what);
            }
        }

        public void onDestroy() {
            if (gifDrawable != null) {
                gifDrawable.setLoopCount(0);
                gifDrawable.stop();
            }
        }

        /**
         * Detaches any earlier GIF so its frames no longer reach this wrapper. The argument must
         * not be null.
         */
        public void setDrawable(GifDrawable gifDrawable) {
            if (this.gifDrawable != null) {
                this.gifDrawable.setCallback(null);
            }
            gifDrawable.setCallback(this);
            this.gifDrawable = gifDrawable;
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        if (textView != null) {
            textView.invalidate();
        }

    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

    }

    /**
     * Only drops the TextView reference, so pending loads return early. Stopping a GIF is done by
     * the wrapper's onDestroy.
     */
    public void onDestroy() {
        textView = null;
    }
}
