/*
 * Fetches the "app_discover" banners and turns them into AdvertisementItem rows for a list view.
 * getFoundList passes the request through UoocTransformer and defPolicy(this), then flattens each
 * banner into one or two items. Results go to the IList argument, while errors are parsed and sent
 * to view().setMessage.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.AdvertisementItem
import oblavio.com.education.ui.view.IList

class FoundFragmentPresenter: BasePresenter<IList>() {

    fun getFoundList(page:Int = 1, iList: IList, loadMore:Boolean){
        Api.IMPL.getSelectCourseBanner("app_discover")
            .compose(UoocTransformer())
            .defPolicy(this)
            .subscribe({request ->
                           if (request.data?.app_discover != null){
                               val list = ArrayList<AdvertisementItem>()
                               // Item order follows banner order. For example, two banners where
                               // only the second has type "20" give three items: activity1,
                               // activity1, activity2.
                               request.data!!.app_discover.forEach {
                                   list.add(AdvertisementItem(it.activity1_title, it.activity1_app_h5_url, it.activity1_img_url))
                                   // banners of type "20" carry a second activity
                                   if (it.type == "20"){
                                       list.add(AdvertisementItem(it.activity2_title, it.activity2_app_h5_url, it.activity2_img_url))
                                   }
                               }
                               // This runs only when app_discover is non-null; otherwise the view
                               // receives nothing.
                               iList.setData(list, false)
                           }
                       },
                       {error ->
                           error.parse { code, msg ->
                               view().setMessage(code, msg)
                           }
                       })


    }

    /**
     * Needs no setup, since loading starts only when getFoundList is called.
     */
    override fun onViewCreated(view: IList, arguments: Bundle?, savedInstanceState: Bundle?) {
    }


}
