/*
 * Runs the given skip action only when handed true.
 */
package oblavio.com.education.ui.activity

internal class AdSkipOnTrue(val adSkip: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(b:Boolean){
        if(b)
            adSkip()
    }
}
