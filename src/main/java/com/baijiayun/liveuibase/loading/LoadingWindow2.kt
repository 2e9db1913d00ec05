/*
 * A loading screen whose view is inflated once and bound at construction. onLaunchSteps animates
 * the progress bar toward step/totalStep. At step 2 it applies the partner's loading background,
 * logo and progress colours, but only once the shared RouterViewModel has a room with a
 * partnerConfig. The binding is re-created when the view attaches and cleared on detach, which
 * also stops any running progress animation. checkDevice enters at once, and the success and error
 * callbacks do nothing.
 */
package com.baijiayun.liveuibase.loading

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.bjyutils.log.LPLogger
import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.livebase.base.BaseViewModelFactory
import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentLoading2Binding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LoadingWindow2(protected val activity: FragmentActivity) : ILoadingWindow {
    private var progressAnimator: ObjectAnimator? = null

    /**
     * The layout is inflated with no parent, so the root's layout params come from whoever adds
     * it.
     */
    private val rootViewLazy = lazy {
        LayoutInflater.from(activity).inflate(R.layout.bjy_base_fragment_loading2, null)
    }

    protected val rootView: View by rootViewLazy

    /**
     * Scoped to the activity, so this gives the same RouterViewModel instance as other requests
     * made through this activity.
     */
    private val routerViewModelLazy = lazy {
        ViewModelProvider(activity, BaseViewModelFactory { RouterViewModel() }).get(RouterViewModel::class.java)
    }

    protected val routerViewModel: RouterViewModel by routerViewModelLazy


    /**
     * Reading rootView here forces inflation during construction; this property must stay below
     * rootViewLazy, or that lazy would still be null when this runs.
     */
    private var _binding: BjyBaseFragmentLoading2Binding? = BjyBaseFragmentLoading2Binding.bind(rootView)

    protected val binding
        get() = _binding!!


    /**
     * The binding follows attachment: it is rebound on attach, and on detach it is cleared and the
     * animator is cancelled.
     */
    init {
        rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                _binding = BjyBaseFragmentLoading2Binding.bind(rootView)
            }

            override fun onViewDetachedFromWindow(v: View) {
                _binding = null
                progressAnimator?.cancel()
            }
        })
    }

    /**
     * No check is done; enterRoom runs at once.
     */
    override fun checkDevice(enterRoom: () -> Unit) {
        enterRoom.invoke()
    }

    override fun onLaunchSuccess(liveRoom: LiveRoom?) {
    }

    override fun onLaunchError(error: LPError) {
    }

    override fun onLaunchSteps(step: Int, totalStep: Int) {
        val progressFrom: Int = binding.windowLoadingProgressbar.progress
        // Integer percent, for example step 2 of 3 gives 66; totalStep must be nonzero or the
        // division throws.
        val progressTo = step * 100 / totalStep
        // progressFrom was read first, so the new animation continues from wherever the cancelled
        // one stopped.
        if (progressAnimator != null && progressAnimator!!.isRunning) {
            progressAnimator?.cancel()
        }
        // The animator sets the bar's progress property from progressFrom to progressTo over 200
        // ms, speeding up as it goes.
        progressAnimator = ObjectAnimator.ofInt(binding.windowLoadingProgressbar, "progress", progressFrom, progressTo)
        progressAnimator?.duration = 200
        progressAnimator?.interpolator = AccelerateInterpolator()
        progressAnimator?.start()

        LPLogger.d("loadingWindow", "onLaunchSteps: 百分比=$step")
        // Branding needs an initialized room with a partnerConfig; earlier steps only move the
        // bar.
        if (routerViewModel.isLiveRoomInitialized && routerViewModel.liveRoom.partnerConfig != null) {
            // 设置“加载中页面”
            if (step == 2) {
                val loadingCustomIconUrl =
                    routerViewModel.liveRoom.partnerConfig.smallCourseLogo.loadingCustomIconUrl
                //有背景图片url则加载背景图
                if (!TextUtils.isEmpty(routerViewModel.liveRoom.partnerConfig.smallCourseLogo.loadingBgUrl)) {
                    Glide.with(activity)
                        .load(routerViewModel.liveRoom.partnerConfig.smallCourseLogo.loadingBgUrl)
                        .into(binding.windowLoadingBgIv)
                } else {
                    binding.windowLoadingBgIv.setBackgroundColor(
                        ContextCompat.getColor(activity, R.color.bjy_base_dark_loading_window_bg)
                    )
                }
                //有图标url则加载图标，没有图标url或者加载失败则使用默认图片
                if (!TextUtils.isEmpty(loadingCustomIconUrl)) {
                    Glide.with(activity).load(loadingCustomIconUrl)
                        .apply(RequestOptions().error(R.drawable.base_ic_vector_logo_blue))
                        .into(binding.windowLoadingLogoIv)
                } else {
                    binding.windowLoadingLogoIv.setImageResource(R.drawable.base_ic_vector_logo_blue)
                }
                LPLogger.d(
                    "LPLaunchListener", "onLaunchSteps: text color=" +
                            routerViewModel.liveRoom.partnerConfig.progressTextColor + ".....bar color=" +
                            routerViewModel.liveRoom.partnerConfig.progressBarColor + "....step=" + step
                )
                // The partner colours go on the bar's text and bar once, at step 2.
                binding.windowLoadingProgressbar.setDescColor(routerViewModel.liveRoom.partnerConfig.progressTextColor)
                binding.windowLoadingProgressbar.setProgressBarColor(routerViewModel.liveRoom.partnerConfig.progressBarColor)
            }
        }
    }

    override fun getView(): View {
        return rootView
    }
}
