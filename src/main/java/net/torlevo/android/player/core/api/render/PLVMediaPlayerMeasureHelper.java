/*
 * Works out the on-screen size of a video view from Android measure specs, the video's pixel size,
 * its rotation, its sample aspect ratio and a chosen aspect-ratio mode. Callers set the video
 * properties through the setters, then call doMeasure with the parent's specs, then read the
 * result with getMeasuredWidth and getMeasuredHeight. All state lives in public fields, so each
 * doMeasure reads whatever was set last. The results stay at zero until doMeasure has run once.
 */
package net.torlevo.android.player.core.api.render;

import android.view.View;

public class PLVMediaPlayerMeasureHelper {

    public int videoWidth;
    public int videoHeight;
    /**
     * Only 90 and 270 count as rotated; any other value, including negative angles, is measured as
     * unrotated.
     */
    public int videoRotation;
    /**
     * The sample aspect ratio is applied only when both parts are positive, and only in the branch
     * where both specs are AT_MOST.
     */
    public int sampleAspectRatioNum;
    public int sampleAspectRatioDen;
    public PLVMediaPlayerAspectRatio aspectRatio = PLVMediaPlayerAspectRatio.FIT_PARENT;

    public int measuredWidth;
    public int measuredHeight;

    public PLVMediaPlayerMeasureHelper() {
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public void setAspectRatio(PLVMediaPlayerAspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setVideoRotation(int rotation) {
        this.videoRotation = rotation;
    }

    public void setVideoSampleAspectRatio(int num, int den) {
        this.sampleAspectRatioNum = num;
        this.sampleAspectRatioDen = den;
    }

    /**
     * Picks one strategy from the aspect mode and the spec modes, and stores the result in
     * measuredWidth and measuredHeight instead of returning it.
     */
    public void doMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // rotated video: swap the width and height specs
        if (videoRotation == 90 || videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // These defaults survive only when the video size is not yet known (either side at most
        // zero) and the mode is not MATCH_PARENT. For AT_MOST and EXACTLY specs they are the spec
        // size; for UNSPECIFIED they are the video size.
        int width = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(videoHeight, heightMeasureSpec);

        if (aspectRatio == PLVMediaPlayerAspectRatio.MATCH_PARENT) {
            // the specs are handed back unchanged
            width = widthMeasureSpec;
            height = heightMeasureSpec;
        } else if (videoWidth > 0 && videoHeight > 0) {
            final int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            final int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            final int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

            width = widthSpecSize;
            height = heightSpecSize;

            if (widthSpecMode == View.MeasureSpec.AT_MOST && heightSpecMode == View.MeasureSpec.AT_MOST) {
                // The box's width-to-height ratio. It is compared with the target ratio below to
                // decide which side limits the fit.
                final float aspectRatioWxSpec = (float) widthSpecSize / (float) heightSpecSize;

                float aspectRatio;
                switch (this.aspectRatio) {
                    case RATIO_16_9_FIT_PARENT:
                        aspectRatio = (videoRotation == 90 || videoRotation == 270) ? (9.0f / 16.0f) : (16.0f / 9.0f);
                        break;
                    case RATIO_4_3_FIT_PARENT:
                        aspectRatio = (videoRotation == 90 || videoRotation == 270) ? (3.0f / 4.0f) : (4.0f / 3.0f);
                        break;
                    default:
                        // For example, 1280x720 gives 1.778; with a sample aspect ratio of 4/3 it
                        // becomes about 2.37.
                        aspectRatio = (videoWidth / (float) videoHeight);
                        if (sampleAspectRatioNum > 0 && sampleAspectRatioDen > 0) {
                            aspectRatio = aspectRatio * sampleAspectRatioNum / sampleAspectRatioDen;
                        }
                        break;
                }
                // For example, a 16:9 video (1.778) in a 1080x1920 box (0.5625) is wider than the
                // box, so width dominates. FIT gives 1080x607.
                boolean shouldWidthBeDominant = aspectRatio > aspectRatioWxSpec;

                switch (this.aspectRatio) {
                    case RATIO_16_9_FIT_PARENT:
                    case RATIO_4_3_FIT_PARENT:
                    case FIT_PARENT: {
                        if (shouldWidthBeDominant) {
                            // too wide, fit to width
                            width = widthSpecSize;
                            height = (int) (widthSpecSize / aspectRatio);
                        } else {
                            // too tall, fit to height
                            width = (int) (heightSpecSize * aspectRatio);
                            height = heightSpecSize;
                        }
                        break;
                    }
                    // The reverse of FIT: the view covers the whole box and one side overflows it.
                    // In the 1080x1920 example this gives 3413x1920.
                    case FILL_PARENT: {
                        if (shouldWidthBeDominant) {
                            // too wide, fit to height
                            width = (int) (heightSpecSize * aspectRatio);
                            height = heightSpecSize;
                        } else {
                            // too tall, fit to width
                            width = widthSpecSize;
                            height = (int) (widthSpecSize / aspectRatio);
                        }
                        break;
                    }
                    // Other modes never grow past the video's own size. For example, 640x360 in
                    // 1080x1920 stays 640x360.
                    default: {
                        if (shouldWidthBeDominant) {
                            width = Math.min(videoWidth, widthSpecSize);
                            height = (int) (width / aspectRatio);
                        } else {
                            height = Math.min(videoHeight, heightSpecSize);
                            width = (int) (height * aspectRatio);
                        }
                        break;
                    }
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
                // Compares the two ratios by cross-multiplying integers instead of dividing. For
                // example, 1280x720 in a 1000x1000 box gives 1,280,000 against 720,000, so the
                // width is 1000 and the height is 720000/1280 = 562.
                int widthScaled = videoWidth * heightSpecSize;
                int heightScaled = widthSpecSize * videoHeight;

                if (widthScaled < heightScaled) {
                    width = widthScaled / videoHeight;
                    height = heightSpecSize;
                } else if (widthScaled > heightScaled) {
                    width = widthSpecSize;
                    height = heightScaled / videoWidth;
                } else {
                    width = widthSpecSize;
                    height = heightSpecSize;
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
                width = widthSpecSize;
                // Keeps the video's ratio. If the height spec is AT_MOST, the height is clipped to
                // it without narrowing the width.
                height = videoHeight * width / videoWidth;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
                height = heightSpecSize;
                width = videoWidth * height / videoHeight;
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                }
            } else {
                // With no EXACTLY side, the view starts at the video size. It is shrunk to the
                // height limit first and then to the width limit, and each step keeps the ratio.
                width = videoWidth;
                height = videoHeight;
                if (heightSpecMode == View.MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize;
                    width = height * videoWidth / videoHeight;
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize;
                    height = videoHeight * width / videoWidth;
                }
            }
        }

        measuredWidth = width;
        measuredHeight = height;
    }

    /**
     * Holds the width from the last doMeasure call, or zero if none has run.
     */
    public int getMeasuredWidth() {
        return measuredWidth;
    }

    public int getMeasuredHeight() {
        return measuredHeight;
    }
}
