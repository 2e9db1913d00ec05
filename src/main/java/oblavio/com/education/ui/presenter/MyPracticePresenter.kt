/*
 * Loads paged lists of applications, saved jobs and managed files from Api.IMPL, maps each
 * response row into PracticeCastItem and hands the result to an IList view through setData along
 * with the caller's loadMore flag. Each method builds and subscribes its own independent chain, so
 * the presenter keeps no paging state and callers must track the page number themselves. Delete,
 * save and preview calls report success through a caller-supplied lambda, and list-loading errors
 * are passed to the view after e.parse splits them.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import oblavio.com.education.api.Api
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.PracticeCastItem
import oblavio.com.education.ui.view.IList
import oblavio.com.education.utils.picker.city.JsonBean.CityBean

class MyPracticePresenter : BasePresenter<IList>() {

    override fun onViewCreated(view: IList, arguments: Bundle?, savedInstanceState: Bundle?) {
    }

    /**
     * With loadMore false the view gets the list as a fresh page; with true it is meant to be
     * appended, and page defaults to 1 so a plain call reloads from the start.
     */
    fun getCast(view: IList, loadMore: Boolean, page: Int = 1) {
        Api.IMPL.getPostCastList(page, Api.pageSize)
            .defPolicy(this)
            .observeOn(Schedulers.io())
            .compose(UoocTransformer())
            .map { r ->
                val res = ArrayList<PracticeCastItem>()
                // A null outer or inner data yields an empty list, which still reaches setData, so
                // the view is cleared or appended with nothing instead of getting an error.
                r.data?.data?.forEach {
                    res.add(
                        PracticeCastItem(
                            it.apply_time,
                            it.job_name,
                            it.city,
                            it.corporate,
                            it.daily_wage,
                            it.work_day,
                            it.work_month,
                            it.resume_name,
                            it.id
                        )
                    )
                }
                // The mapped list is switched to the main thread below, so setData and setMessage
                // run on the UI thread.
                res
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                view.setData(res, loadMore)
            }, { e ->
                e.parse { err, m -> view.setMessage(err, m) }
            })
    }

    /**
     * Same pipeline as getCast but against the collection endpoint, reusing PracticeCastItem so
     * the same list view can render both.
     */
    fun getFavJob(view: IList, loadMore: Boolean, page: Int = 1) {
        Api.IMPL.getCollectionCastList(page, Api.pageSize)
            .defPolicy(this)
            .observeOn(Schedulers.io())
            .compose(UoocTransformer())
            .map { r ->
                val res = ArrayList<PracticeCastItem>()
                // The first constructor slot gets expire_time here rather than apply_time, and the
                // resume name slot is filled with an empty string because saved jobs carry none.
                r.data?.data?.forEach {
                    res.add(
                        PracticeCastItem(
                            it.expire_time,
                            it.job_name,
                            it.city,
                            it.corporate,
                            it.daily_wage,
                            it.work_day,
                            it.work_month,
                            "",
                            it.id
                        )
                    )
                }
                res
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                view.setData(res, loadMore)
            }, { e ->
                e.parse { err, m -> view.setMessage(err, m) }
            })
    }

    /**
     * Uses the five-argument PracticeCastItem constructor, filling it with file fields (update
     * time, title, filename, id, url) instead of job fields.
     */
    fun getCastManager(view: IList, loadMore: Boolean, page: Int = 1) {
        Api.IMPL.getCastManagerList(page, Api.pageSize)
            .defPolicy(this)
            .observeOn(Schedulers.io())
            .compose(UoocTransformer())
            .map { r ->
                val res = ArrayList<PracticeCastItem>()
                // Rows keep server order; a null data again produces an empty list.
                r.data?.data?.forEach { data ->
                    res.add(
                        PracticeCastItem(
                            data.update_time,
                            data.title,
                            data.filename,
                            data.id,
                            data.url
                        )
                    )
                }
                res
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ res ->
                view.setData(res, loadMore)
            }, { e ->
                e.parse { err, m -> view.setMessage(err, m) }
            })
    }

    /**
     * The error handler is empty and success only fires when data is non-null, so a failed or
     * empty preview produces no callback at all.
     */
    fun previewUri(uri: String, success: (String) -> Unit) {
        Api.IMPL.previewUri(uri)
            .defPolicy(this)
            .compose(UoocTransformer())
            .subscribe({ r ->
                r.data?.let {
                    // Only online_file is passed on; other fields of the response are ignored.
                    val offFile = it.online_file
                    success(offFile)
                }

            }, { })
    }

    /**
     * delCast1, delCast2 and delCast3 differ only in the endpoint called; each ignores the
     * response body, calls success on completion and shows only the message part of a parsed
     * error.
     */
    fun delCast1(view: IList, id: Int, success: () -> Unit) {
        Api.IMPL.delCast1(id)
            .defPolicy(this)
            .compose(UoocTransformer())
            .subscribe({ success() }, { e ->
                e.parse { _, m -> view.showMessage(m) }
            })
    }

    fun delCast2(view: IList, id: Int, success: () -> Unit) {
        Api.IMPL.delCast2(id)
            .defPolicy(this)
            .compose(UoocTransformer())
            .subscribe({ success() }, { e ->
                e.parse { _, m -> view.showMessage(m) }
            })
    }

    fun delCast3(view: IList, id: Int, success: () -> Unit) {
        Api.IMPL.delCast3(id)
            .defPolicy(this)
            .compose(UoocTransformer())
            .subscribe({ success() }, { e ->
                e.parse { _, m -> view.showMessage(m) }
            })
    }

    /**
     * Sends the new title for the given id; the view is told nothing on success, so the caller's
     * lambda must refresh or update the list.
     */
    fun saveCast(view: IList, id: Int, title: String, success: () -> Unit) {
        Api.IMPL.saveCast(id, title)
            .defPolicy(this)
            .compose(UoocTransformer())
            .subscribe({ success() }, { e ->
                e.parse { _, m -> view.showMessage(m) }
            })
    }

    /**
     * Builds a fixed, local list of cities with ids 0 to 7 in display order, so no network call is
     * made.
     */
    fun getSelCity(view: IList) {
        val rx = Observable.just(arrayListOf(
            CityBean(0, "全国"),
            CityBean(1, "北京"),
            CityBean(2, "成都"),
            CityBean(3, "大连"),
            CityBean(4, "广州"),
            CityBean(5, "杭州"),
            CityBean(6, "南京"),
            CityBean(7, "其它地区")
        ))
        // loadMore is false, so each call replaces whatever the view currently shows; no error
        // handler is given because Observable.just over a fixed list emits once and completes.
        rx.defPolicy(this).subscribe { list ->
            view.setData(list, false)
        }

    }

}
