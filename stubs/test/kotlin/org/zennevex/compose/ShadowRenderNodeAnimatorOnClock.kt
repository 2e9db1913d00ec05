// Stand-in for the render thread's run of a RenderNodeAnimator (a view's circular reveal, as
// ViewAnimationUtils.createCircularReveal makes): under Robolectric's native graphics the animator is
// native and only a hardware frame would end it, which never comes, so its end listeners were never
// called. Here it ends on the main looper's clock once its duration has passed (Choreographer frames),
// as Robolectric's own shadow does without native graphics; the native parts stay native.
package org.zennevex.compose

import android.graphics.animation.RenderNodeAnimator
import android.view.Choreographer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNativeRenderNodeAnimator
import org.robolectric.util.reflector.Accessor
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

@Implements(value = RenderNodeAnimator::class, minSdk = 30, isInAndroidSdk = false, callNativeMethodsByDefault = true)
class ShadowRenderNodeAnimatorOnClock : ShadowNativeRenderNodeAnimator() {
    @RealObject
    lateinit var animator: RenderNodeAnimator
    private var scheduled = false
    private var startNanos = -1L
    private var ending = false

    private val frame = Choreographer.FrameCallback { now ->
        scheduled = false
        if (startNanos == -1L) startNanos = now
        if ((now - startNanos) / 1_000_000 >= animator.duration) real().onFinished() else schedule()
    }

    @Implementation
    protected fun moveToRunningState() {
        real().moveToRunningState()
        if (!ending) schedule()
    }

    @Implementation
    protected fun end() {
        ending = true
        real().end()
        ending = false
        if (scheduled) Choreographer.getInstance().removeFrameCallback(frame)
        scheduled = false
        if (real().getState() != FINISHED) real().onFinished()
    }

    private fun schedule() {
        if (scheduled) return
        scheduled = true
        Choreographer.getInstance().postFrameCallback(frame)
    }

    private fun real() = reflector(Real::class.java, animator)

    @ForType(RenderNodeAnimator::class)
    interface Real {
        @Accessor("mState")
        fun getState(): Int

        @Direct
        fun moveToRunningState()

        @Direct
        fun end()

        fun onFinished()
    }

    private companion object {
        const val FINISHED = 3
    }
}
