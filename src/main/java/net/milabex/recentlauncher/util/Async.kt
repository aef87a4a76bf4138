package net.milabex.recentlauncher.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * Runs the block on the background pool, for database work awaited inside launch(UI).
 */
fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> =
    kotlinx.coroutines.experimental.async(block = block)
