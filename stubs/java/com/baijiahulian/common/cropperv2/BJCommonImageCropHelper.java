// Stand-in for Baijiahulian's image album and cropper library (a library of the live-class SDK's
// maker, not on Maven Central; its album and crop screens are not in the tree): the calls the
// chat's picture sending makes. No album opens here, so no picture is picked.
package com.baijiahulian.common.cropperv2;

import android.content.Context;

import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BJCommonImageCropHelper {
    public enum PhotoCropType {
        None, Free, Square
    }

    /** Told the pictures picked (and cropped), or why none was. */
    public interface OnHandlerResultCallback {
        void onHandlerSuccess(List<PhotoInfo> result);

        void onHandlerFailure(String message);
    }

    /** Opens the album to pick one picture, cropped as [type]; [callback] gets the picture picked. */
    public static void openImageSingleAblum(Context context, PhotoCropType type, ThemeConfig config, Function1<PhotoInfo, Unit> callback) {
    }

    /** Opens the album to pick up to [max] pictures; [callback] gets the pictures picked. */
    public static void openImageMulti(Context context, int max, ThemeConfig config, OnHandlerResultCallback callback) {
    }
}
