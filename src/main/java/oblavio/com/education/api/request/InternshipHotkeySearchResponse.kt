/*
 * Nested data classes describe one internship search result: Data bundles city and category filter
 * options, a Screen of five filter groups, the keyword, a total, a page of Item0 entries and Plist
 * paging counters. The outer class extends BaseRequest with its own Data as the type argument.
 * Category nests Children recursively.
 */
package oblavio.com.education.api.request

class InternshipHotkeySearchResponse:BaseRequest<InternshipHotkeySearchResponse.Data>() {
    data class Data(
        val city: List<City>,
        val screen: Screen,
        val category: List<Category>,
        val keyword: String,
        val total: Int,
        val list: List<InternshipHotkeySearchResponse.Item0>,
        val plist: InternshipHotkeySearchResponse.Plist
    )

    /**
     * DailyWage, MinEducational, WorkMonth, Weekday and RegularWorker share one shape: a group
     * name plus its Value options.
     */
    data class DailyWage(
        val name: String,
        val value: List<Value>
    )

    data class Value(
        val key: Int,
        val value: String,
        val type: String
    )

    data class MinEducational(
        val name: String,
        val value: List<Value>
    )

    data class WorkMonth(
        val name: String,
        val value: List<Value>
    )

    data class Weekday(
        val name: String,
        val value: List<Value>
    )


    /**
     * Each group here pairs with an id and label in Item0, such as daily_wage_id and daily_wage.
     */
    data class Screen(
        val daily_wage: DailyWage,
        val weekday: Weekday,
        val work_month: WorkMonth,
        val min_educational: MinEducational,
        val regular_worker: RegularWorker
    )

    data class RegularWorker(
        val name: String,
        val value: List<Value>
    )
    /**
     * Plain Int counters; nothing here checks that start, end, cur and pages agree.
     */
    data class Plist(
        val start: Int,
        val end: Int,
        val pages: Int,
        val total: Int,
        val size: Int,
        val cur: Int
    )

    /**
     * Attributes appear twice, as an Int id and a String label; times stay unparsed strings.
     */
    data class Item0(
        val regular_worker_id: Int,
        val min_educational_id: Int,
        val expire_time: String,
        val apply_number: Int,
        val hits: Int,
        val work_month_id: Int,
        val job_name: String,
        val publish_time: String,
        val corporate_id: Int,
        val daily_wage_id: Int,
        val corporate_name: String,
        val weekday_id: Int,
        val id: Int,
        val city_id: Int,
        val corporate_logo: String,
        val daily_wage: String,
        val weekday: String,
        val work_month: String,
        val min_educational: String,
        val regular_worker: String,
        val space_hour: String,
        val corporate_cate: String,
        val city: String
    )

    /**
     * An empty children list ends a branch; depth is limited only by the data.
     */
    data class Children(
        val id: String,
        val parent: String,
        val name: String,
        val _level: Int,
        val children: List<Children>
    )

    /**
     * Same fields as Value, declared as a separate type.
     */
    data class City(
        val type: String,
        val key: Int,
        val value: String
    )

    data class Category(
        val id: String,
        val parent: String,
        val name: String,
        val _level: Int,
        val children: List<Children>
    )
}
