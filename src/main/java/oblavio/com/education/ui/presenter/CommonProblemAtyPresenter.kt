/*
 * Requests one page of FAQ entries for a theme and passes them to the view along with the loadMore
 * flag. On the first response that carries a type list, it marks the last type as the end, caches
 * the list and hands it to the view. getTypeInfo returns that cache.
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
import oblavio.com.education.api.request.CommonProblemRequest
import oblavio.com.education.ui.view.ICommonProblemActivity

class CommonProblemAtyPresenter : BasePresenter<ICommonProblemActivity>() {
    /**
     * Stays null until a response has a type list, and is not replaced by later pages once it
     * holds any entries.
     */
    private var mTypeDatas: ArrayList<CommonProblemRequest.Type>? = null
    fun faqList(theme: String, page: Int = 1, loadMore: Boolean) {
        Api.IMPL.faqList(theme, page).defPolicy(this)
            .compose(UoocTransformer())
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A new list is always sent, and it is empty when data or its inner data is null.
                view().setData(ArrayList<CommonProblemRequest.CommonData>().apply {
                    it.data?.data?.let {
                        addAll(it)
                    }
                }, loadMore)
                if (null == mTypeDatas || mTypeDatas!!.size == 0) {
                    val list = it.data?.typeList
                    list?.run {
                        // Index of the last entry. For example, three types give 2, so only the
                        // third is flagged. An empty typeList gives -1, leaving the cache empty so
                        // the next response is tried again.
                        val size = this.size - 1
                        val childList = arrayListOf<CommonProblemRequest.Type>()
                        for ((index, value) in list.withIndex()) {
                            // mark the last question type as the end
                            if (index == size) {
                                value.end = true
                            }
                            childList.add(value)
                        }
                        mTypeDatas = childList
                        view().ontainQuestionType(childList)
                    }
                }
            }, {
                // Only the message m reaches the view, and v is not used here.
                it.parse { v, m ->
                    view().showMessage(m)
                }
            })
    }

    fun getTypeInfo(): List<CommonProblemRequest.Type>? {
        return mTypeDatas
    }

    override fun onViewCreated(view: ICommonProblemActivity, arguments: Bundle?, savedInstanceState: Bundle?) {
    }


}
