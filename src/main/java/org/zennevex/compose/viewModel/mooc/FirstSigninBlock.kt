/*
 * Turns a course sign-in response into view-model flags.
 */
package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.models.BaseApiResponse
import org.zennevex.compose.models.Signin

internal class FirstSigninBlock(private val response: BaseApiResponse<Unit,Signin>, private val model: MoocIndexViewModel) {
    suspend operator fun invoke() {
        if (response.isSuccessFul()) {
            // An isSign of 1 means the first sign-in prompt should show; any other value, or a
            // failed response, marks sign-in done.
            if (response.msg.isSign == 1) {
                model.needShowingFirstSignin = true
            } else {
                model.firstSigninCompleted = true
            }
        } else {
            model.firstSigninCompleted = true
        }
    }
}
