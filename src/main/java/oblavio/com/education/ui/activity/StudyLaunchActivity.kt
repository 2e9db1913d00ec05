/*
 * Lets the user write a study note, ask a question or start a discussion topic for one course
 * catalog entry. The "type" extra picks which, and the "catalog_id" and "cid" extras name the
 * entry. onCreate reads the extras and reshapes the header form for the type. It also wires the
 * submit button, a length limit on the content, a strip of at most MAX_SEL picked images and a
 * paged list of earlier questions that StudyNotePresenter loads. On submit, rule() validates
 * first. Notes and questions go straight to the presenter, while discussions pass through
 * upLoadImg, which uploads the images one after another behind a progress dialog before posting.
 * The presenter reports back through setData, setMessage, showRequsetToast and liekSuccess, and
 * leaving goes through back(), which asks before discarding typed text.
 */
package oblavio.com.education.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.github.library.utils.common.picker.ImagePicker
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.hideKeyboard
import com.github.library.utils.ext.router
import com.github.library.utils.ext.showTipDialog
import com.github.library.utils.ext.toast
import com.github.library.utils.ext.setRefreshListener
import com.github.library.utils.ext.setViewStateListener
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.showSoftInput
import com.github.library.utils.ext.zoom
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.databinding.ActivityStudyLaunchBinding
import oblavio.com.education.model.StudyDiscussItem
import oblavio.com.education.ui.adapter.BindHolder
import oblavio.com.education.ui.adapter.CommonListAdapter
import oblavio.com.education.ui.adapter.MyStudyAdapterForComment
import oblavio.com.education.ui.adapter.tryExecutePendingBindings
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.StudyNotePresenter
import oblavio.com.education.ui.view.IStudyNoteActivity
import oblavio.com.education.utils.ImageUploadNetUtil
import oblavio.com.education.utils.MobEvent
import oblavio.com.education.utils.STUDY_COMMOM_LIST_REFRESH
import java.io.File

/**
 * Serves as the IStudyNoteActivity view for StudyNotePresenter. All setup lives in onCreate, so
 * the title bar, adapters and listeners exist only after onCreate has passed its check on the two
 * ids.
 */
class StudyLaunchActivity : BaseActivity<StudyNotePresenter, ActivityStudyLaunchBinding>(), IStudyNoteActivity {

    /**
     * Receives one page of earlier questions. An empty first page (loadMore false) turns off
     * header collapsing, so the form stays fully open instead of scrolling away over an empty
     * list. Empty later pages leave the scroll flags as they are.
     */
    override fun setData(beanList: List<Any?>, loadMore: Boolean) {
        if (!loadMore && beanList.isEmpty()) {
            setNestScroll(false)
        }
        mBinding.mQuestionRefreshLayout.setData(beanList, loadMore)
    }

    /**
     * Passes a load failure to the refresh layout, which then drives the error branches of the
     * view-state listener set in onCreate.
     */
    override fun setMessage(error: Any, content: String) {
        mBinding.mQuestionRefreshLayout.setMessage(error, content)
    }

    /**
     * Handles the result of a submit. Any non-empty message is toasted. When d is true, the shared
     * list is told to refresh through STUDY_COMMOM_LIST_REFRESH and then this screen closes. When
     * d is false, the form stays open with its text for another try.
     */
    override fun showRequsetToast(d: Boolean, str: String) {
        if (!TextUtils.isEmpty(str)) {
            toast(str)
        }
        if (d) {
            sendEvent(Event.obtain(STUDY_COMMOM_LIST_REFRESH))
            finish()
        }
    }

    /**
     * A retry restarts the list from its first request, the same way onCreate starts it.
     */
    override fun onStateViewRetryListener() {
        mBinding.mQuestionRefreshLayout.startRequest()
    }

    override fun getLayoutId() = R.layout.activity_study_launch

    /**
     * Values of the "type" extra. onCreate, rule() and back() all switch on them. Any other value
     * gets the discussion title but no per-type layout, no validation and always the discard
     * prompt on back.
     */
    companion object {
        val TYPE_NOTE = 0
        val TYPE_QUESTION = 1
        val TYPE_POSTING_DISCUSS = 2
    }

    /**
     * Upper bound on attached images. The touch listener on the add button enforces it, not the
     * adapter.
     */
    val MAX_SEL = 3

    var mCatalogId: String = ""
    var mCid: String = ""
    var mAQuestionAdapter: MyStudyAdapterForComment? = null
    var mImgAdapter: CommonListAdapter<File>? = null
    var mTipDialog: QMUITipDialog? = null

