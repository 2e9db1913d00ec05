/*
 * Runs downloadSegments on the IO dispatcher and forwards every argument unchanged.
 */
package org.zennevex.compose.network.client

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import org.zennevex.compose.ui.ProgressState

internal suspend fun downloadSegmentsOnIo(
    file: File,
    segmentCount: Ref.IntRef,
    jobs: MutableList<Job>,
    scope: CoroutineScope,
    totalLength: Ref.LongRef,
    length: Long,
    ranges: MutableMap<Int, Pair<Long, Long>>,
    client: UoocClient,
    url: String,
    progressMap: MutableMap<Int, Long>,
    state: ProgressState,
    completion: CompletableDeferred<Unit>,
) = withContext(Dispatchers.IO) {
    // withContext supplies the CoroutineScope receiver, so the follow-up jobs launched inside are
    // children of this block. This call returns only after downloadSegments and those jobs finish.
    // Arguments are passed by name, so url can sit last without being mismatched.
    downloadSegments(
        file = file,
        segmentCount = segmentCount,
        jobs = jobs,
        scope = scope,
        totalLength = totalLength,
        length = length,
        ranges = ranges,
        client = client,
        progressMap = progressMap,
        state = state,
        completion = completion,
        url = url
    )
}
