/*
 * A DialogFragment that holds a navigator context Variant taken from its argument bundle and hands
 * it to the dialog it creates. The context is created lazily, and later setArguments calls assign
 * new contents into the same object. onCreateDialog is final: subclasses customise the dialog
 * through onCreateFragmentDialog, and the navigator context is attached afterwards. The class also
 * keeps a listener list for fragment visibility changes.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm.component

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.event.AppCommonStates
import com.tencent.wemeet.sdk.appcommon.modularization.NavigatorContexts
import com.tencent.wemeet.sdk.appcommon.mvvm.NavigatorOwner
import com.tencent.wemeet.sdk.fragment.FragmentVisibilityListener
import com.tencent.wemeet.sdk.fragment.FragmentVisibilityObserver
import com.tencent.wemeet.sdk.util.LazyValueHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 通过重写 [onCreateFragmentDialog] 方法, 来设置 DialogFragment 的显示参数
 */
open class MVVMDialogFragment :
    AppCompatDialogFragment(), NavigatorOwner, FragmentVisibilityObserver {

    /**
     * A copy-on-write list, so listeners can be added or removed while the list is being iterated
     * without a ConcurrentModificationException.
     */
    override val fragmentVisibilityChangedListeners =
        CopyOnWriteArrayList<FragmentVisibilityListener>()

    /**
     * Created on first access. It holds a copy of the bundle's navigator Variant; when there are
     * no arguments or no Variant in them, it holds a new empty map.
     */
    private val mNavigatorContext = LazyValueHolder {
        val bundle = arguments
        bundle?.let { NavigatorContexts.getFromBundle(it) }?.copy() ?: Variant.CREATOR.newMap().variant
    }

    override val navigatorContext: Variant
        get() {
            return mNavigatorContext.getOrCreate()
        }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // When app common is not loaded, the arguments are still stored, but the navigator context
        // is left untouched and no Variant calls are made.
        if (!AppCommonStates.appCommonLoaded) {
            LoggerHolder.log(
                6, LogTag.DEFAULT.name, "appCommonLoaded is false and return", null,
                "unknown_file", "unknown_method", 0
            )
            return
        }
        val originVal = arguments?.let { NavigatorContexts.getFromBundle(it) }
            ?: Variant.CREATOR.newMap().variant
        // Assigns into the existing object instead of replacing it, so a Variant already handed
        // out through navigatorContext (for example as a dialog's navigatorParams) sees the new
        // contents. On first access the holder is created from these same arguments and then
        // assigned again.
        mNavigatorContext.getOrCreate().assign(originVal.copy())
    }

    /**
     *  重写这个方法来设置 [DialogFragment] 的显示参数
     */
    open fun onCreateFragmentDialog(savedInstanceState: Bundle?): MVVMDialog {
        // By default the dialog uses the fragment's context and theme.
        return MVVMDialog(context, theme)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = onCreateFragmentDialog(savedInstanceState)
        // This is the same Variant object as navigatorContext, not a snapshot, so later
        // setArguments changes also reach the dialog.
        dialog.navigatorParams = navigatorContext
        return dialog
    }
}
