// Thin replacement of the old kotlinx.coroutines.experimental.channels actor API, handing on to
// kotlinx-coroutines' actor.
package kotlinx.coroutines.experimental.channels

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.channels.actor as scopeActor

typealias SendChannel<E> = kotlinx.coroutines.channels.SendChannel<E>

/**
 * There is no capacity argument, so every actor gets a rendezvous channel and a send waits for the
 * receiver.
 */
fun <E> actor(context: CoroutineContext, block: suspend ActorScope<E>.() -> Unit): SendChannel<E> =
    GlobalScope.scopeActor(context, block = block)
