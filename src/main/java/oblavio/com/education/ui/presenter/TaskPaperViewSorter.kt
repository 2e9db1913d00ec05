/*
 * Reorders a paper's questions by type code before they pass further down an observable chain.
 * Questions go into one bucket per known code, and the buckets are joined in a fixed order. Within
 * each type, the incoming order is kept. The request object is changed in place and then
 * re-emitted.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import oblavio.com.education.api.request.TaskPaperViewRequest

internal object TaskPaperViewSorter : (TaskPaperViewRequest) -> ObservableSource<out TaskPaperViewRequest> {


    override fun invoke(request: TaskPaperViewRequest): ObservableSource<out TaskPaperViewRequest> {
        val data = request.data
        // When data is null or there are no questions, the request is emitted untouched and
        // nothing is rebuilt.
        if (data != null && data.questions.isNotEmpty()) {
            val choice : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val pe : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val blank : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val short : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val read : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val listen : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val writing : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            val vtr : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            // ls collects the final order, while each list above it holds a single type code.
            val ls : ArrayList<TaskPaperViewRequest.Question> = arrayListOf()
            // Group questions by type; unknown types are dropped
            data.questions.forEach {
                val type = it.type
                when (type) {
                    10 -> choice.add(it)
                    11 -> pe.add(it)
                    20 -> blank.add(it)
                    30 -> short.add(it)
                    31 -> read.add(it)
                    40 -> listen.add(it)
                    50 -> writing.add(it)
                    60 -> vtr.add(it)
                }
            }
            ls.addAll(choice)
            ls.addAll(pe)
            ls.addAll(blank)
            ls.addAll(short)
            ls.addAll(read)
            ls.addAll(listen)
            // Type 60 goes before type 50, so codes [50, 10, 60, 10] come out as [10, 10, 60, 50].
            ls.addAll(vtr)
            ls.addAll(writing)
            // Replaces the question list in place, so questions of any type not listed above are
            // gone from request.
            data.questions = ls
        }
        // Emits the same request object, now holding the sorted list, as a single-item observable.
        return Observable.just(request)
    }
}
