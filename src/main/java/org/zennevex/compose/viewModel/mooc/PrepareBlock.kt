/*
 * Loads a course's learn record and builds the screen state from it: title, course learn value,
 * social-course flag, outdated tips, progress, first sign-in flags and tabs. It stops early when
 * the learn request fails or returns no data, leaving every later field unset. Social courses skip
 * sign-in and rules; other courses query sign-in and apply the result on the main dispatcher.
 */
package org.zennevex.compose.viewModel.mooc

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers

internal class PrepareBlock(private val model: MoocIndexViewModel) {
    suspend operator fun invoke() {
        System.out.println("home/course/progress===>> MoocIndexViewModel prepare ${model.cid}  hashCode=${model.hashCode()}")
        var result = model.uoocClient.getCourseLearn(model.cid)
        if (!result.isSuccessFul()) return
        val courseLearn = result.data ?: return
        model.titleString.value = courseLearn.parentName
        model.courseLearn.value = courseLearn

        // The info call is optional: an exception or failed response counts as not social.
        val courseInfoResult = runCatching { model.uoocClient.getCourseInfo(model.cid) }.getOrNull()
        val infoIsSocial = (courseInfoResult?.takeIf { it.isSuccessFul() }?.data?.isSocialStudent == true)
        model.socialOpenCourse = courseLearn.isSocialStudent || infoIsSocial
        System.out.println("courseLearn.value = ${courseLearn}, infoIsSocial=${infoIsSocial}, socialOpenCourse=${model.socialOpenCourse}")
        // A non-numeric status counts as 0; a status of 32 or above shows the outdated tips.
        if ((courseLearn.courseStatus.toIntOrNull() ?: 0) >= 32) {
            model.needShowingOutdateTips = true
        }
        // Progress loads before the sign-in step, whether or not the course is social.
        model.loadCourseProgress()
        if (model.socialOpenCourse) {
            model.firstSigninCompleted = true
            model.firstRuleCompleted = true
            model.needShowingFirstSignin = false
            model.needShowingRule = false
        } else {
            val signinState = model.uoocClient.courseSignin(model.cid)
            withContext(uoocDispatchers.main) { // just run the remain codes still in current coroutine context,but use main dispatcher
                FirstSigninBlock(signinState,model).invoke()
            }
        }

        model.categoryList.addAll(model.createTabScreensInternal(
            model.cid,
            "${courseLearn.chapterId}",
            "${courseLearn.sectionId}",
            "${courseLearn.resourceId}",
            "${courseLearn.catalogId}",
            model.socialOpenCourse
        ))
    }
}
