package org.zennevex.compose.meeting

import android.os.Binder
import android.os.IBinder
import com.tencent.wemeet.sdk.appcommon.IRemoteViewModelCallbacks
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.appcommon.mvvm.RemoteViewModelStub
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.zennevex.compose.awaitValue
import java.lang.reflect.Proxy

/**
 * A view model the meeting process serves to a page in another process: when that process dies
 * with the page attached, the view model is detached and then destroyed, as a page leaving would.
 */
class RemoteViewModelPeerDeathTest : InMeetingTest() {
    @Test
    fun aViewModelWhoseClientDiesIsDetachedAndDestroyed() {
        startMeetingProcess()
        var death: IBinder.DeathRecipient? = null
        val binder = object : Binder() {
            override fun linkToDeath(recipient: IBinder.DeathRecipient, flags: Int) { death = recipient }
        }
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IRemoteViewModelCallbacks::class.java)) { _, method, _ ->
            if (method.name == "asBinder") binder else null
        } as IRemoteViewModelCallbacks
        val stub = RemoteViewModelStub(ModuleRuntime.MODULE_NAME_APP, 1, client)
        stub.setLifecycleState(1, null)
        stub.setLifecycleState(2, null)
        awaitValue { stub.viewModel.isCompleted.takeIf { it } }
        val viewModel = runBlocking { stub.viewModel.await() }

        death!!.binderDied()
        awaitValue { viewModel.destroyed.takeIf { it } }
        assertFalse("the view model was detached before it was destroyed", viewModel.attached)
    }
}
