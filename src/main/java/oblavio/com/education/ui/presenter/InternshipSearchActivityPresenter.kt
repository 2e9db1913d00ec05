/*
 * Drives an internship search screen: it holds a keyword, a chosen city and five filter
 * selections, asks the server for a page of matching jobs, and hands the view both the job list
 * and rebuilt filter menus. Each filter is held as an underscore-joined string of selected option
 * ids. getSearchResultDatas turns those strings into selection flags on the option lists the
 * server returns, and setSearhConfigParameter turns the flags chosen in the UI back into strings.
 * search starts a new query on page 1, and getSearchResultDatas also takes a page number and a
 * loadMore flag for later pages. Recent keywords and the city name and id are stored through Pref
 * delegates, and hot keywords come through a cached request.
 */
package oblavio.com.education.ui.presenter

import android.os.Bundle
import android.text.TextUtils
import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEventSticky
import com.github.library.utils.ext.Pref
import com.github.library.utils.ext.bindToBehavior
import com.github.library.utils.ext.defPolicy
import com.github.library.utils.ext.defPolicy_Retry
import com.github.library.utils.ext.getBehavior
import com.github.library.utils.ext.parse
import com.pelnerix.mvp_core.base.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.EvictProvider
import java.util.concurrent.CopyOnWriteArrayList
import oblavio.com.education.api.Api
import oblavio.com.education.api.ApiCacheProvider
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.api.exception.UoocTransformer
import oblavio.com.education.model.InternshipEntrance
import oblavio.com.education.model.InternshipSearchItem
import oblavio.com.education.ui.view.ISearchActivity
import oblavio.com.education.utils.picker.city.JsonBean
import oblavio.com.education.utils.INTERNSHIP_SEARCH_RESET_DATA

class InternshipSearchActivityPresenter : BasePresenter<ISearchActivity>() {
    /**
     * Recent search keywords, newest first; addRecent moves a repeated keyword to the front
     * instead of storing it twice.
     */
    private var searchHistory: ArrayList<String> by Pref("internshipSearchHistory", ArrayList<String>())
    /**
     * Stored city list that setCityID scans to turn mSaveCityName into an id.
     */
    var mCityBeans: ArrayList<JsonBean.CityBean> by Pref("SAVE_ALL_CITY",ArrayList<JsonBean.CityBean>())
    /**
     * Called with true when a search starts and again when results arrive; it defaults to a no-op.
     */
    var searchOccurListener: ((occur: Boolean) -> Unit)={}
    /**
     * When the keyword equals this text, getSearchResultDatas sends an empty search key, so no
     * keyword filtering is requested.
     */
    val mUnlimited:String="不限"
    val mWorkLocation:String="工作地点"
    val mWorkLocationId="1"
    /**
     * These ids tag the filter groups built in getSearchResultDatas, and setSearhConfigParameter
     * matches group ids against them to know which state string to rebuild.
     */
    val mDailyWageId="2"
    val mWeekdayId="3"
    val mWorkMonthId="4"
    val mMinEducationalId="5"
    val mRegularWorkerId="6"
    /**
     * Set by search before each new query, and read by getSearchResultDatas and
     * setSearhConfigParameter.
     */
    var mSearchTxt=""
    /**
     * Each filter string holds the selected option keys joined by "_", for example "2_3". An empty
     * string or "0" means the first option of the group is selected, and isNotEmpty treats both as
     * no filter.
     */
    var mDailyWage:String?=""
    var mWeekday:String?=""
    var mWorkMonth:String?=""
    var mMinEducational:String?=""
    var mRegularWorker:String?=""
    /**
     * The city name and id are both persisted; mSaveCityID is sent with every result request, and
     * setCityID rebuilds it from the name.
     */
    var mSaveCityName:String  by Pref("SAVE_CITY_NAME","")
    var mSaveCityID by Pref("SAVE_CITY_ID","")
    /**
     * Created or reused through getBehavior in getHotDatas and bound to the hot-keyword request.
     */
    private var mSearchHotKeyBp:BehaviorProcessor<Boolean>?  = null
    /**
     * Rebuilt from the server response each time getSearchResultDatas maps a result, so it
     * reflects the latest page loaded.
     */
    var mJobTypes:CopyOnWriteArrayList<InternshipSearchItem.JobTypeParentItem>?= null
    var mOtherConditions:CopyOnWriteArrayList<InternshipSearchItem.OtherConditionsContain>?= null

