// Thin replacement of the old kotlinx.coroutines.experimental API (its builds cannot be called
// from current Kotlin): only the members this app calls, handing on to kotlinx-coroutines. As in
// the old API, a builder without a context runs on the background pool.
package kotlinx.coroutines.experimental

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async as scopeAsync
import kotlinx.coroutines.launch as scopeLaunch

typealias Job = kotlinx.coroutines.Job

/**
 * GlobalScope gives the coroutine no parent job, as in the old API.
 */
fun launch(
    context: CoroutineContext = Dispatchers.Default,
    block: suspend CoroutineScope.() -> Unit
): Job = GlobalScope.scopeLaunch(context, block = block)

fun <T> async(
    context: CoroutineContext = Dispatchers.Default,
    block: suspend CoroutineScope.() -> T
): Deferred<T> = GlobalScope.scopeAsync(context, block = block)

suspend fun delay(time: Long) = kotlinx.coroutines.delay(time)