    /**
     * Parsed "type" extra. It is null when the extra is missing, and back() then falls to its else
     * branch and always shows the discard prompt.
     */
    var mType: Int? = TYPE_NOTE

    /**
     * Server results of the image uploads, appended in upload order. It is cleared before each
     * discussion submit because upLoadImg only ever appends.
     */
    var imgArr = arrayListOf<String>()

    /**
     * Bound to the add-image button in onCreate. Its picked files come back through
     * onActivityResult.
     */
    val imagePicker = ImagePicker()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarBlack()
        applyStatusMargin(mBinding.mContain)
        // Extras are read with get() and toString(), so an id passed as a number or as a string
        // gives the same text. A missing key gives an empty string.
        mCatalogId = intent.extras?.get("catalog_id")?.toString() ?: ""
        mCid = intent.extras?.get("cid")?.toString() ?: ""
        // A missing "type" extra leaves mType null.
        mType = intent.extras?.get("type")?.toString()?.toInt()
        // Without both ids nothing below runs: no title bar buttons, no listeners and no list
        // request. Only the bare layout is shown.
        if (TextUtils.isEmpty(mCatalogId) || TextUtils.isEmpty(mCid)) {
            return
        }

        mTitlebar?.apply {

            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener {
                back()
            }
            // The title is chosen by type, and each branch also sets which header parts show and
            // whether the header collapses. Notes hide the title field, images and question
            // history. Questions keep the title and history and let the header scroll away.
            // Discussions show images but hide the history.
            setTitle(
                when (mType) {
                    TYPE_NOTE -> {
                        mBinding.mHeadView.viewLayoutTitle.visibility = View.GONE
                        mBinding.mHeadView.viewLayoutImages.visibility = View.GONE//图片
                        mBinding.mQuestionRefreshLayout.visibility = View.GONE//提问 history
                        setNestScroll(false)
                        getString(R.string.my_study_launch_title_note)
                    }
                    TYPE_QUESTION -> {
                        mBinding.mHeadView.viewLayoutImages.visibility = View.GONE//图片
                        setNestScroll(true)
                        getString(R.string.my_study_launch_title_question)
                    }
                    TYPE_POSTING_DISCUSS -> {
                        mBinding.mHeadView.viewLayoutImages.visibility = View.VISIBLE//图片
                        mBinding.mQuestionRefreshLayout.visibility = View.GONE//提问 history
                        setNestScroll(false)
                        getString(R.string.my_study_launch_title_discuss)
                    }

                    else -> getString(R.string.my_study_launch_title_discuss)
                }
            )
            val rightButton = addRightTextButton(R.string.my_study_launch_submit_reply, -1)
            rightButton.setTextColor(rightButton.resources.getColor(R.color.colorPrimary))
            rightButton.setOnClickListener {
                // The type is read from the intent again here instead of from mType. Each branch
                // logs its event and submits only if rule() passes.
                when (intent.extras?.get("type")?.toString()?.toInt()) {
                    TYPE_NOTE -> {
                        MobEvent(this@StudyLaunchActivity,"take_notes_submit")
                        if (rule()) {
                            val content = mBinding.mHeadView.mContentInput.text.trim().toString()
                            mPresenter.addNotes(
                                this@StudyLaunchActivity,
                                mCid,
                                mCatalogId,
                                content
                            )
                        }
                    }
                    TYPE_QUESTION -> {
                        MobEvent(this@StudyLaunchActivity,"ask_question_submit")
                        if (rule()) {
                            val title = mBinding.mHeadView.mTitleInput.text.trim().toString()
                            val content = mBinding.mHeadView.mContentInput.text.trim().toString()
                            mPresenter.threadsPost(
                                this@StudyLaunchActivity,
                                10,
                                mCid,
                                mCatalogId,
                                title,
                                content
                            )
                        }
                    }

                    TYPE_POSTING_DISCUSS -> {
                        MobEvent(this@StudyLaunchActivity,"new_topic_submit")
                        if(rule()){
                            // The dialog opens before the upload chain starts, and upLoadImg
                            // dismisses it once the post is sent. imgArr is emptied so that a
                            // second submit does not carry results from the first.
                            openDialogProgress()
                            imgArr.clear()
                            upLoadImg(0,mImgAdapter?.data)
                        }
                    }
                }
            }

            var maxInput = 500

            //输入长度
            RxTextView.textChanges(mBinding.mHeadView.mContentInput)
                .map {
                    if (it.length > maxInput) {
                        ToastUtils.showShort(getString(R.string.the_maximum_word_limit_has_been_reached))
                        mBinding.mHeadView.mContentInput.setText(
                            it.subSequence(
                                0,
                                maxInput
                            )
                        )
                        mBinding.mHeadView.mContentInput.setSelection(maxInput)
                    }
                    mBinding.mHeadView.tvRemain.text = (maxInput - mBinding.mHeadView.mContentInput.text.length).toString()
                }
                .subscribe { }

            // On each title change, the clear button shows only while the title is non-empty. Its
            // click listener is set again on every change, replacing the earlier one.
            RxTextView.textChanges(mBinding.mHeadView.mTitleInput)
                .subscribe {
                    mBinding.mHeadView.mIvClear.apply {
                        setOnClickListener {
                            mBinding.mHeadView.mTitleInput.setText("")
                        }
                        visibility =
                            if (it.toString().isEmpty()) View.GONE else View.VISIBLE
                    }
                }

            imagePicker.set(this@StudyLaunchActivity, mBinding.mHeadView.mAddImage, mRxPermissions, false)
            // Consumes the touch-down by returning true when MAX_SEL images are already listed, so
            // the button's click does not fire and the picker stays closed. With fewer images the
            // event passes on. mImgAdapter is assigned a few lines below, which works because this
            // listener only runs after onCreate.
            mBinding.mHeadView.mAddImage.setOnTouchListener { v, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (mImgAdapter!!.itemCount == MAX_SEL) {
                        v.shake()
                        toast(String.format(getString(R.string.my_study_launch_add_tip), MAX_SEL))
                        true
                    } else false
                } else
                    false
            }
            mBinding.mHeadView.mRecycleView.layoutManager = LinearLayoutManager(this@StudyLaunchActivity, RecyclerView.HORIZONTAL, false)

