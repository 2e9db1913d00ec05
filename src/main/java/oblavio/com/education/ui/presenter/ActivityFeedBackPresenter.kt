/*
 * Fetches the list of feedback type names and submits new feedback, both through Api.IMPL with
 * results delivered on the main thread. feedBackConstants wraps each type name in a FeedBackItem
 * and passes the list to ontainFeedbackType on the view it is given. feedBackCreate reports
 * success through setData on that same view. Errors from both calls go instead to the presenter's
 * attached view().setMessage.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.FeedBackTypeResponse
import oblavio.com.education.model.FeedBackItem
import oblavio.com.education.ui.view.IFeedBackFragment

class ActivityFeedBackPresenter : BasePresenter<IFeedBackFragment>() {
    override fun onViewCreated(view: IFeedBackFragment, arguments: Bundle?, savedInstanceState: Bundle?) {

    }
    fun feedBackConstants(iList: IFeedBackFragment){
        Api.IMPL.feedBackConstants()
                .defPolicy(this@ActivityFeedBackPresenter)
                .observeOn(Schedulers.io())
                .compose(UoocTransformer<FeedBackTypeResponse>())
                .map {
                    val response=it
                    val types = ArrayList<FeedBackItem>()
                    // A missing data or types field yields an empty list.
                    response.data?.types?.let {
                        it.forEach {
                            types.add(
                                    FeedBackItem(
                                            id= "1",
                                            title = it
                                    )
                            )
                        }
                    }
                    types
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The result goes to the iList argument, not to view().
                    iList.ontainFeedbackType(it)
                },{
                    it.parse {error,content->
                        view().setMessage(error,content)
                    }
                })
    }
    fun feedBackCreate(iList:IFeedBackFragment,contain:String,type:String,title:String){
        // Arguments are sent in the order content, type, the fixed platform "Android", then title.
        Api.IMPL.feedbackCreate(contain,type,"Android",title)
                .defPolicy(this@ActivityFeedBackPresenter)
                .compose(UoocTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Success is reported through setData with loadMore false, and no response
                    // fields are passed on.
                    iList.setData(arrayListOf(String),false)
                },{
                    it.parse {error,content->
                        view().setMessage(error,content)
                    }
                })
    }
}
