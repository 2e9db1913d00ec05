/*
 * Computes a video view's measured size from the parent's measure specs, the video size, sample
 * aspect ratio, rotation and an aspect-ratio mode. Callers set those inputs, call measure, then
 * read getMeasuredWidth and getMeasuredHeight. Results change only when measure runs again. The
 * view is referenced weakly, so the helper does not keep it alive.
 */
package com.baijiayun.blive.player;

import android.view.View;

import java.lang.ref.WeakReference;

final class MeasureHelper {
    /**
     * getView returns null once the view has been garbage collected.
     */
    private WeakReference<View> viewRef;

    private int videoWidth;
    private int videoHeight;
    private int measuredWidth;
    private int measuredHeight;

    /**
     * Modes 0, 4 and 5 fit the video inside the bounds, with 4 and 5 forcing 16:9 and 4:3. Mode 1
     * fills the bounds and overflows one side. Mode 3 keeps the specs unchanged. Any other value
     * fits without exceeding the video's own size.
     */
    private int aspectRatioMode = 0;
    /**
     * Used only when both parts are positive, and only in modes that derive the ratio from the
     * video size.
     */
    private int sarNum;
    private int sarDen;
    /**
     * Only 90 and 270 have an effect; both swap the axes.
     */
    private int orientation;

    public MeasureHelper(View view) {
        viewRef = new WeakReference<>(view);
    }

    public View getView() {
        if (viewRef == null)
            return null;
        return viewRef.get();
    }

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public void setAspectRatioMode(int mode) {
        aspectRatioMode = mode;
    }

    public void setSampleAspectRatio(int num, int den) {
        sarNum = num;
        sarDen = den;
    }

    public void setOrientation(int degree) {
        orientation = degree;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;

        // For a quarter turn the specs are swapped so the video is measured in its unrotated
        // frame. The results stay in that swapped frame.
        if (orientation == 90 || orientation == 270) {
            int temp = widthSpec;
            widthSpec = heightSpec;
            heightSpec = temp;
        }

        // View.getDefaultSize gives the video dimension for UNSPECIFIED and the spec size for
        // AT_MOST or EXACTLY. These sizes stand when the video size is still unknown.
        int width = View.getDefaultSize(videoWidth, widthSpec);
        int height = View.getDefaultSize(videoHeight, heightSpec);

        if (aspectRatioMode != 3) {
            if (videoWidth > 0 && videoHeight > 0) {
                int widthSpecMode = View.MeasureSpec.getMode(widthSpec);
                int widthSpecSize = View.MeasureSpec.getSize(widthSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightSpec);
                int heightSpecSize = View.MeasureSpec.getSize(heightSpec);

                if (widthSpecMode == View.MeasureSpec.AT_MOST &&
                        heightSpecMode == View.MeasureSpec.AT_MOST) {
                    float specAspectRatio = (float) widthSpecSize / (float) heightSpecSize;
                    float displayAspectRatio = 0;
                    switch (aspectRatioMode) {
                        case 4:
                            // 16:9
                            displayAspectRatio = ((orientation == 90 || orientation == 270) ?
                                    9.0f / 16.0f : 16.0f / 9.0f);
                            break;
                        case 5:
                            // 4:3
                            displayAspectRatio = ((orientation == 90 || orientation == 270) ?
                                    3.0f / 4.0f : 4.0f / 3.0f);
                            break;
                        default:
                            // Example: 720x576 video with a 16:15 sample ratio gives 1.25 * 16 /
                            // 15 ≈ 1.333.
                            displayAspectRatio = (float) videoWidth / (float) videoHeight;
                            if (sarNum > 0 && sarDen > 0) {
                                displayAspectRatio = displayAspectRatio * sarNum / sarDen;
                            }
                            break;
                    }
                    // Example: AT_MOST 1080x1920 bounds give 0.5625, and a 1280x720 video gives
                    // 1.778, so it should be wider. Mode 0 then keeps width 1080 and sets height
                    // to 607.
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;
                    switch (aspectRatioMode) {
                        case 0:
                        case 4:
                        case 5:
                            // fit inside the view
                            if (shouldBeWider) {
                                height = (int) (width / displayAspectRatio);
                            } else {
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                        case 1:
                            // fill the view, cutting off the overflow
                            if (shouldBeWider) {
                                // With the same numbers, mode 1 keeps height 1920 and widens to
                                // 3413, beyond the bounds.
                                width = (int) (height * displayAspectRatio);
                            } else {
                                height = (int) (width / displayAspectRatio);
                            }
                            break;
                        default:
                            // never larger than the video itself
                            if (shouldBeWider) {
                                // With the same numbers, the default mode takes min(1280, 1080) =
                                // 1080 and height 607. A 640x360 video would stay 640x360.
                                width = Math.min(videoWidth, width);
                                height = (int) (width / displayAspectRatio);
                            } else {
                                height = Math.min(videoHeight, height);
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY &&
                        heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // the size is fixed
                    width = widthSpecSize;
                    height = heightSpecSize;

                    // adjust size based on aspect ratio
                    if (videoWidth * height < width * videoHeight) {
                        width = height * videoWidth / videoHeight;
                    } else if (videoWidth * height > width * videoHeight) {
                        height = width * videoHeight / videoWidth;
                    }
                } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                    // only the width is fixed, adjust the height to match aspect ratio if possible
                    width = widthSpecSize;
                    // Integer division truncates. Example: width 1080 and video 1280x720 give
                    // height 607, capped to the AT_MOST limit if larger.
                    height = width * videoHeight / videoWidth;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        // couldn't match aspect ratio within the constraints
                        height = heightSpecSize;
                    }
                } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                    // only the height is fixed, adjust the width to match aspect ratio if possible
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        // couldn't match aspect ratio within the constraints
                        width = widthSpecSize;
                    }
                } else {
                    // neither the width nor the height are fixed, try to use actual video size
                    width = videoWidth;
                    height = videoHeight;
                    if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                        // too tall, decrease both width and height
                        height = heightSpecSize;
                        width = height * videoWidth / videoHeight;
                    }
                    if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                        // too wide, decrease both width and height
                        width = widthSpecSize;
                        height = width * videoHeight / videoWidth;
                    }
                }
            }
        } else {
            // match parent: keep the raw measure specs
            width = widthSpec;
            height = heightSpec;
        }
        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
