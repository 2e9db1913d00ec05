/*
 * Uploads a face photo and then submits the returned image URL as a face-recognition record,
 * reporting back to the IFaceRecordActivity view. upLoadImagePicture calls updateOrder only when
 * the upload reply has code 1. Any other code, an empty URL or a stream error ends in
 * failureUpload with a message, while a recorded submission ends in recordSuccess. Both chains
 * switch to the Android main thread before touching the view.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils

import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.ui.view.IFaceRecordActivity
import oblavio.com.education.utils.ImageUploadNetUtil

class FaceRecordPresenter : BasePresenter<IFaceRecordActivity>() {
    override fun onViewCreated(
        view: IFaceRecordActivity,
        arguments: Bundle?,
        savedInstanceState: Bundle?
    ) {
    }

    /**
     * 上传人脸照片
     */
    fun upLoadImagePicture(mFile: File) {
        ImageUploadNetUtil.uploadObservable(mFile, "face")
            .defPolicy(this)
            .compose(UoocTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Code 1 means the upload was accepted; a null data or url is still passed on, and
                // updateOrder then reports it as a failure.
                if (it.code == 1) {
                    updateOrder(it.data?.url)
                } else {
                    view().failureUpload(it.msg)
                }
            }, {
                it.parse { _, msg ->
                    view().failureUpload(msg)
                }
            })
    }

    /**
     * 提交人脸识别记录
     */
    fun updateOrder(img: String?) {
        // isEmpty is true for both null and an empty string, so the img!! below cannot throw.
        if (TextUtils.isEmpty(img)) {
            view().failureUpload("上传失败：服务器暂时异常")
            return
        }
        Api.IMPL.faceRecognitionRecord(img!!)
            .defPolicy(this)
            .compose(UoocTransformer())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view().recordSuccess()
            }, {
                it.parse { _, msg ->
                    view().failureUpload(msg)
                }
            })
    }
}
