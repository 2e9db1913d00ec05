/*
 * Collects a feedback report for one mini-program (text, up to four uploaded screenshots, contact
 * details and an optional zipped log) and submits it to the feedback service. onCreate must run
 * readIntentExtras, then initView, then setupListeners: the first sets appId and questionType,
 * which the lazy context fields and the per-type layout depend on. Chosen images are uploaded one
 * after another, and each success adds an entry to imageItems, the list shared by the grid
 * adapter, the counters, preview and submission. On submit, the text-length gate may hold back the
 * first tap. The log is then optionally zipped and uploaded, and its id is passed to
 * submitFeedback2, which builds the request.
 */
package com.syvonix.lib.applet.modules.feedback

import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.ApiCallbacks
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.ext.adapter.MultiTypeAdapter
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.finContext
import com.syvonix.lib.applet.main.getFinContext
import com.syvonix.lib.applet.main.FinContext
import com.syvonix.lib.applet.main.getAppId
import com.syvonix.lib.applet.main.openFeedBackSubmitSuccessActivity
import com.syvonix.lib.applet.main.openMediaViewerActivity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.androidSystemVersion
import com.syvonix.lib.applet.modules.feedback.image.ChooseImageCallback
import com.syvonix.lib.applet.modules.feedback.image.ImageChooseFile
import com.syvonix.lib.applet.modules.feedback.image.ImageHandler
import com.syvonix.lib.applet.modules.imageloader.loadImage
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.mediaviewer.MediaViewerData
import com.syvonix.lib.applet.netdisk.NetDiskManager
import com.syvonix.lib.applet.netdisk.UploadResponse
import com.syvonix.lib.applet.page.view.NavigationBar
import com.syvonix.lib.applet.rest.model.FeedbackReq
import com.syvonix.lib.applet.utils.AsyncTasks
import com.syvonix.lib.applet.utils.DeviceUtils
import com.syvonix.lib.applet.widget.LoadingDialog
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FeedBackSubmitActivity : FeedbackActivity() {

    private lateinit var appId: String
    private lateinit var typeTitleView: TextView
    private lateinit var appInfoLayout: View
    private lateinit var allowPlatformLayout: View
    private lateinit var appIconView: ImageView
    private lateinit var appNameView: TextView
    /**
     * Set from the QUESTION_SUB_TYPE_KEY extra for every question type except "proSuggestion", so
     * it stays null only for product suggestions.
     */
    private var subType: FeedbackType? = null
    private lateinit var subTypeTitleView: TextView
    private lateinit var contentEditText: EditText
    private lateinit var contentCountView: TextView
    private lateinit var imgTitleView: TextView
    private lateinit var imgCountView: TextView
    private lateinit var contactEditText: EditText
    private lateinit var contactCountView: TextView
    private lateinit var allowCheckBox: CheckBox
    private lateinit var combineHintView: TextView
    private lateinit var submitButton: TextView
    private lateinit var comDescView: TextView
    private lateinit var questionImagesView: RecyclerView
    private lateinit var navigationBar: NavigationBar
    private lateinit var logCheckBox: CheckBox
    private val imageViewAdapter = MultiTypeAdapter()

    private var feedbackImageAdapter: ImageHandler? = null

    /**
     * Becomes true after the first warning about short or empty content, letting the next tap
     * submit anyway. It is reset to false when the submission fails.
     */
    private var allowSubmitWithLog: Boolean = false

    private lateinit var questionType: String
    private var subTypeExtra = ""

    /**
     * Placeholder tile that opens the image chooser. Its isImg is false, so it is never counted,
     * previewed or submitted, and it is kept as the last item while fewer than four images exist.
     */
    private val addImageItem = FeedbackQuestionImg()
    private val imageItems = mutableListOf(addImageItem)
    private val maxImageCount = 4

    /**
     * Prefers the context registered for appId and falls back to the global one. Because it is
     * lazy, it must not be read before readIntentExtras has assigned appId.
     */
    private val finContext by lazy {
        FinAppEnv.getFinContext(appId) ?: FinAppEnv.finContext!!
    }
    /**
     * Unlike finContext there is no fallback here, so a context must be registered for appId or
     * the !! throws.
     */
    private val appConfig by lazy { FinAppEnv.getFinContext(appId)?.appConfig!! }
    private val storeDirProvider by lazy {
        AppletStoreDirProvider.createByAppConfig(this, appConfig)
    }

    private val imageChooseCallback: ICallback = object : ChooseImageCallback(this, maxImageCount) {
        override fun onChooseFailed(json: JSONObject) {
        }

        // The two toasts are exclusive: the limit message wins when overLimit is set, and
        // otherwise the second message appears if any file is flagged isOver. Flagged files are
        // dropped in either case, and upload starts only if at least one file remains.
        override fun onImagesChosen(images: List<ImageChooseFile>, overLimit: Boolean) {
            if (overLimit) {
                showToast(
                    getString(R.string.fin_applet_fdbk_report_img_choose_limit)
                )
            }
            if (!overLimit && images.any { it.isOver }) {
                showToast(
                    getString(R.string.fin_applet_fdbk_report_four_most_one_10mb)
                )
            }

            val selectImages = images.filter { !it.isOver }
                .map { it.file }
            if (selectImages.isEmpty()) return

            showLoadingDialog(R.string.fin_applet_fdbk_report_img_uploading)
            // Starts at index 0 with no callback; uploadImage walks the list itself and closes the
            // loading dialog when it finishes.
            uploadImage(selectImages, 0)
        }
    }

    private fun chooseImage() {
        val imgChooseParams = JSONObject()
        val sourceType = JSONArray()
        sourceType.put("album")
        imgChooseParams.put("sourceType", sourceType)
        // Asks only for the remaining slots. For example, with one image already attached, 4 - 1 =
        // 3 more may be chosen.
        imgChooseParams.put("count", maxImageCount - selectedImageCount)
        imgChooseParams.put("appId", appId)
        feedbackImageAdapter?.chooseImage(
            "chooseImage",
            imgChooseParams, ApiCallbacks.ApiCallback(this@FeedBackSubmitActivity, imageChooseCallback)
        )
    }

    /**
     * Uploads the files strictly in sequence: the next index is requested only from the success
     * handler of the previous one. An error stops the chain, so the remaining files are never
     * uploaded, though the ones already done stay in the grid. An empty list or an index past the
     * end returns at once without touching the dialog.
     */
    fun uploadImage(selectFile: List<File>, index: Int, callback: FinCallback<String>? = null) {
        if (selectFile.isEmpty() || index >= selectFile.size) {
            return
        }
        val file = selectFile[index]
        NetDiskManager.instance.compatUploadFile(
            this,
            finContext.finAppInfo.finStoreConfig!!,
            file,
            object : FinSimpleCallback<UploadResponse>() {
                override fun onSuccess(data: UploadResponse) {
                    runOnUiThread {
                        // The "add" placeholder always stays last and is dropped once the limit is reached
                        imageItems.remove(addImageItem)
                        imageItems.add(FeedbackQuestionImg(id = data.id, imgPath = file.absolutePath, isImg = true))
                        // Example: with 3 images attached, a fourth upload makes the count 4, so
                        // the placeholder is not re-added and the grid shows exactly four
                        // thumbnails.
                        if (selectedImageCount < maxImageCount) {
                            imageItems.add(addImageItem)
                        }
                        imageViewAdapter.notifyDataSetChanged()
                        updateImageCount()
                        // The callback gets only the last file's id on success. The per-image ids
                        // are kept in imageItems for submitFeedback2.
                        if (index + 1 < selectFile.size) {
                            uploadImage(selectFile, index + 1, callback)
                        } else {
                            dismissLoadingDialog()
                            callback?.onSuccess(data.id)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    runOnUiThread {
                        dismissLoadingDialog()
                        callback?.onError(code, msg)
                    }
                }
            }
        )
    }

    private fun setupListeners() {

        // Sets up the form for each question type. Complaints show the app icon and name and need
        // the platform checkbox, suggestions drop the type title by giving it zero height, and any
        // unknown type only sets the title.
        when (questionType) {
            "proSuggestion" -> {
                appInfoLayout.visibility = View.GONE
                comDescView.visibility = View.GONE
                allowPlatformLayout.visibility = View.GONE
                submitButton.isEnabled = true
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_product_suggestions))
                typeTitleView.text = ""
                typeTitleView.height = 0
                subTypeTitleView.text = getString(R.string.fin_applet_fdbk_product_suggestions)
                contentEditText.hint = getString(R.string.fin_applet_fdbk_report_content_hint2)
                imgTitleView.text = getString(R.string.fin_applet_fdbk_report_combine_pic_no_need)
            }
            "dysfunction" -> {
                appInfoLayout.visibility = View.GONE
                comDescView.visibility = View.GONE
                allowPlatformLayout.visibility = View.GONE
                submitButton.isEnabled = true
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_abnormal_function))
                typeTitleView.text = getString(R.string.fin_applet_fdbk_abnormal_function)
                subType?.let { subTypeTitleView.text = getString(it.labelRes) }
                contentEditText.hint = getString(R.string.fin_applet_fdbk_report_content_hint2)
                imgTitleView.text = getString(R.string.fin_applet_fdbk_report_combine_pic_no_need)
            }
            "complaint" -> {
                appInfoLayout.visibility = View.VISIBLE
                comDescView.visibility = View.VISIBLE
                allowPlatformLayout.visibility = View.VISIBLE
                // For complaints, submit stays disabled until the allow box is checked, and it
                // follows the box from then on.
                submitButton.isEnabled = false
                allowCheckBox.setOnCheckedChangeListener { _, isChecked ->
                    submitButton.isEnabled = isChecked
                }
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_complaint_and_report))
                typeTitleView.text = getString(R.string.fin_applet_fdbk_report_obj_title)
                subType?.let { subTypeTitleView.text = getString(it.labelRes) }
                contentEditText.hint = getString(R.string.fin_applet_fdbk_report_content_hint)
                imgTitleView.text = getString(R.string.fin_applet_fdbk_report_combine_pic_must)
                loadImage(appIconView, finContext.finAppInfo.appAvatar)
                appNameView.text = finContext.finAppInfo.appTitle
            }
            else -> {
                navigationBar.setTitle(getString(R.string.fin_applet_fdbk_abnormal_function))
            }
        }

        // Evaluated once here, so the log option appears only if logging was enabled and this app
        // already had log files when the form was built.
        logCheckBox.visibility = if (isLogEnabled) {
            View.VISIBLE
        } else {
            View.GONE
        }

        contentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                // Only updates the label, for example "12/240". This watcher places no limit on
                // the length itself.
                contentCountView.text = "$length/240"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        contactEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null && s.isNotEmpty()) {
                    // Matches any character outside the range 0x00 to 0xFF, so only single-byte
                    // Latin-1 text is allowed. Only the first match is removed per call.
                    val p = "[^\\x00-\\xff]".toRegex()
                    val result = p.find(s)
                    if (result != null) {
                        val index = result.range.first
                        val str = s.toString()
                        val filterStr = str.substring(0, index) + str.substring(index + 1, str.length)
                        // setText fires this watcher again, so a paste with several disallowed
                        // characters is cleaned one character per nested call. Example: "ab中c" has
                        // a match at index 2, becomes "abc", and the cursor goes to 2.
                        contactEditText.setText(filterStr)
                        contactEditText.setSelection(index)
                        showToast(getString(R.string.fin_applet_fdbk_report_contact_rule_limit))
                    }
                }
                // Reads the field rather than s, because after a removal s still holds the text
                // from before the filter.
                contactCountView.text = "${contactEditText.text.length}/30"
            }

        })

        combineHintView.setOnClickListener(ContactClickListener(combineHintView, 500, this))

        submitButton.setOnClickListener(SubmitClickListener(submitButton, 500, this))

        questionImagesView.layoutManager = GridLayoutManager(this@FeedBackSubmitActivity, 3)
        imageViewAdapter.register(
            FeedbackQuestionImg::class.java,
            ImageAdapter(
                this,
                {
                    // The same adapter serves both kinds of tile: a real image opens the preview,
                    // and the placeholder opens the chooser.
                    if (it.isImg) {
                        previewImages(it)
                    } else {
                        chooseImage()
                    }
                },
                {
                    if (it.isImg) {
                        imageItems.remove(it)
                        // Three items with no placeholder means the grid was full at four and has
                        // just dropped one. The placeholder comes back so more can be added.
                        // Example: 4 images, remove 1, so 3 items, and the placeholder is appended
                        // as the fourth.
                        if (imageItems.size == 3
                            && !imageItems.contains(addImageItem)
                        ) {
                            imageItems.add(addImageItem)
                        }
                        imageViewAdapter.notifyDataSetChanged()
                        updateImageCount()
                    }
                })
        )
        // The adapter gets this same list, so later mutations become visible after
        // notifyDataSetChanged.
        imageViewAdapter.items = imageItems
        questionImagesView.adapter = imageViewAdapter
    }

    /**
     * Counts only real images. The placeholder has isImg false, so the result ranges from 0 to 4.
     */
    val selectedImageCount: Int
        get() {
            var count = 0
            imageItems.forEach {
                if (it.isImg) {
                    count++
                }
            }
            return count
        }

    private fun updateImageCount() {
        imgCountView.text = "$selectedImageCount/4"
    }

    private fun previewImages(curImg: FeedbackQuestionImg) {
        val medias = ArrayList(imageItems.filter {
            it.isImg
        }.map {
            MediaViewerData(1, it.imgPath, true)
        })

        // Since the placeholder is always last, the position in imageItems equals the position
        // among the image-only medias list.
        val selectIndex = imageItems.indexOf(curImg)
        openMediaViewerActivity(appId, medias, selectIndex, storeDirProvider.getDirForWrite().absolutePath)
    }

    private fun initView() {
        navigationBar = findViewById(R.id.navigationBar)
        questionImagesView = findViewById(R.id.rv_question_imgs)
        typeTitleView = findViewById(R.id.tv_type_title)
        appInfoLayout = findViewById(R.id.ll_app_info)
        allowPlatformLayout = findViewById(R.id.ll_allow_platform)
        appIconView = findViewById(R.id.iv_app_icon)
        appNameView = findViewById(R.id.tv_app_name)
        subTypeTitleView = findViewById(R.id.tv_subtype_title)
        contentEditText = findViewById(R.id.et_content)
        contentCountView = findViewById(R.id.tv_content_count)
        imgCountView = findViewById(R.id.tv_img_count)
        contactEditText = findViewById(R.id.et_contact)
        contactCountView = findViewById(R.id.tv_contact_count)
        allowCheckBox = findViewById(R.id.cb_allow)
        combineHintView = findViewById(R.id.tv_combine_hint)
        submitButton = findViewById(R.id.btnSubmit)
        imgTitleView = findViewById(R.id.tv_img_title)
        comDescView = findViewById(R.id.tv_com_desc)
        logCheckBox = findViewById(R.id.cb_log)
    }

    private fun readIntentExtras() {
        questionType = intent.getStringExtra("QUESTION_TYPE") ?: ""
        appId = intent.getAppId() ?: ""

        subTypeExtra = intent.getStringExtra("QUESTION_SUB_TYPE_KEY") ?: ""
        if (questionType != "proSuggestion") {
            // Enum valueOf throws IllegalArgumentException unless the extra exactly names a
            // FeedbackType constant, so every non-suggestion launch must supply one.
            subType = FeedbackType.valueOf(subTypeExtra)
        }

        // Touching finContext and appConfig here is what first evaluates the lazy fields, which is
        // why appId is assigned above.
        feedbackImageAdapter = ImageHandler(this, finContext, appConfig)
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the running log-zip task so onDestroy can cancel it. The task's onComplete clears it
     * again.
     */
    private var uploadTask: AsyncTask<*, *, *>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fin_applet_activity_feedback_submit)
        readIntentExtras()
        initView()
        setupListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        uploadTask?.cancel(true)
        uploadTask = null
        dismissLoadingDialog()
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun showLoadingDialog(@StringRes resId: Int) {
        // Closing any previous dialog first keeps at most one loading dialog open.
        dismissLoadingDialog()
        loadingDialog = LoadingDialog(this, appConfig)
            .setMessage(resId)
        loadingDialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Images chosen in another activity come back here and go through the same chooser
        // callback as an immediate selection.
        feedbackImageAdapter?.onActivityResult(requestCode, resultCode, data, imageChooseCallback)
    }

    inner class ContactClickListener(
        v: View,
        delay: Long,
        private val activity: FeedBackSubmitActivity
    ) : InTime(v, delay) {
        override fun process(v: View?) {
            ContactDialog(activity, activity.appConfig).show()
        }
    }

    inner class SubmitClickListener(
        v: View,
        delay: Long,
        private val activity: FeedBackSubmitActivity
    ) : InTime(v, delay) {
        /**
         * A first tap with content shorter than 10 characters after trimming, or with no content
         * at all, only shows a hint and arms allowSubmitWithLog. The next tap goes through.
         * Example: "hello" (5 characters) warns on the first tap and submits on the second. Longer
         * content submits on the first tap. When the log box is checked and logging is available,
         * the log upload runs first and its id, or "", is passed on.
         */
        override fun process(v: View?) {
            val callback = object : FinSimpleCallback<String>() {
                // A null or missing log id becomes "", so the feedback is still sent without a
                // log.
                override fun onSuccess(result: String?) {
                    submitFeedback2(result ?: "")
                }

                override fun onError(code: Int, message: String?) {
                }
            }
            if (!TextUtils.isEmpty(activity.contentEditText.text.trim())) {
                if (activity.contentEditText.text.trim().toString().length < 10 && !activity.allowSubmitWithLog) {
                    activity.allowSubmitWithLog = true
                    activity.showToast(
                        getString(R.string.fin_applet_fdtk_submit_need_more_info),
                        Gravity.BOTTOM
                    )
                    return
                }

                if (isLogChecked) {
                    zipAndUploadLog(callback)
                    return
                }

                callback.onSuccess("")
                return
            }

            if (!activity.allowSubmitWithLog) {
                activity.allowSubmitWithLog = true
                activity.showToast(
                    getString(R.string.fin_applet_fdtk_submit_need_more_info),
                    Gravity.BOTTOM
                )
                return
            }

            if (isLogChecked) {
                zipAndUploadLog(callback)
                return
            }

            callback.onSuccess("")
        }
    }

    private val isLogChecked
        get() = isLogEnabled && logCheckBox.isChecked

    /**
     * False when logging is globally off, or when this app has no log files (null or empty list).
     */
    private val isLogEnabled: Boolean
        get() {
            if (!FLog.isEnableLog) {
                return false
            }

            val logFiles = FLog.getLogFiles(appId)
            if (logFiles == null || logFiles.isEmpty()) {
                return false
            }

            return true
        }

    /**
     * Writes the zip as log-<yyyy-MM-dd>.zip in the app's external files directory, replacing a
     * file from the same day. A zip failure, an upload error or an exception in the background
     * work all still end in callback.onSuccess(""), so submission proceeds without a log. The zip
     * is deleted once the upload settles either way.
     */
    private fun zipAndUploadLog(callback: FinCallback<String>) {
        uploadTask = AsyncTasks.runAsync<File?> {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = Date()
            val logFile = File(getExternalFilesDir(null), "log-${format.format(date)}.zip")
            if (!logFile.exists()) {
                logFile.createNewFile()
            } else {
                logFile.delete()
                logFile.createNewFile()
            }
            if (FLog.zipCurrentAppLogFile(appId, logFile)) {
                logFile
            } else {
                null
            }
        }.onSuccess { result ->
            if (result == null) {
                callback.onSuccess("")
            } else {
                NetDiskManager.instance.compatUploadFile(
                    this@FeedBackSubmitActivity,
                    finContext.finAppInfo.finStoreConfig!!,
                    result,
                    object : FinSimpleCallback<UploadResponse>() {
                        override fun onSuccess(data: UploadResponse) {
                            result.delete()
                            runOnUiThread {
                                // Network callbacks may come off the main thread. Posting here
                                // lets submitFeedback2 read the EditText contents and later update
                                // the UI safely.
                                callback.onSuccess(data.id)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            FLog.e("FeedBackSubmitActivity", "upload file failed, code: $code msg: $msg")
                            result.delete()
                            runOnUiThread {
                                callback.onSuccess("")
                            }
                        }
                    })
            }
        }.onError {
            callback.onSuccess("")
        }
            .onComplete {
                // Clearing the field here means onDestroy only cancels a task that is still
                // running.
                uploadTask = null
            }.execute()
    }

    private fun submitFeedback2(logFile: String) {
        // Empty for product suggestions, where subType is null.
        val reportReason = subType?.key ?: ""
        val content = contentEditText.text.toString()
        // Only uploaded images with a server id are sent, joined by commas, for example "id1,id2".
        // The placeholder is excluded by isImg.
        val submitPictureIds =
            imageItems.filter { it.isImg && it.id.isNotEmpty() }
                .joinToString(separator = ",") { it.id }
        val appName = finContext.finAppInfo.appTitle.orEmpty()
        val deviceId = DeviceUtils.getDeviceId(this) ?: ""
        val appVersion = finContext.finAppInfo.appVersion.orEmpty()
        val fmpVersion = "2.47.9"
        val systemVersion = androidSystemVersion
        val deviceBrand = Build.BRAND
        val deviceModel = Build.MODEL
        val contactInfo = contactEditText.text.toString()
        val req = FeedbackReq(
            questionType,
            reportReason,
            content,
            submitPictureIds,
            appId,
            appName,
            deviceId,
            appVersion,
            fmpVersion,
            systemVersion,
            deviceBrand,
            deviceModel,
            contactInfo,
            logFile
        )

        NetDiskManager.instance.submitFeedback(finContext.finAppInfo.finStoreConfig!!, req,
            {
                runOnUiThread {
                    this@FeedBackSubmitActivity.openFeedBackSubmitSuccessActivity(appId, questionType)
                    // Closes every open feedback screen after the success screen has been
                    // launched.
                    FeedbackActivity.finishAll()
                }
            }, {
                runOnUiThread {
                    showToast(getString(R.string.fin_applet_service_exception_message))
                    // Re-arms the short-content hint, so the user sees it again on the next
                    // attempt.
                    allowSubmitWithLog = false
                }
            })
    }

    /**
     * Uses a custom layout instead of Toast.makeText. It is centred by default, while the
     * short-content hint passes Gravity.BOTTOM.
     */
    private fun showToast(message: String, gravity: Int = Gravity.CENTER) {
        val toast = Toast(this@FeedBackSubmitActivity)
        toast.view = LayoutInflater.from(this@FeedBackSubmitActivity)
            .inflate(R.layout.fin_applet_feedback_toast_view, null)
            .apply {
                this.findViewById<TextView>(R.id.toast_text).text = message
            }
        toast.setGravity(gravity, 0, 0)
        toast.duration = Toast.LENGTH_LONG
        toast.show()
    }

}