    /**
     * page defaults to 1; loadMore is passed through to view().setData unchanged, so the view
     * decides whether to append or replace.
     */
    fun getSearchResultDatas(page: Int =1,loadMore:Boolean){
        var searchKey:String=""
        searchKey= if (mSearchTxt==mUnlimited){
            ""
        }else{
            mSearchTxt
        }
        // The loading dialog is opened before the request and closed on success, and on failure
        // from inside the parse callback.
        view().switchLoadingDialog(true)
        // Nullable filter strings are sent as "", so null and empty request the same thing.
        val observable= Api.IMPL.listApp(mSaveCityID,searchKey,mDailyWage?:"",mWeekday?:"",mWorkMonth?:"",mMinEducational?:"",mRegularWorker?:"",page)
                .compose(UoocTransformer()).defPolicy(this).observeOn(Schedulers.io())
                .map {
                    val  screen= it.data?.screen
                    val  city= it.data?.city
                    /**其他筛选**/
                    val JobConditionlist=CopyOnWriteArrayList<InternshipSearchItem.OtherConditionsContain>()
                    // The current selection is split into a lookup map. For mDailyWage "2_3" the
                    // map holds "2" and "3", and for "" it holds a single empty key.
                    val tempDailyWageind=mDailyWage?.split("_")
                    val tempDailyWageMap=LinkedHashMap<String,String>()
                    tempDailyWageind?.forEach {tmd->
                        tempDailyWageMap.put(tmd,tmd)
                    }
                    val dailyWage=screen?.daily_wage
                    var DailyWageList= ArrayList<InternshipSearchItem.JobConditionItem>()
                    dailyWage?.value?.indices?.forEach { dailyWageInd->
                        val dailyWageValue=dailyWage.value[dailyWageInd].key.toString()
                        // The first option is never looked up in the map. It is selected only when
                        // the state is empty or "0". Tracing "2_3" against option keys 0,1,2,3
                        // gives false,false,true,true.
                        if (dailyWageInd==0){
                            DailyWageList.add(InternshipSearchItem.JobConditionItem(dailyWageValue,dailyWage.value[dailyWageInd].value,
                                TextUtils.isEmpty(mDailyWage) || mDailyWage == "0"))
                        }else{
                            if (tempDailyWageMap.get(dailyWageValue)!=null){
                                DailyWageList.add(InternshipSearchItem.JobConditionItem(dailyWageValue,dailyWage.value[dailyWageInd].value,true))
                            }else{
                                DailyWageList.add(InternshipSearchItem.JobConditionItem(dailyWageValue,dailyWage.value[dailyWageInd].value,false))
                            }
                        }
                    }
                    var DailyWageListIsBulid=false
                    DailyWageList.forEach {tmd->
                        if (tmd.select!!){
                            DailyWageListIsBulid=true
                        }
                    }
                    // If no option ended up selected, for example when the saved keys are no
                    // longer offered by the server, the first option is forced on, so each
                    // non-empty group shows one selection.
                    if(!DailyWageListIsBulid){
                        DailyWageList.firstOrNull()?.select=true
                    }
                    JobConditionlist.add(InternshipSearchItem.OtherConditionsContain(mDailyWageId,dailyWage?.name,3,DailyWageList))
                    // The weekday, work-month, education and regular-worker groups repeat the
                    // daily-wage steps, each with its own state string and group id.
                    val tempWeekdayind=mWeekday?.split("_")
                    val tempWeekdayMap=LinkedHashMap<String,String>()
                    tempWeekdayind?.forEach {tmd->
                        tempWeekdayMap.put(tmd,tmd)
                    }
                    val weekday=screen?.weekday
                    var WeekdayList= ArrayList<InternshipSearchItem.JobConditionItem>()
                    weekday?.value?.indices?.forEach { dailyWageInd->
                        val dailyWageValue=weekday.value[dailyWageInd].key.toString()
                        if (dailyWageInd==0){
                            WeekdayList.add(InternshipSearchItem.JobConditionItem(dailyWageValue,weekday.value[dailyWageInd].value,
                                TextUtils.isEmpty(mWeekday) || mWeekday == "0"))
                        }else{
                            if (tempWeekdayMap.get(dailyWageValue)!=null){
                                WeekdayList.add(InternshipSearchItem.JobConditionItem(dailyWageValue,weekday.value[dailyWageInd].value,true))
                            }else{
                                WeekdayList.add(InternshipSearchItem.JobConditionItem(dailyWageValue,weekday.value[dailyWageInd].value,false))
                            }
                        }
                    }
                    var WeekdayListIsBulid=false
                    WeekdayList.forEach {tmd->
                        if (tmd.select!!){
                            WeekdayListIsBulid=true
                        }
                    }
                    if(!WeekdayListIsBulid){
                        WeekdayList.firstOrNull()?.select=true
                    }
                    JobConditionlist.add(InternshipSearchItem.OtherConditionsContain(mWeekdayId,weekday?.name,3,WeekdayList))
                    val tempWorkMonthind=mWorkMonth?.split("_")
                    val tempWorkMonthMap=LinkedHashMap<String,String>()
                    tempWorkMonthind?.forEach {tmd->
                        tempWorkMonthMap.put(tmd,tmd)
                    }
                    val work_month=screen?.work_month
                    var WorkMonthList= ArrayList<InternshipSearchItem.JobConditionItem>()
                    work_month?.value?.indices?.forEach { work_monthInd->
                        val work_monthValue=work_month.value[work_monthInd].key.toString()
                        if (work_monthInd==0){
                            WorkMonthList.add(InternshipSearchItem.JobConditionItem(work_monthValue,work_month.value[work_monthInd].value,
                                TextUtils.isEmpty(mWorkMonth) || mWorkMonth == "0"))
                        }else{
                            if (tempWorkMonthMap.get(work_monthValue)!=null){
                                WorkMonthList.add(InternshipSearchItem.JobConditionItem(work_monthValue,work_month.value[work_monthInd].value,true))
                            }else{
                                WorkMonthList.add(InternshipSearchItem.JobConditionItem(work_monthValue,work_month.value[work_monthInd].value,false))
                            }
                        }
                    }
                    var WorkMonthListIsBulid=false
                    WorkMonthList.forEach {tmd->
                        if (tmd.select!!){
                            WorkMonthListIsBulid=true
                        }

                    }
                    if(!WorkMonthListIsBulid){
                        WorkMonthList.firstOrNull()?.select=true
                    }
                    JobConditionlist.add(InternshipSearchItem.OtherConditionsContain(mWorkMonthId,work_month?.name,3,WorkMonthList))
                    val tempMinEducationalind=mMinEducational?.split("_")
                    val tempMinEducationalMap=LinkedHashMap<String,String>()
                    tempMinEducationalind?.forEach {tmd->
                        tempMinEducationalMap.put(tmd,tmd)
                    }
                    val min_educational=screen?.min_educational
                    var MinEducationalList= ArrayList<InternshipSearchItem.JobConditionItem>()
                    min_educational?.value?.indices?.forEach { min_educationalInd->
                        val min_educationalValue=min_educational.value[min_educationalInd].key.toString()
                        if (min_educationalInd==0){
                            MinEducationalList.add(InternshipSearchItem.JobConditionItem(min_educationalValue,min_educational.value[min_educationalInd].value,
                                TextUtils.isEmpty(mMinEducational) || mMinEducational == "0"))
                        }else{
                            if (tempMinEducationalMap.get(min_educationalValue)!=null){
                                MinEducationalList.add(InternshipSearchItem.JobConditionItem(min_educationalValue,min_educational.value[min_educationalInd].value,true))
                            }else{
                                MinEducationalList.add(InternshipSearchItem.JobConditionItem(min_educationalValue,min_educational.value[min_educationalInd].value,false))
                            }
                        }
                    }
                    var MinEducationalListIsBulid=false
                    MinEducationalList.forEach {tmd->
                        if (tmd.select!!){
                            MinEducationalListIsBulid=true
                        }
                    }
                    if(!MinEducationalListIsBulid){
                        MinEducationalList.firstOrNull()?.select=true
                    }
                    JobConditionlist.add(InternshipSearchItem.OtherConditionsContain(mMinEducationalId,min_educational?.name,3,MinEducationalList))

                    val tempRegularWorkerInd=mRegularWorker?.split("_")
                    val tempRegularWorkerMap=LinkedHashMap<String,String>()
                    tempRegularWorkerInd?.forEach {tmd->
                        tempRegularWorkerMap.put(tmd,tmd)
                    }
                    val regular_worker=screen?.regular_worker
                    var RegularWorkerList= ArrayList<InternshipSearchItem.JobConditionItem>()
                    regular_worker?.value?.indices?.forEach { regular_workerInd->
                        val regular_workerValue=regular_worker.value[regular_workerInd].key.toString()
                        if (regular_workerInd==0){
                            RegularWorkerList.add(InternshipSearchItem.JobConditionItem(regular_workerValue,regular_worker.value[regular_workerInd].value,
                                TextUtils.isEmpty(mRegularWorker) || mRegularWorker == "0"))
                        }else{
                            if (tempRegularWorkerMap.get(regular_workerValue)!=null){
                                RegularWorkerList.add(InternshipSearchItem.JobConditionItem(regular_workerValue,regular_worker.value[regular_workerInd].value,true))
                            }else{
                                RegularWorkerList.add(InternshipSearchItem.JobConditionItem(regular_workerValue,regular_worker.value[regular_workerInd].value,false))
                            }
                        }
                    }
                    var RegularWorkerIsBulid=false
                    RegularWorkerList.forEach {tmd->
                        if (tmd.select!!){
                            RegularWorkerIsBulid=true
                        }
                    }
                    if(!RegularWorkerIsBulid){
                        RegularWorkerList.firstOrNull()?.select=true
                    }
                    // The regular-worker group passes 2 in the position where the other four
                    // groups pass 3.
                    JobConditionlist.add(InternshipSearchItem.OtherConditionsContain(mRegularWorkerId,regular_worker?.name,2,RegularWorkerList))
                    // The option groups are added in a fixed order: daily wage, weekday, work
                    // month, education, regular worker.
                    mOtherConditions=JobConditionlist
                    /**岗位职能**/
                    val  pc= it.data?.category
                    val pcs=CopyOnWriteArrayList<InternshipSearchItem.JobTypeParentItem>()
                    // An extra parent entry with id "0" and the mUnlimited text is placed first
                    // and marked selected, and it has no children. Every server category below
                    // starts unselected.
                    pcs.add(InternshipSearchItem.JobTypeParentItem("0",mUnlimited,true,InternshipSearchItem.Occupation.PARENT,null))
                    // Builds a three-level tree from the server categories: parent, then children,
                    // then grandson items, keeping each level's id and name.
                    pc?.forEach { p->
                        val cs=CopyOnWriteArrayList<InternshipSearchItem.JobTypeChildrenItem>()
                        p.children.forEach { c->
                            val gs=CopyOnWriteArrayList<InternshipSearchItem.JobTypeItem>()
                            c.children.forEach { g->
                                val gitem=InternshipSearchItem.JobTypeItem(g.id,g.name,false,InternshipSearchItem.Occupation.GRANDSON)
                                gs.add(gitem)
                            }
                            val ctem=InternshipSearchItem.JobTypeChildrenItem(c.id,c.name,false,InternshipSearchItem.Occupation.CHILDREN,gs)
                            cs.add(ctem)
                        }
                        val ptem=InternshipSearchItem.JobTypeParentItem(p.id,p.name,false,InternshipSearchItem.Occupation.PARENT,cs)
                        pcs.add(ptem)
                    }
                    mJobTypes=pcs
                    val  pitems= it.data?.list
                    val tmps:ArrayList<InternshipEntrance.JobItem> = ArrayList()
                    pitems?.forEach {tmp->
                        val item=InternshipEntrance.JobItem(tmp.corporate_logo,tmp.job_name,tmp.space_hour,tmp.corporate_name,tmp.corporate_cate,tmp.weekday,tmp.work_month,tmp.city,tmp.daily_wage,tmp.id.toString(),tmp.corporate_id.toString())
                        tmps.add(item)
                    }
                    // The job list is what the subscriber gets; the filter groups and categories
                    // reach the view only through the two fields set above.
                    tmps
                }.observeOn(AndroidSchedulers.mainThread())
        // No Disposable is kept from this subscribe.
        observable.subscribe({
            searchOccurListener(true)
            view().setData(it,loadMore)
            view().switchLoadingDialog(false)
        }, {
            e->
            e.parse { error, msg ->
                view().setMessage(error, msg)
                view().switchLoadingDialog(false)
            }
        })
    }
    //筛选配置主模糊参数
    fun setSearhConfigParameter(data:List<InternshipSearchItem.OtherConditionsContain>?,thePageSelectInfoChange:Boolean):Boolean{
        if (data!=null&&!data.isEmpty()){
            // All five strings are cleared first, so a group missing from data ends up with no
            // filter.
            mDailyWage=""
            mWeekday=""
            mWorkMonth=""
            mMinEducational=""
            mRegularWorker=""
            data.forEach {od->
                when(od.id){
                    mDailyWageId->{
                        od.childName?.forEach {odc->
                            if (odc.select!!){
                                // Each selected key is appended with a trailing "_". Selecting
                                // keys 2 and 3 gives "2_3_", which trimEnd turns into "2_3".
                                mDailyWage=mDailyWage+odc.id+"_"
                            }
                        }
                    }
                    mWeekdayId->{
                        od.childName?.forEach {odc->
                            if (odc.select!!){
                                mWeekday=mWeekday+odc.id+"_"
                            }
                        }
                    }
                    mWorkMonthId->{
                        od.childName?.forEach {odc->
                            if (odc.select!!){
                                mWorkMonth=mWorkMonth+odc.id+"_"
                            }
                        }
                    }
                    mMinEducationalId->{
                        od.childName?.forEach {odc->
                            if (odc.select!!){
                                mMinEducational=mMinEducational+odc.id+"_"
                            }
                        }
                    }
                    mRegularWorkerId->{
                        od.childName?.forEach {odc->
                            if (odc.select!!){
                                mRegularWorker=mRegularWorker+odc.id+"_"
                            }
                        }
                    }
                }
            }
            mDailyWage=mDailyWage.trimEnd()
            mWeekday=mWeekday.trimEnd()
            mWorkMonth=mWorkMonth.trimEnd()
            mMinEducational=mMinEducational.trimEnd()
            mRegularWorker=mRegularWorker.trimEnd()
            // A group that holds only "0" does not count. Selecting just the first option with key
            // 0 gives "0_", then "0", then false.
            val value= isNotEmpty(mDailyWage)|| isNotEmpty(mWeekday)|| isNotEmpty(mWorkMonth)|| isNotEmpty(mMinEducational)|| isNotEmpty(mRegularWorker)
            // search returns at once when thePageSelectInfoChange is false, so the new filter
            // strings are stored but no request is made until a later search.
            search(mSearchTxt,thePageSelectInfoChange,false)
            return value
        }
        return false
    }
    /**
     * Treats null, "" and "0" as no filter, the same values that select a group's first option in
     * getSearchResultDatas.
     */
    fun isNotEmpty(str:String?):Boolean{
        return !TextUtils.isEmpty(str)&&str!="0"
    }
    /**
     * Null or empty gives "". Otherwise one final character is dropped when the string contains
     * "_", which removes the separator that setSearhConfigParameter leaves after the last key.
     */
    private fun String?.trimEnd():String {
        return if (TextUtils.isEmpty(this)) {
            ""
        } else {
            var descr = this!!
            if (descr.contains("_")) {
                descr = descr.substring(0, descr.length - 1)
            }
            descr
        }
    }
    /**
     * Hot keywords come through ApiCacheProvider, and ApiUtils.isRxCacheEvict decides whether the
     * cached copy is evicted. A null keyword list reaches the view as an empty list.
     */
    fun getHotDatas(){
        val request=Api.IMPL.InternshipHotKeyword()
        mSearchHotKeyBp=getBehavior(mSearchHotKeyBp)
        ApiCacheProvider.IMPL.InternshipHotKeyword(request,EvictProvider(ApiUtils.isRxCacheEvict())).defPolicy_Retry(this)
                .bindToBehavior(mSearchHotKeyBp!!).compose(UoocTransformer()).map {
                    (it.data.data?: arrayListOf<String>()).toMutableList()
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view().setHotDatas(it)
                },{
                    // Errors are swallowed, so on failure the view keeps whatever hot keywords it
                    // had.
                    e->
                })
    }

    /**
     * Looks up mSaveCityName in the stored city list and stores that city's id. If several cities
     * share the name, the last one wins, and with no match mSaveCityID keeps its old value.
     */
    fun setCityID(){
        if (mCityBeans.size>0){
            mCityBeans.forEach {
                if(it.name==mSaveCityName){
                    mSaveCityID=it.id.toString()
                }
            }
        }
    }

    /**
     * Sends the stored history to the view through defPolicy.
     */
    fun getRecentDatas(){
        Observable.just(searchHistory)
                .defPolicy(this).subscribe {
                    view().setRecentDatas(it)
                }
    }

    /**
     * The keyword moves to index 0, and an earlier copy is removed first so it appears only once.
     */
    fun addRecent(txt:String){
        var datas=searchHistory
        if (datas.contains(txt)){
            datas.remove(txt)
        }
        datas.add(0,txt)
        // The list is assigned back to the Pref-delegated property so that the delegate's setter
        // runs with the changed list.
        searchHistory=datas
        view().setRecentDatas(searchHistory)
    }

    /**
     * An index outside the history throws from ArrayList.removeAt.
     */
    fun deleteRecentAt(index:Int){
        var datas=searchHistory
        datas.removeAt(index)
        searchHistory=datas
        view().setRecentDatas(searchHistory)
    }

    fun deleteRecentAll(){
        var datas=searchHistory
        datas.clear()
        searchHistory=datas
        view().setRecentDatas(searchHistory)
    }

    /**
     * With the defaults, a call clears the view's page-change flag, posts the sticky reset event,
     * and loads page 1 for txt. setSearhConfigParameter passes reset false so the reset event is
     * not sent.
     */
    fun search(txt:String, mThePageSelectInfoChange:Boolean=true, reset:Boolean=true){
        if (!mThePageSelectInfoChange){
            return
        }
        // The view's flag is cleared before the request, so a repeat call that passes the flag
        // value back returns early until the view sets it again.
        view().thePageSelectInfoChange(false)
        if (reset){
            sendEventSticky(Event.obtain(INTERNSHIP_SEARCH_RESET_DATA))
        }
        // The keyword is stored and page 1 is requested on the main thread, after the loading view
        // is shown.
        Observable.just(txt).observeOn(AndroidSchedulers.mainThread()).subscribe {
            view().showLoading()
            searchOccurListener(true)
            mSearchTxt=it
            getSearchResultDatas(loadMore = false)
        }
    }

    override fun onViewCreated(view: ISearchActivity, arguments: Bundle?, savedInstanceState: Bundle?) {

    }
}
