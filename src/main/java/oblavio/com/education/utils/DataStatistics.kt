/*
 * Global switch: while close is true, MobEvent reports no analytics events.
 */
package oblavio.com.education.utils

object DataStatistics {
    var close=true
}
