package net.torlevo.android.player.sdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import net.torlevo.android.player.business.scene.common.player.IPLVMediaPlayer
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerRenderType
import net.torlevo.android.player.core.api.render.PLVMediaPlayerRenderViewFactory
import net.torlevo.android.player.core.api.vo.PLVMediaDataSource

/**
 * 视频视图
 *
 * 作为 `IPLVMediaPlayer` 的包装视图，提供了易于使用的视频播放功能
 *
 * ### 使用方法
 *
 * #### 方式一：在 XML 中使用
 *
 * 1. 在布局文件中添加 PLVVideoView 控件：
 *    ```xml
 *    <net.torlevo.android.player.sdk.PLVVideoView
 *        android:id="@+id/player_view"
 *        android:layout_width="match_parent"
 *        android:layout_height="wrap_content" />
 *    ```
 *
 * 2. 在 Activity 或 Fragment 中获取控件并使用：
 *    ```kotlin
 *    // 在 Kotlin 中
 *    val playerView = findViewById<PLVVideoView>(R.id.player_view)
 *    playerView.setMediaResource(mediaResource)
 *    playerView.start()
 *    ```
 *
 * #### 方式二：在 Kotlin 中动态创建
 *
 * ```kotlin
 * // 创建播放器视图
 * val playerView = PLVVideoView(context)
 * // 设置媒体资源
 * playerView.setMediaResource(mediaResource)
 * // 启动播放
 * playerView.start()
 * // 添加到布局中
 * container.addView(playerView, LayoutParams(MATCH_PARENT, MATCH_PARENT))
 * ```
 *
 * ### 注意事项
 *
 * - 此视图支持全部 [PLVMediaPlayer] 的功能
 * - 需要在适当的生命周期方法中释放资源，如 Activity 的 onDestroy 方法中调用 destroy()
 *
 * ### 相关类
 *
 * - [PLVMediaPlayer]：播放器的直接实现，提供更灵活的控制
 * - [IPLVMediaPlayer]：播放器接口，定义了播放器的核心功能
 * - [PLVMediaDataSource]：媒体数据源配置
 * - [IPLVMediaPlayerRenderView]：播放器渲染视图接口
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
open class PLVVideoView private constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val mediaPlayer: PLVMediaPlayer,
) : FrameLayout(context, attrs, defStyleAttr), IPLVMediaPlayer by mediaPlayer {

    /**
     * JvmOverloads makes the one, two and three argument constructors that view inflation and Java
     * callers need; each builds its own PLVMediaPlayer.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : this(context, attrs, defStyleAttr, PLVMediaPlayer())

    /**
     * These values must match the enum values of the plv_video_view_render_type attribute, since
     * parseRenderType reads the raw int.
     */
    companion object {

        /**
         * 渲染类型 - 无
         */
        private const val RENDER_TYPE_NONE = 0

        /**
         * 渲染类型 - SURFACE_VIEW
         */
        private const val RENDER_TYPE_SURFACE_VIEW = 1

        /**
         * 渲染类型 - TEXTURE_VIEW
         */
        private const val RENDER_TYPE_TEXTURE_VIEW = 2

    }

    /**
     * The render view is created and attached during construction, so it exists before any media
     * resource is set.
     */
    init {
        addRenderView(attrs)
    }

    /**
     * 添加渲染视图
     */
    private fun addRenderView(attrs: AttributeSet?) {
        // Any value other than 0 or 1, including an unknown one, falls through to a TextureView.
        val renderType = parseRenderType(attrs)
        val renderView = PLVMediaPlayerRenderViewFactory.create(
            context = context, type = when (renderType) {
                RENDER_TYPE_NONE -> PLVMediaPlayerRenderType.RENDER_TYPE_NONE
                RENDER_TYPE_SURFACE_VIEW -> PLVMediaPlayerRenderType.RENDER_TYPE_SURFACE_VIEW
                else -> PLVMediaPlayerRenderType.RENDER_TYPE_TEXTURE_VIEW
            }
        )
        // The render view is handed to the player even when it is null; only a non-null view with
        // a backing View is added as a child.
        mediaPlayer.setRenderView(renderView)
        renderView?.asView()?.also { addView(it) }
    }

    /**
     * 解析渲染类型
     */
    private fun parseRenderType(attrs: AttributeSet?): Int {
        // Without attributes, as when created from code, the default is TextureView.
        return attrs?.let {
            // use recycles the TypedArray after the value is read, as obtainStyledAttributes
            // requires.
            val typedValue = context.obtainStyledAttributes(attrs, R.styleable.PLVVideoView).use { ta ->
                ta.getInt(
                    R.styleable.PLVVideoView_plv_video_view_render_type, RENDER_TYPE_TEXTURE_VIEW
                )
            }
            typedValue
        } ?: RENDER_TYPE_TEXTURE_VIEW
    }
}