            // Each row binds its File through setVariable. The delete view is registered as a
            // child click target so the listener below can remove that row.
            mImgAdapter = object : CommonListAdapter<File>(R.layout.item_study_launch_img) {
                override fun convert(holder: BindHolder, item: File) {
                    val mDatabinding: ViewDataBinding? = holder.dataBinding
                    mDatabinding?.apply {
                        setVariable(5, item)
                        tryExecutePendingBindings()
                    }
                }
            }.apply {
                addChildClickViewIds(R.id.del)
            }

            mBinding.mHeadView.mRecycleView.run {
                // Removing by position shrinks the adapter data, which back() and the discussion
                // submit read directly.
                mImgAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                    adapter.remove(position)
                }
                // Tapping a thumbnail opens the file at its absolute path in a zoomed view.
                mImgAdapter!!.setOnItemClickListener { adapter, view, position ->
                    val img = adapter.getItem(position) as File
                    val imageView = view.findViewById<ImageView>(R.id.content)
                    imageView.zoom(img.absolutePath)
                }
                adapter = mImgAdapter
            }
            // 下边的话题列表
            mAQuestionAdapter = MyStudyAdapterForComment().also {
                it.setOnItemClickListener { adapter, view, position ->
                    MobEvent(this@StudyLaunchActivity,"ask_question_post_detail")
                    router("StudyPostingActivity", "cid" to mCid,"tid" to mAQuestionAdapter!!.data[position].tid)
                }
                it.mCallback = { str: String, type: Int, data: Any? ->
                    val bean = (data as StudyDiscussItem)
                    when (type) {
                        StudyDiscussItem.ITEM_TYPE_GOOD -> {
                            // Sends the opposite of the current state: a liked row sends "0" and
                            // an unliked row sends "1". The row itself changes only later, in
                            // liekSuccess.
                            val liked = if (bean.isGood) "0" else "1"
                            mPresenter.threadsLike(
                                this@StudyLaunchActivity,
                                bean.courseId,
                                "",
                                bean.tid,
                                liked
                            )
                        }
                        StudyDiscussItem.ITEM_TYPE_ITEM -> {

                            MobEvent(this@StudyLaunchActivity,"ask_question_post_detail")
                            // The pointer value is added as a query parameter, joined with & when
                            // the URL already has a query and with ? otherwise. For example, a URL
                            // ending in ?id=4 with pointerValue 7 becomes ?id=4&pointer=7.
                            var url = bean.app_h5_url ?: ""

                            if (url.contains("?")) {
                                url += ("&pointer=" + bean.pointerValue)
                            } else {
                                url += "?pointer=" + bean.pointerValue
                            }

                            val title = ""
                            // An item with no URL is not opened.
                            if (!TextUtils.isEmpty(bean.app_h5_url)) {
                                router("CommonWebActivity", "title" to title, "url" to url, "useUrlTitle" to "true")
                            }
                        }
                    }
                }
            }

            // Configures paging before the first request. A pull refresh asks the presenter for
            // index 0 with loadMore false. Loading more passes the layout's index with loadMore
            // true, which setData uses to tell a first page from later ones.
            mBinding.mQuestionRefreshLayout
                .setLayoutManager(LinearLayoutManager(this@StudyLaunchActivity))
                .setItemDecoration(
                    DividerItemDecoration(
                        mBinding.mQuestionRefreshLayout.context,
                        DividerItemDecoration.VERTICAL
                    )
                )
                .setLoadSize(Api.pageSize)
                .setPageStartOffset(1)
                .setViewType(1)
                .setViewStateListener(
                    // No earlier questions leaves the form shown: the list is only under it (see
                    // setData), and notes and topics do not show it at all.
                    { showContent() },
                    { showContent() },
                    { showLoading() },
                    { showMessage(it) },
                    { type, msg -> showMessageFromNet(type, msg) }
                )
                .setRefreshListener(
                    {
                        mPresenter.getQuestionThreadsList(mCatalogId, this@StudyLaunchActivity, mCid, 0, false)
                    }
                ) { _, index ->
                    mPresenter.getQuestionThreadsList(mCatalogId, this@StudyLaunchActivity, mCid, index, true)
                }
                .setAdapter(mAQuestionAdapter)
            // The page limit is set before startRequest, so the first request already uses it.
            mBinding.mQuestionRefreshLayout.setTotalPage(10)
            mBinding.mQuestionRefreshLayout.startRequest()


            // Hides the soft keyboard when a fling settles or scrolling stops, so the list below
            // the form is not half covered while it is browsed.
            mBinding.mQuestionRefreshLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        hideKeyboard()
                    }
                }
            })

            mPresenter.getQuestionThreadsList(mCatalogId, this@StudyLaunchActivity, mCid, 0, false)

            // Focuses the content field and opens the keyboard so typing can start at once.
            mBinding.mHeadView.mContentInput.showSoftInput()

        }
    }

    /**
     * Applies a confirmed like or unlike to each row with the matching tid by moving likeCount by
     * one, then redraws the whole list. likeCount is held as a string, so it is parsed and written
     * back; for example "12" becomes "13" on a like.
     */
    override fun liekSuccess(like: Boolean, tie: String) {
        super.liekSuccess(like, tie)
        mAQuestionAdapter?.data?.run {
            forEach {
                if (it.tid == tie) {
                    it.isGood = like
                    if (like) {
                        it.likeCount = ((it.likeCount.toInt() + 1).toString())
                    } else {
                        it.likeCount = ((it.likeCount.toInt() - 1).toString())
                    }
                }
            }
        }
        mAQuestionAdapter?.notifyDataSetChanged()
    }

    /**
     * The picker hands back a list of files. An empty strip takes the whole list as its new data.
     * Otherwise only the first returned file is appended.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.onActivityResult(this, requestCode, resultCode, data) {
            if (mImgAdapter!!.itemCount == 0) {
                mImgAdapter!!.setNewInstance(it.toMutableList())
            } else {
                mImgAdapter!!.addData(it[0])
            }
        }
    }

    fun rule(): Boolean {
        // The rules follow the type. A note needs content only, while questions and discussions
        // need content and then a title, and the first empty field gets the focus. Text is checked
        // trimmed here, so whitespace-only input counts as empty.
        when (intent.extras?.get("type")?.toString()?.toInt()) {
            TYPE_NOTE ->
                if (TextUtils.isEmpty(mBinding.mHeadView.mContentInput.text.trim())) {
                    ToastUtils.showShort("请输入内容")
                    mBinding.mHeadView.mContentInput.shake()
                    mBinding.mHeadView.mContentInput.requestFocus()
                    return false
                }
            TYPE_QUESTION ->
                if (TextUtils.isEmpty(mBinding.mHeadView.mContentInput.text.trim())) {
                    ToastUtils.showShort("请输入内容")
                    mBinding.mHeadView.mContentInput.shake()
                    mBinding.mHeadView.mContentInput.requestFocus()
                    return false
                }
                else if (TextUtils.isEmpty(mBinding.mHeadView.mTitleInput.text.trim())) {
                    ToastUtils.showShort("请输入标题")
                    mBinding.mHeadView.mTitleInput.shake()
                    mBinding.mHeadView.mTitleInput.requestFocus()
                    return false
                }
            TYPE_POSTING_DISCUSS -> if (TextUtils.isEmpty(mBinding.mHeadView.mContentInput.text.trim())) {
                ToastUtils.showShort("请输入内容")
                mBinding.mHeadView.mContentInput.shake()
                mBinding.mHeadView.mContentInput.requestFocus()
                return false
            }
            else if (TextUtils.isEmpty(mBinding.mHeadView.mTitleInput.text.trim())) {
                ToastUtils.showShort("请输入标题")
                mBinding.mHeadView.mTitleInput.shake()
                mBinding.mHeadView.mTitleInput.requestFocus()
                return false
            }
        }
        // Any type value outside the three branches passes with no checks.
        return true
    }

    /**
     * With scroll true, the collapsing header scrolls away until collapsed as the list scrolls.
     * With false, only SNAP is set, and without the scroll flag the header stays in place.
     */
    fun setNestScroll(scroll: Boolean) {
        //CollapsingToolbarLayout
        (mBinding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).run {
            scrollFlags = if (scroll) AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            else AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            // The params are reassigned so that the view picks up the changed flags.
            mBinding.collapsingToolbarLayout.layoutParams = this
        }
    }

    /**
     * The next call starts only from inside the upload callback, so images go up strictly in list
     * order and imgArr keeps that order. With three files, indexes 0, 1 and 2 upload in turn, and
     * the post goes out after the result for index 2 arrives.
     */
    fun upLoadImg(index: Int, files: List<File>?) {
        if (files != null && files.isNotEmpty()) {
            // uploads one image at a time, then posts once the last one is done
            ImageUploadNetUtil.upload(files[index], this@StudyLaunchActivity, this@StudyLaunchActivity, {
                imgArr.add(it)
                if (index >= (files.size - 1)) {
                    val title = mBinding.mHeadView.mTitleInput.text.trim().toString()
                    val content = mBinding.mHeadView.mContentInput.text.trim().toString()
                    mPresenter.threadsPost(
                        this@StudyLaunchActivity, 30,
                        mCid, mCatalogId, title, content, imgArr
                    )
                    mTipDialog?.dismiss()
                } else {
                    upLoadImg(index + 1, files)
                }
            })
        } else {
            // With no images, the discussion is posted at once with the same type value as above
            // but without an image list.
            val title = mBinding.mHeadView.mTitleInput.text.trim().toString()
            val content = mBinding.mHeadView.mContentInput.text.trim().toString()
            mPresenter.threadsPost(this, 30, mCid, mCatalogId, title, content)
            mTipDialog?.dismiss()
        }

    }

    /**
     * Builds the loading dialog on the first call and reuses it after that, so repeated submits
     * never stack dialogs.
     */
    fun openDialogProgress() {
        if (mTipDialog == null) {
            mTipDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(resources.getString(R.string.load))
                .create()
        }
        mTipDialog?.show()
    }

    /**
     * The progress dialog is dismissed even when back() then keeps the screen open behind its
     * discard prompt.
     */
    override fun onBackPressed() {
        mTipDialog?.dismiss()
        back()
    }


    /**
     * Closes at once only when every field the type shows is empty after trimming: content for
     * notes; content and title for questions; content, title and images for discussions. Anything
     * typed, or an unknown type, shows the discard prompt.
     */
    fun back() {
        when (mType) {
            TYPE_NOTE -> {
                if (TextUtils.isEmpty(mBinding.mHeadView.mContentInput.text.trim().toString())) finish()
                else showPop()
            }
            TYPE_QUESTION -> {
                if (TextUtils.isEmpty(mBinding.mHeadView.mContentInput.text.trim().toString()) &&
                    TextUtils.isEmpty(mBinding.mHeadView.mTitleInput.text.trim().toString())
                ) {
                    finish()
                } else
                    showPop()
            }
            TYPE_POSTING_DISCUSS -> {
                if (TextUtils.isEmpty(mBinding.mHeadView.mContentInput.text.trim().toString()) &&
                    TextUtils.isEmpty(mBinding.mHeadView.mTitleInput.text.trim().toString()) &&
                    mImgAdapter?.data.isNullOrEmpty()
                ) {
                    finish()
                } else
                    showPop()
            }
            else -> showPop()
        }

    }

    /**
     * Confirming finishes the screen and drops what was typed. Cancelling runs an empty action and
     * leaves the form as it was.
     */
    fun showPop() {
        showTipDialog(
            this,
            getString(R.string.notice),
            getString(R.string.whether_to_confirm_to_abandon_the_editorial_content),
            *arrayOf(
                DialogBtnItem(getString(R.string.my_basic_nick_dialog_positive), {
                    finish()
                }),
                DialogBtnItem(getString(R.string.my_basic_nick_dialog_cancel), {
                })
            )
        )
    }


}
