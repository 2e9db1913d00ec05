/*
 * Holds the data for one course entry. The primary constructor takes every field, and three
 * shorter constructors fill in the fields they leave out: empty strings for both prices, -1 for
 * hotIcon and false for isShowFree.
 */
package oblavio.com.education.model

data class HomeCourseItem(
        val id: Int,
        val url: Any,
        val h5Url: String,
        val title: String,
        val content: String,
        val lifecycle: String,
        val priceBefore: String,
        val priceAfter: String,
        val hotIcon: Int,
        val isShowFree: Boolean = false) {

    /**
     * Used when no hotIcon is given: hotIcon becomes -1, while isShowFree is passed through and
     * defaults to false.
     */
    constructor(
            id: Int,
            url: Any,
            h5Url: String,
            title: String,
            content: String,
            lifecycle: String,
            priceBefore: String,
            priceAfter: String,
            isShowFree: Boolean = false) : this(id, url, h5Url, title, content, lifecycle, priceBefore, priceAfter, -1, isShowFree)

    /**
     * Shortest form: both prices become empty strings, hotIcon becomes -1, and isShowFree takes
     * the primary constructor's default of false.
     */
    constructor(
            id: Int,
            url: Any,
            h5Url: String,
            title: String,
            content: String,
            lifecycle: String) : this(id, url, h5Url, title, content, lifecycle, "", "", -1)

    /**
     * Like the six-argument form but keeps the given hotIcon; the trailing Int is what selects
     * this overload over the others.
     */
    constructor(
            id: Int,
            url: Any,
            h5Url: String,
            title: String,
            content: String,
            lifecycle: String,
            hotIcon: Int) : this(id, url, h5Url, title, content, lifecycle, "", "", hotIcon, false)

    /**
     * Four distinct course type codes, 1 to 4, read through the class name rather than an
     * instance.
     */
    companion object {
        val couseType_Recommend = 1
        val couseType_Nation = 2
        val couseType_Top = 3
        val couseType_Free = 4
    }
}
