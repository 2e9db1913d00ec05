package com.baijiayun.liveuibase.toolbox.questionanswer

/**
 * A question's status bits as the room sends them: whether it has an answer and whether it is
 * published. 15 asks for every question; 6 (answered, not published) and 4 (not published) are the
 * ones waiting to be published.
 */
enum class QuestionStatus(val status: Int) {
    QuestionUnReplied(1),
    QuestionReplied(2),
    QuestionUnPublished(4),
    QuestionPublished(8)
}
