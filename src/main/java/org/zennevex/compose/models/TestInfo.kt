package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** Settings of one test: its name, limits and whether options are shuffled. */
@Serializable
data class TestInfo(
    val id: Int = 0,
    val name: String = "",
    val limitTime: Int = 0,
    val optionRand: String = "0",
    val courseName: String = "",
) : NoProguard
