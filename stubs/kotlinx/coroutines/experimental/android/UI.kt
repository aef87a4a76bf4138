// Thin replacement of the old kotlinx.coroutines.experimental.android.UI: the main-thread
// dispatcher of kotlinx-coroutines-android.
package kotlinx.coroutines.experimental.android

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Being a getter, this looks up Dispatchers.Main on each use.
 */
val UI: CoroutineDispatcher
    get() = Dispatchers.Main
