/*
 * Shows or hides a dot background from data pushed by a stateful view model, keyed by a path
 * string taken from XML attributes or setRedDotPath. Once a view model is attached, the view sends
 * handle code 0 to register its path, code 1 to drop it and code 2 for clicks. pathStates records
 * for each path whether registration was sent (true) or is still pending (false).
 * onViewModelDetached clears the current entry, so the next attach registers again.
 */
package com.tencent.wemeet.components.reddot

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.Lifecycle
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.coroutines.viewModelScope
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.util.log.LogTag
import kotlinx.coroutines.launch

/**
 * 这里只做数据绑定，如果在statefulVM中找不到对应的数据，则啥也不干
 */
class RedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr),
    MVVMView<StatefulViewModel> {

  companion object

  private var path: String = ""

  /**
   * Map<Path, IS_Bind_Lifecycle>
   */
  private var pathStates = mutableMapOf<String, Boolean>()

  /**
   * The setter only stores the value; the dot is repainted with it only on the next call to
   * updateBackgroundByMode.
   */
  var redDotBackgroundResource: Int = R.drawable.wm_home_avatar_red_dot
    set(value) {
      field = value
    }
  var darkDotBackgroundRes: Int = R.drawable.wm_dark_mode_red_dot

  private var isShow = false

  private var redDotMode = 0

  /**
   * Without attributes, path stays blank, which turns off every view model message, and isShow
   * stays false, so the view starts transparent.
   */
  init {
    attrs?.let {
      val typeArray =
          context.obtainStyledAttributes(attrs, R.styleable.WMCommonRedDotView)
      path = typeArray.getString(R.styleable.WMCommonRedDotView_redDotPath) ?: ""
      isShow = typeArray.getBoolean(R.styleable.WMCommonRedDotView_redDotShow, false)
      redDotMode = typeArray.getInt(R.styleable.WMCommonRedDotView_redDotMode, 0)
      typeArray.recycle()
    }
    if (isShow) {
      updateBackgroundByMode()
    } else {
      setBackgroundColor(Color.TRANSPARENT)
    }
  }

  /**
   * Mode 1 picks the dark resource; any other value, such as 0 or 2, picks the red one.
   */
  private fun updateBackgroundByMode() {
    val redDotBackgroundId: Int = when (redDotMode) {
      1 -> darkDotBackgroundRes
      else -> redDotBackgroundResource
    }
    setBackgroundResource(redDotBackgroundId)
  }

  override val viewModelType: Int get() {
    return 157
  }

  private var lastClickTime: Long = 0

  override val viewParams: Variant get() {
    // This view has no else params
    return super.viewParams
  }

  override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
    super.onActivityLifecycleEvent(event)
  }

  override fun onStateChange(stateful: Variant.Map) {
    super.onStateChange(stateful)
  }

  override fun onStatelessInit(stateless: Variant.Map) {
    super.onStatelessInit(stateless)
  }

  override fun onViewModelAttached(vm: StatefulViewModel) {
    super.onViewModelAttached(vm)
    // A blank path has nothing to register.
    if (path.isBlank()) {
      return
    }
    val oldPath = path
    // A false entry, left by setRedDotPath before attach, falls through to the else branch and is
    // sent now; only a true entry skips sending.
    val bindStatus = pathStates[oldPath] ?: false

    if (pathStates.containsKey(oldPath) && bindStatus) {
      return
    } else {
      LogTag.DEFAULT.d {
        "vm attached, send add new path :${oldPath}"
      }
      pathStates[oldPath] = true
      // oldPath is captured before launching, so a later path change does not alter this message.
      viewModelScope.launch {
        getViewModel().handle(
            0, Variant.CREATOR.ofMap(
            "path" to oldPath,
            "is_bind_lifecycle" to true,
            "need_bind_exposure" to true,
        ))
      }
    }
  }

  override fun onViewModelCreated(viewModel: StatefulViewModel) {
    super.onViewModelCreated(viewModel)
  }

  override fun onViewModelDetached() {
    super.onViewModelDetached()
    if (path.isBlank()) {
      return
    }
    // Only the current path's entry is removed; entries for other paths stay in the map.
    pathStates.remove(path)
  }

  override fun onViewModelVisibilityChanged(visible: Boolean) {
    super.onViewModelVisibilityChanged(visible)
  }

  override fun onViewTreeInflated() {
    super.onViewTreeInflated()
  }

  /**
   * 500ms内的重复点击不上报
   */
  override fun performClick(): Boolean {
    if (path.isBlank()) {
      return super.performClick()
    }
    // lastClickTime moves only when a click is reported. Clicks at 1000, 1400 and 1600 ms report
    // the first and third: 400 is not over 500, but 600 is.
    if (System.currentTimeMillis() - lastClickTime > 500) {
      viewModelScope.launch {
        getViewModel().handle(
            2, Variant.CREATOR.ofMap(
            "path" to path
        ))
      }
      lastClickTime = System.currentTimeMillis()
    }
    return super.performClick()
  }

  /**
   * 外侧可以重设path，传空串时移除旧的path
   */
  fun setRedDotPath(newPath: String) {
    // Storing the path as false makes onViewModelAttached send its registration later.
    if (!isViewModelAttached()) {
      // 如果view还没被创建mvvm关系，则手动只修改path。
      // 后续在mvvm的生命周期中会自动绑定关系
      path = newPath
      pathStates[newPath] = false
      return
    }

    // 传值为空，说明是删除外侧首次配值给viewModel的路径
    if (newPath.isBlank() && path.isNotBlank()) {
      val oldPath = path
      LogTag.DEFAULT.d { "send path update,and old path is :$oldPath" }
      pathStates.remove(oldPath)
      viewModelScope.launch {
        getViewModel().handle(
            1, Variant.CREATOR.ofMap(
            "path" to oldPath
        ))
      }
      path = ""
      return
    }

    val oldPathStatus = pathStates[newPath] ?: false
    // 如果原本存在串，则啥也不做
    if (pathStates.containsKey(newPath) && oldPathStatus) {
      return
    } else {
      LogTag.DEFAULT.d { "vm attached, send add new path :${newPath}" }
      path = newPath
      pathStates[newPath] = true
      // This registration carries only the path, without the lifecycle and exposure flags sent on
      // attach.
      viewModelScope.launch {
        getViewModel().handle(
            0, Variant.CREATOR.ofMap(
            "path" to newPath
        ))
      }
    }
  }

  override fun onStateChange(data: StatefulData) {
    super.onStateChange(data)
  }

  @VMProperty(name = 90000)
  fun updateRedDotUiData(map: Variant.Map) {
    LogTag.DEFAULT.i { "red dot view update data:${map}" }
    val viewPath = map["path"].asString()
    // Updates for any other path are logged and dropped, so stale data after a path change is not
    // shown.
    if (viewPath != path) {
      LogTag.DEFAULT.w {
        " view path(${path}) and vm path ($viewPath) is mismatch "
      }
      return
    }
    isShow = map["is_show"].asBoolean()
    if (isShow) {
      updateBackgroundByMode()
    } else {
      setBackgroundColor(Color.TRANSPARENT)
    }
  }
}
