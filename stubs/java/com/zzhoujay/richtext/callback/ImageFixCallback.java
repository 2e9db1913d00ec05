// Stand-in for the rich-text library: lets the caller change an image's source and size.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public interface ImageFixCallback {
    void onInit(ImageHolder holder);
    void onLoading(ImageHolder holder);
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);
    void onImageReady(ImageHolder holder, int imageWidth, int imageHeight);
    void onFailure(ImageHolder holder, Exception exception);
}
