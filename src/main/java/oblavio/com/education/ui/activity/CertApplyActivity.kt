/*
 * Runs a certificate application form that collects an ID card number, a province and city, a
 * detail address, a phone number and a free-text remark, then submits them through the presenter's
 * applyCertificate. Each tappable row opens either an edit dialog built by showInputDialog or a
 * city picker. The dialog or picker writes a display string into the row's right text, and the
 * full value into the row's tag and the matching field. The submit button checks that no row still
 * shows its hint. On success, the presenter callback shows a tip dialog whose OK sets RESULT_OK
 * and finishes.
 */
package oblavio.com.education.ui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import com.github.library.utils.ext.DialogBtnItem
import com.github.library.utils.ext.addHighLight
import com.github.library.utils.ext.applyStatusBarBlack
import com.github.library.utils.ext.applyStatusMargin
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.shake
import com.github.library.utils.ext.showTipDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.R
import oblavio.com.education.databinding.ActivityMyCertApplyBinding
import oblavio.com.education.ui.base.BaseActivity
import oblavio.com.education.ui.presenter.MainActivityPresenter
import oblavio.com.education.ui.view.IMainActivity
import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.picker.city.CityPickerUtil

class CertApplyActivity :
    BaseActivity<MainActivityPresenter, ActivityMyCertApplyBinding>(),
    IMainActivity {

    override fun getLayoutId(): Int = R.layout.activity_my_cert_apply
    /**
     * Replaced in onCreate by the "id" intent extra parsed as an Int, or 0 when the extra is
     * absent.
     */
    var id: Int = -1
    var cardID = ""
    /**
     * Starts as the account's raw phone, or empty when that is null, so a user who never edits the
     * phone row still submits a number.
     */
    var phone = AccountUtil.getAccount().rawPhone ?: ""
    /**
     * Both ids stay -1 until the city picker reports a choice.
     */
    var province_id = -1
    var city_id = -1
    /**
     * Holds the untruncated detail address from its dialog, while the row itself may show a
     * shortened copy.
     */
    var address = ""
    /**
     * Mirrors the remark input on every text change.
     */
    var remark = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyStatusBarBlack(this)
        applyStatusMargin(this, mBinding.mContain)

        id = intent.getStringExtra("id")?.toInt() ?: 0
        // If there is no title bar, the elvis return skips all of the row wiring below.
        mTitlebar?.run {
            setTitle(R.string.menu_cert_apply_title)
            addLeftImageButton(R.mipmap.ic_nav_back, -1)?.setOnClickListener { finish() }
            addRightTextButton(R.string.my_study_launch_submit_reply, 1).apply {
                setTextColor(resources.getColor(R.color.colorPrimary))
                // The submit handler reads the fields as they are at click time, so every dialog
                // and the picker must have stored their values before it runs.
                setOnClickListener {
                    // The fields are validated once against their current values, then the subscription is dropped
                    var ref: Disposable? = null
                    // combineLatest calls the combiner only once all four sources have emitted a
                    // value that passes their filters. textChanges emits the current text on
                    // subscribe, so each click checks all rows at once. For example, if only the
                    // ID row still shows its hint, that row shakes and nothing is submitted.
                    Observables.run {
                        combineLatest(
                            RxTextView.textChanges(mBinding.mIdCardStv.rightTextView)
                                .filter {
                                    // A row whose text equals its hint has never been filled in.
                                    val result = !(it.toString().contentEquals(getString(R.string.menu_cert_apply_id_hint)))
                                    if (result.not())
                                        mBinding.mIdCardStv.shake()
                                    result
                                },
                            RxTextView.textChanges(mBinding.mAddressStv.rightTextView)
                                .filter {
                                    val result = !(it.toString().contentEquals(getString(R.string.menu_cert_apply_city_hint)))
                                    if (result.not())
                                        mBinding.mAddressStv.shake()
                                    result
                                },
                            RxTextView.textChanges(mBinding.mAddressDetailStv.rightTextView)
                                .filter {
                                    val result = !(it.toString().contentEquals(getString(R.string.menu_cert_apply_address_hint)))
                                    if (result.not())
                                        mBinding.mAddressDetailStv.shake()
                                    result
                                },
                            RxTextView.textChanges(mBinding.mPhoneStv.rightTextView)
                                .filter {
                                    val result = !(it.toString().contentEquals(getString(R.string.menu_cert_apply_tel_hint)))
                                    if (result.not())
                                        mBinding.mPhoneStv.shake()
                                    result
                                }
                        ) { _, _, _, _ ->
                            mPresenter.applyCertificate(
                                this@CertApplyActivity,
                                this@CertApplyActivity.id,
                                cardID,
                                phone,
                                province_id,
                                city_id,
                                address,
                                remark
                            ) {
                                // Runs only after the presenter reports success.
                                showTipDialog(
                                    getString(R.string.menu_cert_apply_submit),
                                    getString(R.string.menu_cert_apply_content),
                                    DialogBtnItem(getString(R.string.my_study_exam_dialog_ok), {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    })
                                )
                            }
                        }
                            .doOnSubscribe { ref = it }
                            .subscribe()
                    }.let {
                        // Disposed right after subscribe returns, so later edits to the rows
                        // cannot trigger another submission.
                        ref?.dispose()
                    }
                }
            }
        } ?: return
        // The applicant row is filled from the account and has no click handler here.
        mBinding.mApplyStv.rightTextView.text = AccountUtil.getAccount().name

        // Each required row's label gets its "*" highlighted in red.
        mBinding.mApplyStv.leftTextView.addHighLight("*", Color.parseColor("#ff0000"))
        mBinding.mIdCardStv.leftTextView.addHighLight("*", Color.parseColor("#ff0000"))
        mBinding.mAddressStv.leftTextView.addHighLight("*", Color.parseColor("#ff0000"))
        mBinding.mAddressDetailStv.leftTextView.addHighLight("*", Color.parseColor("#ff0000"))
        mBinding.mPhoneStv.rightTextView.text = AccountUtil.getAccount().rawPhone
        mBinding.mPhoneStv.leftTextView.addHighLight("*", Color.parseColor("#ff0000"))
        // The dialog shows the possibly truncated text in the row and keeps the full number in the
        // row's tag and in cardID.
        mBinding.mIdCardStv.setOnSuperTextViewClickListener {
            showInputDialog(
                R.string.menu_cert_apply_id,
                R.string.menu_cert_apply_id_hint
            ) { textView, tag ->
                mBinding.mIdCardStv.rightTextView.text = textView
                mBinding.mIdCardStv.tag = tag
                cardID = tag
            }.run {
                // These settings apply to the EditText after the dialog is shown. They cap input
                // at 18 characters and prefill the previous entry from the tag.
                filters = arrayOf(InputFilter.LengthFilter(18))
                setText(mBinding.mIdCardStv.tag?.toString())
                // Puts the cursor at the end of the prefilled text, or at 0 when nothing was
                // entered before.
                setSelection(mBinding.mIdCardStv.tag?.run { toString().length } ?: 0)
            }
        }
        // CityPickerUtil is created on an io thread. The address row gets its click listener only
        // once the util arrives, so earlier taps do nothing.
        Observable.just(this)
            .subscribeOn(Schedulers.io())
            .flatMap { Observable.just(CityPickerUtil(it)) }
            .defPolicy(this)
            .subscribe { util ->
                mBinding.mAddressStv.setOnSuperTextViewClickListener {
                    // Stores both ids and shows the names joined by one space, e.g. a province and
                    // city become "ProvinceName CityName".
                    util.ShowPickerView { province, city ->
                        province_id = province.id
                        city_id = city.id
                        mBinding.mAddressStv.rightTextView.text = "${province.name} ${city.name}"
                    }
                }
            }
        // The address dialog allows multiple lines and, unlike the ID and phone rows, has no
        // length cap.
        mBinding.mAddressDetailStv.setOnSuperTextViewClickListener {
            showInputDialog(
                R.string.menu_cert_apply_address,
                R.string.menu_cert_apply_address_hint
            ) { textView, tag ->
                mBinding.mAddressDetailStv.rightTextView.text = textView
                mBinding.mAddressDetailStv.tag = tag
                address = tag
            }.run {
                setSingleLine(false)
                setText(mBinding.mAddressDetailStv.tag?.toString())
                setSelection(mBinding.mAddressDetailStv.tag?.run { toString().length } ?: 0)
            }
        }
        // Editing the phone row overwrites the account phone that was preloaded into phone.
        mBinding.mPhoneStv.setOnSuperTextViewClickListener {
            showInputDialog(
                R.string.menu_cert_apply_tel,
                R.string.menu_cert_apply_tel_hint
            ) { textView, tag ->
                mBinding.mPhoneStv.rightTextView.text = textView
                mBinding.mPhoneStv.tag = tag
                phone = tag
            }.run {
                // Phone input is capped at 20 characters.
                filters = arrayOf(InputFilter.LengthFilter(20))
                setText(mBinding.mPhoneStv.tag?.toString())
                setSelection(mBinding.mPhoneStv.tag?.run { toString().length } ?: 0)
            }
        }
        // The first emission is the current text, so remark is set even if the user never types.
        RxTextView.textChanges(mBinding.mContentInput).subscribe {
            remark = "$it"
        }
    }

    /**
     * Builds and shows a QMUI edit-text dialog and returns its EditText so callers can add filters
     * and prefill text. The title drops the first character of the title string, so that string
     * must not be empty. success receives the display text first and the full text second.
     */
    private fun showInputDialog(
        titleRes: Int,
        holderRes: Int,
        success: (textView: String, tag: String) -> Unit
    ): EditText = QMUIDialog.EditTextDialogBuilder(this).run {

        setTitle(getString(titleRes).substring(1, getString(titleRes).length))
            .setPlaceholder(holderRes)
            .setInputType(InputType.TYPE_CLASS_TEXT)
            .addAction(
                R.string.my_basic_nick_dialog_cancel
            ) { dialog, _ ->
                dialog.dismiss()
            }
            .addAction(
                R.string.my_basic_nick_dialog_positive
            ) { dialog, _ ->
                editText.text.toString().run {
                    // This is true only for empty input, so whitespace-only text such as "   " is
                    // accepted.
                    if (isBlank() && length == 0) {
                        editText.shake()
                    } else {
                        // The display text is cut to 15 characters plus "...", so a 20-character
                        // entry shows as 18 characters, while a 15-character entry is shown as is.
                        // The full text is always passed second.
                        success(
                            if (length > 15) {
                                substring(0, 15) + "..."
                            } else {
                                this
                            },
                            this
                        )
                        // The dialog closes only on accepted input; empty input keeps it open and
                        // shakes the field.
                        dialog.dismiss()
                    }
                }
            }
            .show()

        return@run editText
    }
}
