/*
 * A list view that also receives question types, which may be null.
 */
package oblavio.com.education.ui.view

import oblavio.com.education.api.request.CommonProblemRequest

interface ICommonProblemActivity : IList {

    fun ontainQuestionType(info: ArrayList<CommonProblemRequest.Type>?)
}
