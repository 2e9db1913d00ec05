/*
 * Shows the room error pad and turns the user's choice into actions on the shared router view
 * model. It gets ErrorFragmentModel at activity scope and binds it through data binding. A
 * tech-contact line appears only when the room exists, the partner has a custom exception message,
 * and the model asks for it. The same handlerWay value picks both the positive button label and
 * what retry does.
 */
package com.baijiayun.liveuibase.error

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.FragmentPadErrorBinding

class ErrorPadFragment : BasePadFragment() {
    /**
     * Assigned in init; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var errorModel: ErrorFragmentModel

    override fun getLayoutId()= R.layout.fragment_pad_error

    @SuppressLint("ClickableViewAccessibility")
    override fun init(view: View) {
        activity?.run {
            // Scoping to the activity means any other holder of this activity as owner gets the
            // same model instance; the factory only runs when none exists yet.
            errorModel = ViewModelProvider(this, BaseViewModelFactory { ErrorFragmentModel() }).get(ErrorFragmentModel::class.java)
            // bind returns null if the view has no data-binding layout, and then the tech line's
            // visibility is left unchanged.
            DataBindingUtil.bind<FragmentPadErrorBinding>(view)?.run {
                this.lifecycleOwner = this@ErrorPadFragment
                this.errorModel = this@ErrorPadFragment.errorModel
                this.errorFragment = this@ErrorPadFragment
                // The initialization check comes first, so liveRoom is never read before it
                // exists.
                if (routerViewModel.isLiveRoomInitialized() && !TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage)) {
                    if (this@ErrorPadFragment.errorModel.shouldShowTechContact) {
                        this.liveBaseDialogTech?.visibility = View.VISIBLE
                        // The elvis operator covers a null partnerConfig and shows empty text
                        // instead.
                        this.liveBaseDialogTech?.text = routerViewModel.liveRoom.partnerConfig?.customerDefaultExceptionMessage ?: ""
                    } else {
                        this.liveBaseDialogTech?.visibility = View.GONE

                    }
                } else {
                    this.liveBaseDialogTech?.visibility = View.GONE
                }
            }
            requireView().findViewById<RelativeLayout>(R.id.live_common_dialog_root_container).background = ThemeDataUtil.getCommonWindowBg(context)
            requireView().findViewById<TextView>(R.id.live_base_dialog_negative).background = ThemeDataUtil.getDrawableNegativeButtonBg(context)
            requireView().findViewById<TextView>(R.id.live_base_dialog_positive_red).background = ThemeDataUtil.getDrawableProductButtonBg(context)

            // swallow touches so they don't reach views behind the error pad
            view.setOnTouchListener { _, _ -> true }
        }
    }

    fun onBack() {
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (errorModel.handlerWay == ErrorType.ERROR_HANDLE_FINISH) {
            requireView().findViewById<TextView>(R.id.live_base_dialog_positive_red).text = getString(R.string.base_live_i_know)
        } else if (errorModel.handlerWay == ErrorType.ERROR_HANDLE_CONFLICT) {
            requireView().findViewById<TextView>(R.id.live_base_dialog_positive_red).text = getString(R.string.base_live_retry)
        } else {
            requireView().findViewById<TextView>(R.id.live_base_dialog_positive_red).text = getString(R.string.base_live_enter_room)
        }
    }

    fun retry() {
        // ERROR_HANDLE_CONFLICT, ERROR_HANDLE_RECONNECT and ERROR_HANDLE_REENTER all post false to
        // actionReEnterRoom, and ERROR_HANDLE_FINISH closes the activity. Any other value posts
        // Unit to actionDismissError so observers can hide the pad.
        when (errorModel.handlerWay) {
            ErrorType.ERROR_HANDLE_CONFLICT -> {
                routerViewModel.actionReEnterRoom.value = false
            }
            ErrorType.ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            ErrorType.ERROR_HANDLE_RECONNECT, ErrorType.ERROR_HANDLE_REENTER -> {
                routerViewModel.actionReEnterRoom.value = false
            }
            else -> {
                routerViewModel.actionDismissError.value = Unit
            }
        }
    }
}
