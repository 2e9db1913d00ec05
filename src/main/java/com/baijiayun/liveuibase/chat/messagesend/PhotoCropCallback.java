/*
 * Passes the result of the image-crop helper to MessageSendFragment: a failure message is shown as
 * a toast, and a successful pick is sent as a picture through the fragment's presenter.
 */
package com.baijiayun.liveuibase.chat.messagesend;

import com.baijiahulian.common.cropperv2.BJCommonImageCropHelper;
import com.baijiahulian.common.cropperv2.model.PhotoInfo;

import java.util.List;

class PhotoCropCallback implements BJCommonImageCropHelper.OnHandlerResultCallback {

    public final MessageSendFragment fragment;

    public PhotoCropCallback(MessageSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHandlerFailure(String s) {
        fragment.showToast(s);
    }

    @Override
    public void onHandlerSuccess(List<PhotoInfo> result) {
        // Only a result with exactly one photo is sent; empty or multi-photo lists are ignored.
        if (result.size() == 1)
            fragment.presenter.sendPicture(result.get(0).getPhotoPath());
    }
}
