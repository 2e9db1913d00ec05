/*
 * Immutable data class holding nine integers: one for each question category plus a total score.
 */
package org.zennevex.compose.viewModel.mooc.exam

data class Exam(
    val singleChoiceQuestion: Int,
    val multipleChoiceQuestion: Int,
    val fillInQuestion: Int,
    val explanation: Int,
    val questionAnswer: Int,
    val discussion: Int,
    val comprehensive: Int,
    val judgment: Int,
    val totalScore: Int
)
