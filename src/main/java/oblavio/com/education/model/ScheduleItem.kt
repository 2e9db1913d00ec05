package oblavio.com.education.model

/**
 * Primary constructor; every secondary constructor delegates here, filling fields it does not take
 * with "" (or -1 for the week counts) and always passing "" for attribute_name. Only app_h5_url,
 * livingItem and attribute_name are mutable, yet the generated equals and hashCode cover all
 * thirteen properties, so changing one of those vars changes equality.
 */
data class ScheduleItem(
    val id: Int,
    val imgUrl: Any?,
    val title: String,
    val teacher: String,
    val currentWeek: Int,
    val totalWeek: Int,
    val progressWeekDes: String,
    val time: String,
    val mark: String,
    val online: String,
    var app_h5_url: String,
    var livingItem: LivingItem? = null,
    var attribute_name: String = ""

) {

    /**
     * Holds only a course id; livingItem defaults to null when no such item is passed.
     */
    data class LivingItem(
        val courseId: Int
    )

    /**
     * Week form: current and total go to currentWeek and totalWeek, while progressWeekDes, time,
     * mark and app_h5_url become empty strings.
     */
    constructor(
        id: Int,
        imgUrl: Any?,
        title: String,
        teacher: String,
        current: Int,
        total: Int,
        online: String,
        livingItem: LivingItem? = null
    ) : this(
        id,
        imgUrl,
        title,
        teacher,
        current,
        total,
        "",
        "",
        "",
        online,
        "",
        livingItem,""
    )

    /**
     * Like the week form but keeps progressWeekDes and app_h5_url; time and mark become empty.
     */
    constructor(
        id: Int,
        imgUrl: Any?,
        title: String,
        teacher: String,
        currentWeek: Int,
        totalWeek: Int,
        progressWeekDes: String,
        online: String,
        app_h5_url: String,
        livingItem: LivingItem? = null
    ) : this(
        id,
        imgUrl,
        title,
        teacher,
        currentWeek,
        totalWeek,
        progressWeekDes,
        "",
        "",
        online,
        app_h5_url,
        livingItem,""
    )

    /**
     * Time form: both week counts are set to -1, so this item carries no week progress.
     */
    constructor(
        id: Int,
        imgUrl: Any?,
        title: String,
        teacher: String,
        time: String,
        online: String,
        app_h5_url: String,
        livingItem: LivingItem? = null
    ) : this(
        id,
        imgUrl,
        title,
        teacher,
        -1,
        -1,
        "",
        time,
        "",
        online,
        app_h5_url,
        livingItem,""
    )

    // holder is accepted but not stored
    constructor(
        id: Int,
        imgUrl: Any?,
        title: String,
        teacher: String,
        mark: String,
        holder: String = "",
        online: String,
        app_h5_url: String,
        livingItem: LivingItem? = null
    ) : this(
        id,
        imgUrl,
        title,
        teacher,
        -1,
        -1,
        "",
        "",
        mark,
        online,
        app_h5_url,
        livingItem,""
    )


}
