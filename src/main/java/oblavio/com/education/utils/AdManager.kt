/*
 * Keeps one AppAdItem in a Pref-delegated property and exposes five of its sub-ad slots. setItem
 * and clearItem replace the stored item and ignore any exception from the write. Each getter
 * returns its slot, or null if reading throws.
 */
package oblavio.com.education.utils

import com.github.library.utils.ext.Pref

import oblavio.com.education.model.AppAdItem

object AdManager {
    private var appAdItem: AppAdItem by Pref(null, AppAdItem())

    fun setItem(item: AppAdItem) {
        try {
            appAdItem = item
        } catch (e: Exception) {
        }
    }

    fun clearItem() {
        try {
            // Clearing stores an empty AppAdItem rather than nothing, so the getters still read a
            // real item.
            appAdItem = AppAdItem()
        } catch (e: Exception) {

        }
    }


    fun app_score_mall(): AppAdItem.SubAdItem? {
        return try {
            appAdItem.app_score_mall
        } catch (e: Exception) {
            null
        }
    }

    fun app_my_course(): AppAdItem.SubAdItem? {
        return try {
            appAdItem.app_my_course
        } catch (e: Exception) {
            null
        }
    }

    fun app_main_pop(): AppAdItem.SubAdItem? {
        return try {
            appAdItem.app_main_pop
        } catch (e: Exception) {
            null
        }
    }

    fun app_study_ad(): AppAdItem.SubAdItem? {
        return try {
            appAdItem.app_study_ad
        } catch (e: Exception) {
            null
        }
    }

    fun app_practice(): AppAdItem.SubAdItem? {
        return try {
            appAdItem.app_practice
        } catch (e: Exception) {
            null
        }
    }
}
