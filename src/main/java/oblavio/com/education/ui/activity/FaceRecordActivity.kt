/*
 * Runs a screen that photographs the user's face, lets them rotate the preview, and uploads the
 * result. Camera permission leads to addCamera, which mounts the camera fragment under
 * FRAGMENT_TAG. The record button shoots into the cache, clears the EXIF orientation, stores the
 * picked file in mFile and shows the decoded image with the confirm animation. The confirm button
 * writes the shown bitmap back into mFile and passes it to the presenter. mFile, mTipDialog and
 * mExpectAnimMove are shared across these steps, so movieAnimal must run before any photo is
 * taken.
 */
package oblavio.com.education.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.github.florent37.camerafragment.CameraFragment
import com.github.florent37.camerafragment.CameraFragmentApi
import com.github.florent37.camerafragment.configuration.Configuration
import com.github.florent37.camerafragment.listeners.CameraFragmentControlsAdapter
import com.github.florent37.camerafragment.listeners.CameraFragmentResultAdapter
import com.github.florent37.expectanim.ExpectAnim
import com.github.florent37.expectanim.core.Expectations
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.requestAllPermission
import com.github.library.utils.ext.router
import com.github.library.utils.ext.setOnClickLimitListener
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.showTipDialog
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityFaceRecordBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.FaceRecordPresenter
import oblavio.com.education.ui.view.IFaceRecordActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_RECORD_FACE_NOTIFY

/**
 *  人脸录入界面
 */
class FaceRecordActivity : BaseActivity<FaceRecordPresenter, ActivityFaceRecordBinding>(), IFaceRecordActivity {
    /**
     * Tag used both to add the camera fragment and to find it again; addCamera, the record button
     * and reSelectPicOnclick must all use this same value.
     */
    private val FRAGMENT_TAG = "camera"
    /**
     * Sub-folder of cacheDir where photos are written; onDestroy empties the same folder.
     */
    private val PIC_PATH = "/face/"
    /**
     * Built once by movieAnimal in onCreate; start() runs after a photo is shown and reset() runs
     * on retake.
     */
    var mExpectAnimMove: ExpectAnim? = null
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        applyStatusBarBlack()

        applyStatusMargin(mBinding.mContain)


