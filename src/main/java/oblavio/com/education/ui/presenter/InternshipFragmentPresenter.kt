/*
 * Builds the data for an internship screen: a banner list from the course-banner API, and a home
 * list from a cached internship request. getInternshipInfo asks for the saved city name, rebuilds
 * the city list into mCityBeans and the persisted mSaveAllCity, and flattens the choice items and
 * positions into one list of multi-type entries for view().setData. setCityID reads mCityBeans, so
 * it only has an effect after a getInternshipInfo response has been mapped. Errors from both
 * requests are parsed and sent to view().setMessage.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.rx_cache2.EvictProvider
import oblavio.com.education.R
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.api.request.InternshipHomeRequest
import oblavio.com.education.model.AdvertisementItem
import oblavio.com.education.model.InternshipEntrance
import oblavio.com.education.ui.view.IInternshipFragment
import oblavio.com.education.utils.AdManager
import oblavio.com.education.utils.picker.city.JsonBean

class InternshipFragmentPresenter : BasePresenter<IInternshipFragment>() {

    /**
     * These three fields are delegated to Pref with the given key and default, so they read and
     * write stored values rather than plain fields.
     */
    var mSaveCityName by Pref("SAVE_CITY_NAME", "")
    var mSaveCityID by Pref("SAVE_CITY_ID", "")
    var mSaveAllCity: ArrayList<JsonBean.CityBean> by Pref("SAVE_ALL_CITY", ArrayList())
    /**
     * Replaced on each getInternshipInfo call by getBehavior(this, previous value) and then bound
     * to the request stream.
     */
    var mInternshipListBp: BehaviorProcessor<Boolean>? = null

    /**
     * Null until the first internship response is mapped; after that it holds the latest city
     * list.
     */
    var mCityBeans: ArrayList<JsonBean.CityBean>? = null

    fun getBannerList(success: (List<AdvertisementItem>) -> Unit) {
        Api.IMPL.getSelectCourseBanner("app_discover")
                .compose(UoocTransformer())
                .defPolicy(this as LifecycleProvider<*>)
                .subscribe({
                    // If app_discover is null, success is never called and no message is shown.
                    if (it.data?.app_discover != null) {
                        val adList = arrayListOf<AdvertisementItem>()
                        it.data?.app_discover?.forEach {
                            adList.add(AdvertisementItem(
                                    it.activity1_title,
                                    it.activity1_app_h5_url, it.activity1_img_url))
                            // Entries of type "20" add a second advert, so each entry gives one or
                            // two items; two entries with one of type "20" give three items.
                            if (it.type == "20") {
                                adList.add(AdvertisementItem(
                                        it.activity2_title,
                                        it.activity2_app_h5_url, it.activity2_img_url))
                            }
                        }
                        success(adList)
                    }
                }, {
                    it.parse { i, s ->
                        view().setMessage(i, s)
                    }
                })
    }

    /**
     * Scans every entry without stopping, so with duplicate names the last match wins; with no
     * match, or a null or empty list, mSaveCityID keeps its old value.
     */
    fun setCityID() {
        mCityBeans?.run {
            if (this.isNotEmpty()) {
                this.forEach {
                    if (it.name == mSaveCityName) {
                        mSaveCityID = it.id.toString()
                    }
                }
            }
        }
    }

    fun getInternshipInfo() {

        // An empty saved name falls back to "全国", which is also the name of the id-0 entry
        // prepended to the city list below.
        val city = if (TextUtils.isEmpty(mSaveCityName)) {
            "全国"
        } else {
            mSaveCityName
        }
        mInternshipListBp = getBehavior(this,mInternshipListBp)
        val observer = Api.IMPL.getHomeInternship(city)
        // ApiUtils.isRxCacheEvict is passed to EvictProvider to choose whether the cached response
        // is discarded before this request.
        ApiCacheProvider.IMPL
                .getHomeInternship(observer, EvictProvider(ApiUtils.isRxCacheEvict))
                .defPolicy_Retry(this as LifecycleProvider<*>)
                .bindToBehavior(mInternshipListBp!!)
                .compose(UoocTransformer())
                .map {
                    val hitsCity = it.data?.data?.hits_city

                    val cityList = arrayListOf<JsonBean.CityBean>()
                    // Because this entry is always added first, cityList is never empty, and
                    // mSaveAllCity is overwritten on every mapped response.
                    cityList.add(JsonBean.CityBean(0, "全国"))
                    hitsCity?.forEach {
                        val cityBean = JsonBean.CityBean(it.id, it.name)
                        cityList.add(cityBean)
                    }

                    mCityBeans = cityList
                    if (cityList.isNotEmpty()) {
                        mSaveAllCity = cityList
                    }

                    // Final order: a title, the VeryChoosy group, a second title, the jobs with an
                    // optional advert, then LookMore.
                    val datas = arrayListOf<MultiItemEntity>()
                    datas.add(InternshipEntrance.TitleItem(
                            R.mipmap.ic_internship_chosen,
                            getString(R.string.main_internship_be_very_choosy)))


                    val countries =
                            it.data?.data?.choice
                    val countriesMap = arrayListOf<InternshipEntrance.VeryChoosyItem>()
                    countries?.forEach {
                        val veryChoosyItem = InternshipEntrance.VeryChoosyItem(
                                it.id.toString(),
                                it.logo,
                                it.type,
                                it.config)
                        countriesMap.add(veryChoosyItem)
                    }
                    // The group is added even when choice is null, in which case it holds an empty
                    // list.
                    datas.add(InternshipEntrance.VeryChoosy(countriesMap))

                    val job = it.data?.data?.hits_position
                    datas.add(InternshipEntrance.TitleItem(R.mipmap.ic_internship_job, getString(R.string.main_internship_job_list)))
                    // The advert goes just before the job at index 2, so it only appears with
                    // three or more positions; five jobs give job0, job1, advert, job2, job3,
                    // job4.
                    job?.forEachIndexed { index, it ->
                        if (index == 2 && AdManager.app_practice() != null) {
                            datas.add(InternshipEntrance.AdItem(
                                    AdManager.app_practice()!!.imgUrl.orEmpty())
                            )
                        }
                        datas.add(InternshipEntrance.JobItem(
                                it.corporate_logo,
                                it.job_name,
                                it.update_time,
                                it.corporate_name,
                                it.corporate_cate,
                                it.weekday,
                                it.work_month,
                                it.city,
                                it.daily_wage,
                                it.id.toString(),
                                it.corporate_id.toString()))
                    }
                    // LookMore always closes the list, with a Config whose seven fields are all
                    // null.
                    datas.add(InternshipEntrance.LookMore(InternshipHomeRequest.Config(null,null,null,null,null,null,null)))
                    datas
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    view().setData(it, false)
                }, {
                    it.parse { i, s ->
                        view().setMessage(i, s)
                    }
                })

    }

    override fun onViewCreated(view: IInternshipFragment, arguments: Bundle?, savedInstanceState: Bundle?) {

    }
}
