/*
 * Loads the note course list through Api.IMPL and converts each returned entry into a
 * SettingNoteItem for the IList view. The conversion runs after the switch to Schedulers.io(), and
 * setData or setMessage run after the switch back to the Android main thread.
 */
package oblavio.com.education.ui.presenter

import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.SettingNoteItem
import oblavio.com.education.ui.view.IList

class ActivityNotePresenter : BasePresenter<IList>() {

     fun getNotes(view:IList){

         Api.IMPL.getNotesCourseList().compose(UoocTransformer()).defPolicy(this)
                 .observeOn(Schedulers.io())
                 .map {
                     val arr = arrayListOf<SettingNoteItem>()
                     // A null data field produces an empty list rather than an error, so the view
                     // still receives setData.
                     it.data?.forEach {
                        // The id is passed in string form, and the final argument is false for
                        // every item built here.
                        arr.add(SettingNoteItem(it.id.toString(),it.course_name,it.url,false))
                     }
                     return@map arr
                 }
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe({
                     view.setData(it,false)
                 },{
                     // Both values handed to the parse callback go to setMessage unchanged.
                     it.parse {
                         v,m->
                         view.setMessage(v,m)
                     }


                 })
    }

    override fun onViewCreated(view: IList, arguments: Bundle?, savedInstanceState: Bundle?) {

    }

}
