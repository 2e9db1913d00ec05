/*
 * When true, shows the lav view and plays its animation. When false, hides the view with GONE and
 * cancels the animation.
 */
package oblavio.com.education.ui.activity

import android.view.View

internal class LavVisibilityToggle(val activity: StudyActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        //动画播放
        activity.mBinding.lav.setVisibility(if (visible) View.VISIBLE else View.GONE)
        if(visible){
            activity.  mBinding.lav.playAnimation()
        }else{
            activity.  mBinding.lav.cancelAnimation()
        }
    }
}
