package oblavio.com.education.ui.view

import com.pelnerix.mvp_core.base.interfaces.IView

/**
 * 描述: 通用
 *
 */
interface IList : IView {

    /**
     * When loadMore is true the items follow the current list; otherwise they replace it.
     */
    fun setData(beanList: List<*>, loadMore: Boolean)

    fun setMessage(error:Any,content: String)

    /** A list from the server: handed to setData (nothing yet is an empty list). */
    fun getListSuccess(data: Any?, loadMore: Boolean = false) {
        setData(data as? List<*> ?: listOfNotNull(data), loadMore)
    }

}
