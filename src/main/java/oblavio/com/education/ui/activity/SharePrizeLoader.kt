package oblavio.com.education.ui.activity

import com.github.library.utils.ext.TipDialogForLoading
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SharePrizeLoader(private val activity: CommonWebActivity) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        // The loading tip is shown before the load starts and is closed in the completion
        // callback or when the load fails.
        val tipDialog = activity.TipDialogForLoading("请稍后")
        tipDialog.show()
        // Load the image off the main thread, then show the share dialog on the main thread
        Observable.just(imageUrl)
            .observeOn(Schedulers.io())
            .map(LoadBitmapFromUrl(activity))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { tipDialog.dismiss() }
            .subscribe(ShowShareDialog(activity), IgnoreLoadError) {
                // RxJava calls onComplete only after success; on a load error doOnError above
                // closes the tip instead.
                tipDialog.dismiss()
            }
    }
}
