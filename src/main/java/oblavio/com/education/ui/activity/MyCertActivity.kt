/*
 * Shows the user's certificates in a paged, refreshable list where each row can be zoomed, sent to
 * an apply screen, or shared. The refresh layout asks the presenter for data through its refresh
 * listener, and the IList callbacks setData and setMessage hand results back to that layout.
 * Tapping share starts a background cache-only Glide load into currentImageBitmap and opens a
 * bottom sheet with four targets. The save target runs only once that bitmap is set and storage
 * permission is granted, then writes a PNG off the main thread. A RESULT_OK return from the apply
 * screen reloads the list.
 */
package oblavio.com.education.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.routerForResult
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.github.library.utils.ext.zoom
import com.github.library.utils.ext.TipDialogForLoading
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.refresh.RefreshCustomerLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.bumptech.glide.Glide

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.doAsync

import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiPath
import oblavio.com.education.databinding.ActivityMyCertBinding
import oblavio.com.education.model.MyCertItem
import oblavio.com.education.ui.adapter.MyCertAdapter
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IList
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.ThirdShareUtil

class MyCertActivity : BaseActivity<MainActivityPresenter, ActivityMyCertBinding>(), IMainActivity,
        IList {

    /**
     * Created in onCreate before the child-click listener can fire, which is why the listener
     * dereferences it with !!.
     */
    var adapter: MyCertAdapter? = null

    /**
     * Bitmap of the most recently shared certificate, written on an io thread by the Glide load
     * and read by the save entry. While it is null, tapping save does nothing and shows no
     * message.
     */
    var currentImageBitmap: Bitmap? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_my_cert
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()

        applyStatusMargin(mBinding.mContain)

        // without a title bar the rest of the screen is not set up
        val titleBar = mTitlebar ?: return
        titleBar.setTitle(R.string.main_menu_cert)
        val leftButton = titleBar.addLeftImageButton(R.mipmap.ic_nav_back, -1)
        leftButton?.setOnClickListener {
            finish()
        }

        adapter = MyCertAdapter()
        // Dispatches on which child view inside the row was tapped. i is the adapter position used
        // to fetch that row's MyCertItem.
        adapter!!.setOnItemChildClickListener { _, view, i ->
            val data = adapter!!.getItem(i) as MyCertItem
            val url = data.url.toString()
            val certName = data.name

            when (view.id) {
                //查看证书
                R.id.content -> {
                    zoom(view as ImageView, url)
                }
                //证书申请
                R.id.mApply -> {
                    MobEvent(this@MyCertActivity, "my_certificate_apply")

                    // When canApply is false, the user only gets an explanatory dialog with an OK
                    // button whose action is empty.
                    if (data.canApply)
                        // Request code 1. onActivityResult reloads the list on any RESULT_OK,
                        // whatever the request code.
                        routerForResult("CertApplyActivity", 1, Pair("id", data.certId))
                    else
                        showTipDialog("", getString(R.string.menu_cert_apply_tip), DialogBtnItem(getString(R.string.my_study_exam_dialog_ok), {}))

                }
                //证书分享
                R.id.mShare -> {
                    // Glide is asked only for an already cached bitmap, on the io scheduler. It is
                    // cleared first, so if this one is not cached the error is ignored and
                    // currentImageBitmap stays null rather than holding an earlier certificate.
                    currentImageBitmap = null
                    // The bottom sheet below opens without waiting for this load. The save entry
                    // therefore sees whatever this load has stored by the time it is tapped.
                    Observable.just(Unit).observeOn(Schedulers.io())
                            .map {
                                // submit().get() blocks the io thread until Glide answers. With
                                // onlyRetrieveFromCache, a cache miss fails and falls into the
                                // empty error handler.
                                return@map Glide.with(this@MyCertActivity).asBitmap().load(url).onlyRetrieveFromCache(true).submit().get()
                            }.subscribe({
                                currentImageBitmap = it
                            }, {})

                    // The share link is built from the API base path and the certificate id. For
                    // example, certId 42 gives "<base>/app/certificate/id/42".
                    showShareBottomDialog("我的证书", certName, "${ApiPath.getApiPath()}/app/certificate/id/${data.certId}", url)
                }
            }
        }
        // Page numbers start at 1 and each page asks for Api.pageSize items. The view-state
        // lambdas map the layout's empty, content, loading and error states to the base activity's
        // screens.
        mBinding.mRefreshLayout
                .setLayoutManager(LinearLayoutManager(this))
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1) //页码从1页开始
                .setViewType(RefreshCustomerLayout.Refresh)
                .setViewStateListener({
                    showEmpty()
                }, {
                    showContent()
                }, {
                    showLoading()
                }, {
                    showMessage(it)
                }, { error, content ->
                    showMessageFromNet(error, content)
                }).setRefreshListener({
                    // Only the first refresh callback requests data from the presenter. The second
                    // callback, which takes two arguments, does nothing.
                    mPresenter.getMyCertList(this@MyCertActivity, false)
                }, { _, _ ->
                })
                .setAdapter(adapter)
        // Starts the first load as soon as the list is configured.
        mBinding.mRefreshLayout.startRequest()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any successful result, such as a completed certificate application, triggers a fresh
        // load from the first page.
        if (resultCode == Activity.RESULT_OK) {
            mBinding.mRefreshLayout.startRequest()
        }
    }

    /**
     * 显示分享窗口
     */
    private fun showShareBottomDialog(title: String, content: String, targetUrl: String, imageUrl: String) {
        QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.mipmap.ic_cert_share_wx, getString(R.string.menu_cert_share_wx), 0, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.ic_cert_share_friend, getString(R.string.menu_cert_share_friend), 1, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.ic_cert_share_qq, getString(R.string.menu_cert_share_qq), 2, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .addItem(R.mipmap.ic_cert_share_save, getString(R.string.menu_cert_share_save), 3, QMUIBottomSheet.BottomGridSheetBuilder.FIRST_LINE)
                .setOnSheetItemClickListener { dialog, itemView ->
                    dialog.dismiss()
                    // The tag is the integer passed as the third argument to addItem, so 0–3 map
                    // to WeChat, friend circle, QQ and local save. A non-Int tag would make this
                    // cast throw.
                    val tag = itemView.tag as Int
                    when (tag) {
                        0 -> {
                            MobEvent(this@MyCertActivity, "my_certificate_share", Pair("type", "weixin"))
                            ThirdShareUtil.shareWechat(this@MyCertActivity, title, content, targetUrl, imageUrl)
                        }
                        1 -> {
                            MobEvent(this@MyCertActivity, "my_certificate_share", Pair("type", "circle"))
                            ThirdShareUtil.shareFriendCircle(this@MyCertActivity, title, content, targetUrl, imageUrl)
                        }
                        2 -> {
                            MobEvent(this@MyCertActivity, "my_certificate_share", Pair("type", "qq"))
                            ThirdShareUtil.shareQQ(this@MyCertActivity, title, content, targetUrl, imageUrl)
                        }
                        3 -> {
                            MobEvent(this@MyCertActivity, "my_certificate_share", Pair("type", "local"))
                            // The analytics event above is still sent when the bitmap is missing,
                            // but no save or message follows.
                            if (currentImageBitmap != null) {
                                mRxPermissions
                                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        .subscribe {
                                            // The permission result is a Boolean, so the null
                                            // branch only exists to make the when exhaustive and
                                            // does nothing.
                                            when (it) {
                                                true -> {
                                                    // The file write runs on a background thread.
                                                    // saveImageToGallery then posts its dialogs back to
                                                    // the main thread itself.
                                                    doAsync {
                                                        saveImageToGallery(this@MyCertActivity, currentImageBitmap!!)
                                                    }
                                                }
                                                false -> {
                                                    toast(getString(R.string.menu_cert_share_save_failure))
                                                }
                                                null -> {
                                                }
                                            }
                                        }

                            }
                        }
                    }
                }
                .build()
                .show()
    }

    /**
     * Expects to be called off the main thread. It shows a loading dialog, writes bmp as a PNG
     * into a "uooc" folder under external storage, asks the media scanner to index it, and shows a
     * success or failure tip for 1.5 seconds.
     */
    fun saveImageToGallery(context: Context, bmp: Bitmap) {
        var loadingDialog: QMUITipDialog? = null

        // The loading dialog is created and shown through the main-thread scheduler because this
        // method runs on a worker thread.
        Observable.just(Unit).observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    loadingDialog = TipDialogForLoading(this@MyCertActivity, getString(R.string.menu_cert_share_save_ing))
                    return@flatMap Observable.just(loadingDialog)
                }
                .map { it.show() }
                .subscribe { }

        // 首先保存图片
        val appDir = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "uooc")
        if (!appDir.exists()) {
            // mkdir creates only this one directory level, and its result is not checked.
            appDir.mkdir()
        }
        // The name comes from the current time in milliseconds. For example, 1234 gives
        // "1234.png".
        val fileName = System.currentTimeMillis().toString() + ".png"
        val file = File(appDir, fileName)
        try {
            // use closes the stream even if compress or flush throws. isSucceed carries compress's
            // result out of the block.
            val isSucceed = FileOutputStream(file).use { fos ->
                val succeeded = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                succeeded
            }

            // 最后通知图库更新
            val uri = Uri.fromFile(file)
            // The scan request is sent only after the stream is closed, so the gallery indexes a
            // complete file.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))

            // The result tip is built and shown on the main thread. Its icon and text follow
            // isSucceed, and it is dismissed 1500 ms later.
            Observable.just(Unit).observeOn(AndroidSchedulers.mainThread())
                    .map {
                        QMUITipDialog.Builder(this@MyCertActivity)
                                .setIconType(if (isSucceed) QMUITipDialog.Builder.ICON_TYPE_SUCCESS else QMUITipDialog.Builder.ICON_TYPE_FAIL)
                                .setTipWord(if (isSucceed) getString(R.string.menu_cert_share_save_success) else getString(R.string.menu_cert_share_save_failure))
                                .create()
                    }.map {
                        it.show()
                        return@map it
                    }.delay(1500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        it.dismiss()
                    }

        } catch (e: IOException) {
            e.printStackTrace()
            toast(getString(R.string.menu_cert_share_save_failure))
        } finally {
            // Runs on both the success and the failure path and posts the loading dialog's
            // dismissal to the UI thread.
            runOnUiThread { loadingDialog?.dismiss() }
        }
    }

    /**
     * Forwards a page of results and the loadMore flag to the refresh layout, which manages the
     * adapter and the view state.
     */
    override fun setData(beanList: List<*>, loadMore: Boolean) {
        mBinding.mRefreshLayout.setData(beanList, loadMore)
    }

    /**
     * Hands the error object and message to the layout, which reports it through the
     * showMessageFromNet listener set in onCreate.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mRefreshLayout.setMessage(error, content)
    }
}
