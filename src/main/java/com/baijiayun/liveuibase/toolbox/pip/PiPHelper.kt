/*
 * Moves a caller-supplied content view out of its layout into a floating overlay window, and later
 * puts it back. show stores the view and checks the overlay permission; without it, a dialog sends
 * the user to the system settings page, and onActivityResult retries moveToPip if the permission
 * has since been granted. moveToPip records the view's parent, index and layout params as tags and
 * leaves a placeholder in its slot; restoreFromPip reads those tags to reinsert it.
 * routerViewModel.isInPiP is the shared flag guarding both directions, and a one-second timer
 * hides the close and back controls after a period without touch.
 */
package com.baijiayun.liveuibase.toolbox.pip

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.kt.removeViewFromParent
import com.baijiayun.bjyutils.screen.DisplayUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseLayoutPipBinding
import com.baijiayun.liveuibase.viewmodel.RouterViewModel
import com.baijiayun.videoplayer.ui.widget.FloatingView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class PiPHelper(private val hostActivity: AppCompatActivity, private val routerViewModel: RouterViewModel) {

  companion object {
    /**
     * Seconds without touch before the controls hide, compared against elapsedSeconds, which grows
     * by one per timer tick.
     */
    const val AUTO_HIDE_TIME = 6L

    /**
     * onActivityResult acts only on this request code, the one used to launch the overlay settings
     * page.
     */
    const val OVERLAY_PERMISSION_REQ_CODE = 66

    const val TAG: String = "PiPHelper"
  }

  private lateinit var floatingView: FloatingView

  private val activityManagerLazy by lazy {
    hostActivity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  }

  /**
   * Inflated once and reused, so the same instance that fills the slot in moveToPip is the one
   * removed in restoreFromPip.
   */
  private val placeholderViewLazy by lazy {
    View.inflate(hostActivity, R.layout.bjy_base_pip_placeholder, null)
  }

  /**
   * Last view given to show, kept so onActivityResult and dismiss can act on it later.
   */
  private var contentView: View? = null

  private lateinit var binding: BjyBaseLayoutPipBinding

  init {
    val view = View.inflate(hostActivity, R.layout.bjy_base_layout_pip, null)
    floatingView = FloatingView(hostActivity.applicationContext, view).apply {
      setBackground(DrawableBuilder()
          .solidColor(ContextCompat.getColor(hostActivity, R.color.base_half_black))
          .cornerRadius(getDp(10))
          .build())
      DisplayUtils.setRoundCorner(this, getDp(10f).toFloat())
    }
    // Bound to the same inflated view handed to FloatingView, so these controls are the ones shown
    // in the floating window.
    binding = BjyBaseLayoutPipBinding.bind(view)
  }

  private var permissionDialog: AlertDialog? = null

  private var timerDisposable: Disposable? = null
  private var elapsedSeconds = 0
  /**
   * Set by updateControlsVisibility and used so the timer does not hide the controls again on
   * every tick.
   */
  private var controlsHidden = false

  init {
    binding.closeIv.setOnClickListener { onClose(it) }
    binding.backIv.setOnClickListener { onBack(it) }
    // Hide the controls after AUTO_HIDE_TIME seconds without touch while in PiP
    timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
        .filter { routerViewModel.isInPiP }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          elapsedSeconds += 1
          // For example, after six ticks in PiP with no touch, elapsedSeconds reaches 6 and the
          // controls hide; ticks outside PiP are filtered out, so the count pauses.
          if (!controlsHidden && elapsedSeconds >= AUTO_HIDE_TIME) {
            updateControlsVisibility(clearScreen = true)
          }
        }
    binding.root
        .setOnTouchListener { _, _ ->
          updateControlsVisibility(clearScreen = false)
          elapsedSeconds = 0
          // Returning false leaves the touch unconsumed.
          return@setOnTouchListener false
        }
  }

  private fun updateControlsVisibility(clearScreen: Boolean) {
    controlsHidden = clearScreen
    binding.closeIv.visibility = if (clearScreen) View.GONE else View.VISIBLE
    binding.backIv.visibility = if (clearScreen) View.GONE else View.VISIBLE
  }

  fun destroy() {
    if (floatingView.isShown) {
      floatingView.dismiss()
    }
    permissionDialog?.dismiss()
    // Stops the interval so ticks no longer update the binding.
    timerDisposable?.dispose()
  }

  private val activityManager: ActivityManager
    get() = activityManagerLazy

  private val placeholderView: View
    get() = placeholderViewLazy

  private fun onClose(v: View) {
    // Close and back both post false with the clicked view and signal changeAspectRatio; what
    // follows is up to observers of those values.
    routerViewModel.actionShowPiP.value = false to v
    routerViewModel.changeAspectRatio.value = Unit
  }

  private fun onBack(v: View) {
    activityManager.moveTaskToFront(hostActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
    // Also calls moveToFront on the app task whose id matches this activity's task, stopping at
    // the first match.
    for (task in activityManager.appTasks) {
      if (task.taskInfo.id == hostActivity.taskId) {
        task.moveToFront()
        break
      }
    }
    routerViewModel.actionShowPiP.value = false to v
    routerViewModel.changeAspectRatio.value = Unit
  }

  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
      // Rechecked because the user may come back from settings without granting the permission.
      if (!Settings.canDrawOverlays(hostActivity)) {
        Toast.makeText(hostActivity, hostActivity.getString(R.string.bjy_base_floating_window_permission_toast), Toast.LENGTH_SHORT).show()
      } else {
        moveToPip(contentView)
      }
    }
  }

  fun restoreFromPip(contentView: View?) {
    // isInPiP is cleared before reinsertion; if any tag is missing or has the wrong type, the view
    // is detached but not re-added.
    if (routerViewModel.isInPiP && contentView != null) {
      routerViewModel.isInPiP = false
      removeViewFromParent(contentView)
      val indexOfParent = contentView.getTag(R.id.pip_index_of_parent)
      val parent = contentView.getTag(R.id.pip_parent)
      val layoutParams = contentView.getTag(R.id.pip_child_params)
      if (parent != null && parent is ViewGroup && indexOfParent is Int) {
        if (layoutParams is ViewGroup.LayoutParams) {
          parent.removeView(placeholderView)
          parent.addView(contentView, indexOfParent, layoutParams)
        }
      }
    }
  }

  private fun moveToPip(contentView: View?) {
    if (!routerViewModel.isInPiP && contentView != null) {
      routerViewModel.isInPiP = true
      val parentView = if (contentView.parent is View) contentView.parent as ViewGroup else null
      if (parentView != null) {
        val indexOfParent = parentView.indexOfChild(contentView)
        // The restore tags and the placeholder are only set up when the view is found in its
        // parent.
        if (indexOfParent != -1) {
          // Remember where the view came from so it can be restored later
          contentView.setTag(R.id.pip_index_of_parent, indexOfParent)
          contentView.setTag(R.id.pip_parent, parentView)
          contentView.setTag(R.id.pip_child_params, contentView.layoutParams)
          val params = placeholderView.findViewById<View>(R.id.iv).layoutParams as ConstraintLayout.LayoutParams
          // For example, with a 1920 by 1080 parent, the image takes full width and half height; a
          // portrait parent swaps the two.
          if (parentView.width > parentView.height) {
            params.matchConstraintPercentWidth = 1f
            params.matchConstraintPercentHeight = 0.5f
          } else {
            params.matchConstraintPercentWidth = 0.5f
            params.matchConstraintPercentHeight = 1f
          }
          // Inserted at the view's index before the view is removed, so the placeholder takes its
          // slot; -1 means MATCH_PARENT.
          parentView.addView(placeholderView, indexOfParent, ViewGroup.LayoutParams(-1, -1))
          parentView.removeView(contentView)
        }
      }
      // Cleared so the container hosts only this view.
      binding.videoContainer.removeAllViews()
      binding.videoContainer.addView(contentView, -1, -1)
      showFloatingWindow()
    }
  }

  @SuppressLint("QueryPermissionsNeeded")
  private fun showPermissionDialog() {
    // Built once and reused on later calls.
    if (permissionDialog == null) {
      permissionDialog = AlertDialog.Builder(hostActivity).apply {
        setTitle(hostActivity.getString(R.string.bjy_base_floating_window_tip))
        setNegativeButton(hostActivity.getString(R.string.bjy_base_open_later)) { dialog, which -> dialog.dismiss() }
        setPositiveButton(hostActivity.getString(R.string.bjy_base_open_now)) { dialog, which ->
          if (!Settings.canDrawOverlays(hostActivity)) {
            // The result reaches onActivityResult only if the host activity forwards it to this
            // helper.
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:${hostActivity.packageName}"))
            // Launched only when some activity can handle the intent; otherwise the dialog just
            // closes.
            if (intent.resolveActivity(hostActivity.packageManager) != null) {
              hostActivity.startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE)
            }
          }
          dialog.dismiss()
        }
      }.create()
    }
    permissionDialog?.show()
  }

  fun show(contentView: View) {
    this.contentView = contentView
    checkOverlayPermission()
  }

  private fun checkOverlayPermission() {
    if (!Settings.canDrawOverlays(hostActivity)) {
      showPermissionDialog()
    } else {
      moveToPip(contentView)
    }
  }

  private fun showFloatingWindow() {
    if (!floatingView.isShown) {
      // Passes 224 by 126 dp, then the shorter screen side minus 204 dp, and 0; for example, 1080
      // px at density 3 gives 1080 − 612 = 468.
      floatingView.show(getDp(224f).toInt(), getDp(126f).toInt(), Math.min(DisplayUtils.getScreenWidthPixels(hostActivity), DisplayUtils.getScreenHeightPixels(hostActivity)) - getDp(204f).toInt(), 0)
    }
  }

  fun dismiss() {
    if (floatingView.isShown) {
      floatingView.dismiss()
    }
    // Called after the window closes so the view returns to its original slot in the layout.
    restoreFromPip(contentView)
  }
}
