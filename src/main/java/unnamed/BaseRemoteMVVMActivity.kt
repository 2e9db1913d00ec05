/*
 * Activity base that builds a remote MVVM lifecycle, passing each view and view model pair to
 * initViewModel.
 */
package unnamed

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMLifecycle
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.nativeloader.NativeLibraryLoader

abstract class BaseRemoteMVVMActivity : BaseActivity() {
    override fun createMVVMLifecycle(): MVVMLifecycle {
        return MVVMLifecycle.createRemoteMVVMLifecycle(this) { view: MVVMView<*>, viewModel: StatefulViewModel ->
            initViewModel(
                view,
                viewModel
            )
        }
    }

    override fun isAppCommonLoaded(): Boolean {
        // 加载动态库
        val loader = NativeLibraryLoader
        // Loads the framework libraries only when they are not yet loaded. True is returned in
        // either case, including right after loading.
        if (!loader.loaded) loader.loadFrameworkLibraries()
        return true
    }
}
