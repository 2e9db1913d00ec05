/*
 * Prints thread names to show how coroutines suspend, block and switch threads. basic starts a
 * background IO coroutine and returns without waiting for it. That coroutine runs two async tasks,
 * waits for each result in turn, posts each result through the Main dispatcher, then prints once
 * more. getNetWorkData blocks its thread until its mock delay ends.
 */
package oblavio.com.education.ui.activity.test

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CoroutinesTest {


    fun basic() {
        // basic does not wait for this coroutine, so doOther may print before any output from it.
        GlobalScope.launch(Dispatchers.IO) {
            val async1 = async(CoroutineName("async1")) {
                getNetWorkData("asyncRes1", 1000)
            }
            val async2 = async(CoroutineName("async2")) {
                getNetWorkData("asyncRes2", 2000)
            }

            /*await是一个挂起函数，当对应的协程没有执行完成时，会挂起等待该协程执行完成获取到返回值*/
            updateUI(async1.await())
            // async2 started at the same time as async1, so this await only waits for whatever is
            // left of its 2000 ms.
            updateUI(async2.await())

            doGlobalScopeOther()

        }

        doOther()
    }

    fun getNetWorkData(actionName: String, mockDelay: Long): String {
        // runBlocking returns only after the launched child finishes, so the string comes back
        // after mockDelay, for example 1000 ms for asyncRes1.
        runBlocking {
            //launch里的子协程耗时操作调用delay函数来模拟的，delay挂起函数，会挂起当前协程，释放线程等待指定的时间之后会执行后续代码，这里在子协程执行前后打印线程信息，看线程是否挂起和恢复。
            launch {
                delay(mockDelay)//挂起操作
                println("get $actionName NetWorkData end ${pTName()}")

            }
            // This prints before the child's "end" line, because the child is suspended in delay.
            println("get $actionName NetWorkData start ${pTName()}") //输出线程信息
        }

        return "get $actionName net data success"
    }

    /**
     * Blocks the caller until the print has run on the main thread.
     */
    fun updateUI(res: String) = runBlocking(Dispatchers.Main) {
        println("update UI：$res ${pTName()}")
    }

    fun asyncDoOther() {
        println("do asyncOther ${pTName()}")
    }

    fun doGlobalScopeOther() {
        println("do doGlobalScopeOther ${pTName()}")
    }

    fun doOther() {
        println("do Other ${pTName()}")
    }


    internal fun pTName() = Thread.currentThread().name


    /**
     * suspend方法，协程挂起方法
     */
    suspend fun doSuspend() {
        // runBlocking blocks the calling thread for the 2000 ms delay instead of suspending it.
        runBlocking {
            delay(2000)
            println("do doSuspend ${pTName()}")
        }
    }

    fun doRepeat(){
        runBlocking {
            // 1000 steps of 100 ms block the caller for at least 100 seconds.
            repeat(1000){
                println("do repeat $it ${pTName()}")
                delay(100)
            }
        }
    }


}