        with(mTitlebar ?: return) {
            setTitle(R.string.face_record_record_page)
                    .setTextColor(resources.getColor(R.color.white))

            setBackgroundColor(resources.getColor(R.color.black))


            val leftBtn = addLeftImageButton(R.drawable.qmui_icon_topbar_back, -1)
            leftBtn?.setOnClickListener {
                finish()
            }
        }
        if (mFile != null) {
            if (mFile!!.exists()) mFile!!.delete()
        }
        mImagePick = ImagePicker()
        // Must run before any click can call start() or reset(); otherwise the safe calls would
        // silently skip the animation.
        movieAnimal()
        // The camera fragment is added only in the permission callback, so until the permissions
        // are granted no fragment exists under FRAGMENT_TAG.
        requestAllPermission(mRxPermissions, { addCamera() }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        mBinding.recordButton.setOnClickLimitListener(2000) {
            // Before permission is granted no fragment exists, so the click is ignored here; this
            // also keeps the cast in getCameraFragment from failing.
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) !is CameraFragmentApi) return@setOnClickLimitListener
            MobEvent("get_face_shot")
            openDialogProgress()
            // Photos land in cacheDir plus "/face/", named "record_android" followed by the
            // current time in milliseconds, so each shot gets a distinct name.
            val cache = this.cacheDir.absolutePath + PIC_PATH
            getCameraFragment().takePhotoOrCaptureVideo(object : CameraFragmentResultAdapter() {
                override fun onPhotoTaken(bytes: ByteArray, filePath: String) {
                    // Runs before the file is decoded, so the preview shows the raw pixel
                    // orientation rather than one applied from EXIF.
                    setPictureDegreeZero(filePath)
                    // The picker hands back the target file asynchronously; only a file that
                    // exists leads to the preview, otherwise the loading dialog is just closed.
                    mImagePick?.getTargetFile(this@FaceRecordActivity,filePath){
                        mFile=it
                        if (mFile?.exists() == true) {
                            Observable.just(filePath)
                                    .observeOn(Schedulers.io())
                                    .map({
                                        // Decodes the original capture path, not mFile, on the io
                                        // scheduler to keep decoding off the main thread.
                                        ImageUtils.getBitmap(filePath)
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        // Swaps the camera controls for the preview and rotate
                                        // buttons; mExpectAnimMove then brings in the retake and
                                        // confirm buttons.
                                        mBinding.mSelectPic.setImageBitmap(it)
                                        mBinding.mSelectPic.visibility = View.VISIBLE
                                        mBinding.imgRotate.visibility = View.VISIBLE
                                        mBinding.imgRotateLeft.visibility = View.VISIBLE
                                        mBinding.recordButton.visibility = View.GONE
                                        mBinding.mPrecautions.visibility = View.GONE
                                        mBinding.icFacecase.visibility=View.GONE
                                        mExpectAnimMove?.start()
                                        mTipDialog?.dismiss()
                                    }, {
                                        // On a decode error the loading dialog is closed as well.
                                        mTipDialog?.dismiss()
                                        it.printStackTrace()
                                    })
                        } else {
                            mTipDialog?.dismiss()
                        }
                    }
                }
            }, cache, "record_android" + TimeUtils.getNowMills())
        }
        mBinding.mReSelect.setOnClickListener { reSelectPicOnclick() }

        mBinding.mUseSelect.setOnClickListener {
            openDialogProgress()
            uploadFacePicture()
        }

        mBinding.imgRotate.setOnClickListener {
            openDialogProgress()
            val drawable = mBinding.mSelectPic.drawable as? BitmapDrawable
            val bitmap = drawable?.bitmap
            if (bitmap != null) {

              // Each click rotates the bitmap currently shown, so turns add up: a 640×480 picture
              // becomes 480×640, and four clicks restore the start.
              Observable.just(bitmap)
                        .observeOn(Schedulers.io())
                        .map({
                            // The last argument keeps the source bitmap, which is the one
                            // currently shown, so it stays drawable until the view switches to
                            // the rotated result.
                            ImageUtils.rotate(bitmap, 90, 0f, 0f, false)
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mBinding.mSelectPic.setImageBitmap(it)
                        }, {
                            // The dialog is closed on completion as well as on error, since a
                            // single-item Observable completes right after delivering its bitmap.
                            mTipDialog?.dismiss()
                        }, { mTipDialog?.dismiss() })
            }
        }
        mBinding.imgRotateLeft.setOnClickListener {
            openDialogProgress()
            val drawable = mBinding.mSelectPic.drawable as? BitmapDrawable
            val bitmap = drawable?.bitmap
            if (bitmap != null) {

                Observable.just(bitmap)
                        .observeOn(Schedulers.io())
                        .map({

                            // Same as the right rotation but by -90 degrees, so one left click
                            // undoes one right click.
                            ImageUtils.rotate(bitmap, -90, 0f, 0f, false)
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mBinding.mSelectPic.setImageBitmap(it)
                        }, {
                            mTipDialog?.dismiss()
                        }, { mTipDialog?.dismiss() })
            }
        }
        mBinding.mPrecautions.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
            paint.isAntiAlias = true //抗锯齿
        }.setOnClickListener {
            MobEvent("get_face_notice")

            router("CommonWebActivity",
                    "title" to getString(R.string.face_record_select_face_notify),
                    "url" to "/app/html/type/facenotes")
        }

    }

    /**
     * Encodes the whole bitmap into memory first, then replaces the file's contents with those
     * bytes. PNG is lossless, so the quality argument 0 has no effect, and the output is PNG
     * whatever the file name says.
     */
    private fun convertBitmap2File(bit: Bitmap, file: File) {
        val baos = ByteArrayOutputStream()

        bit.compress(Bitmap.CompressFormat.PNG, 0, baos)
        val photoBytes = baos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(photoBytes)
        fos.flush()
        fos.close()

    }

    /**
     * 这里必须上传正的图片 ,所以要处理
     */
    internal fun setPictureDegreeZero(path: String) {
        // Only the orientation tag is rewritten; the pixel data stays as captured. An IOException
        // is logged and the photo keeps its old tag.
        try {
            val exifInterface = ExifInterface(path)
            // 修正图片的旋转角度，设置其不旋转。这里也可以设置其旋转的角度，可以传值过去，
            // 例如旋转90度，传值ExifInterface.ORIENTATION_ROTATE_90，需要将这个值转换为String类型的
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL.toString())
            exifInterface.saveAttributes()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Creates the loading dialog lazily and reuses the single instance afterwards. It cannot be
     * dismissed by the user, so every path that opens it must call dismiss.
     */
    fun openDialogProgress() {
        if (mTipDialog == null) {
            mTipDialog = QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(resources.getString(R.string.load))
                    .create()
            mTipDialog?.setCancelable(false)
            mTipDialog?.setCanceledOnTouchOutside(false)
        }
        mTipDialog?.show()
    }

    private fun uploadFacePicture() {
        MobEvent("get_face_pick")
        // The confirm button appears only through the animation started after a photo was shown,
        // by which point mFile has been set.
        val file = mFile!!
        // Read on the main thread before switching schedulers, because the view may only be
        // touched there.
        val bitmap = (mBinding.mSelectPic.drawable as? BitmapDrawable)?.bitmap
        Observable.just(file)
                .observeOn(Schedulers.io())
                .map({
                    // Overwrites the picked file with the currently shown, possibly rotated,
                    // bitmap, so the upload matches what the user sees.
                    if (bitmap != null) convertBitmap2File(bitmap, it)
                    it
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The presenter receives the same File object that was just rewritten; the
                    // dialog stays open until failureUpload or recordSuccess closes it.
                    mPresenter.upLoadImagePicture(it)
                }, {
                    mTipDialog?.dismiss()
                    it.printStackTrace()
                })
    }

    /**
     * Returns the screen to camera mode. It serves both the retake button and the re-upload choice
     * in failureUpload.
     */
    private fun reSelectPicOnclick() {
        try {
            MobEvent("get_face_retry")
            mBinding.mSelectPic.visibility = View.GONE
            mBinding.imgRotate.visibility = View.GONE
            mBinding.imgRotateLeft.visibility = View.GONE
            mBinding.recordButton.visibility = View.VISIBLE
            mBinding.mPrecautions.visibility = View.VISIBLE
            mBinding.icFacecase.visibility=View.VISIBLE
            // A missing fragment or a different type throws here; the catch below logs it and
            // skips the rest of the block.
            val cameraFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as CameraFragment
            cameraFragment.onResume()
            // The old capture is deleted and mFile cleared, so the next photo must set it again
            // before upload.
            if (mFile != null && mFile!!.exists()) {
                mFile!!.delete()
                mFile = null
            }
            // Undoes the confirm animation so the retake and confirm buttons go back to their
            // starting state.
            mExpectAnimMove?.reset()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun addCamera() {
        val cameraFragment = CameraFragment.newInstance(Configuration.Builder()
                .setCamera(7)
                .setCamera(6)
                .setMediaQuality(14)
                .build())
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved, where commit() would throw.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, cameraFragment, FRAGMENT_TAG)
                .commitAllowingStateLoss()
        cameraFragment?.apply {
            // Ties the record button's enabled state to the fragment's control locking, so no shot
            // can start while the camera is busy.
            setControlsListener(object : CameraFragmentControlsAdapter() {


                override fun lockControls() {
                    mBinding.recordButton.isEnabled = false
                }

                override fun unLockControls() {
                    mBinding.recordButton.isEnabled = true

                }

                override fun allowRecord(allow: Boolean) {
                    mBinding.recordButton.isEnabled = allow


                }
            })
        }
    }

    /**
     * Fades the record button to half opacity and hides it, slides the precautions text off the
     * END edge, and places retake and confirm 35dp to the left and right of mCenterPoint, over 600
     * ms.
     */
    private fun movieAnimal() {
        mExpectAnimMove = ExpectAnim().expect(mBinding.recordButton)
                .toBe(Expectations.alpha(0.5f), Expectations.invisible())
                .expect(mBinding.mPrecautions)
                .toBe(Expectations.invisible(), Expectations.outOfScreen(Gravity.END))
                .expect(mBinding.mReSelect)
                .toBe(Expectations.visible(), Expectations.alignLeft(mBinding.mCenterPoint).withMarginDp(35f))
                .expect(mBinding.mUseSelect)
                .toBe(Expectations.visible(), Expectations.alignRight(mBinding.mCenterPoint).withMarginDp(35f))
                .toAnimation()
                .setDuration(600L)
    }

    /**
     * Removes the last picked file and everything under cacheDir plus PIC_PATH, so captures do not
     * stay in the cache after the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTipDialog?.apply { if (mTipDialog !=null)dismiss() }
        //清空旋转的图片
        if (mFile != null) {
            if (mFile!!.exists()) mFile!!.delete()
        }
        FileUtils.deleteAllInDir(cacheDir.absolutePath+PIC_PATH)

    }

    /**
     * Offers two ways out: "not now" closes the screen, and "reupload" goes back to camera mode
     * through reSelectPicOnclick.
     */
    override fun failureUpload(str: String) {
        mTipDialog?.dismiss()
        showTipDialog("", str,
                DialogBtnItem(getString(R.string.face_record_select_not_enter_now), {
                    MobEvent("get_face_not_now")
                    finish()
                }),
                DialogBtnItem(getString(R.string.face_record_select_reupload), {
                    MobEvent("get_face_upload")
                    reSelectPicOnclick()

                }))
    }

    /**
     * Posts STUDY_RECORD_FACE_NOTIFY before finishing, so other subscribers can react to a
     * completed face record.
     */
    override fun recordSuccess() {
        mTipDialog?.dismiss()
        sendEvent(Event.obtain(STUDY_RECORD_FACE_NOTIFY))
        finish()
    }

    /**
     * Holds the file picked for the current photo; null before the first shot and after a retake.
     */
    var mFile: File? = null

    var mImagePick: ImagePicker? = null


    /**
     * Unchecked cast; callers must first make sure the tagged fragment exists, as the record
     * button does.
     */
    private fun getCameraFragment(): CameraFragmentApi {
        return supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as CameraFragmentApi
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_face_record
    }

    /**
     * Shared by every step that opens or closes the loading dialog; set only in
     * openDialogProgress.
     */
    var mTipDialog: QMUITipDialog? = null

}
