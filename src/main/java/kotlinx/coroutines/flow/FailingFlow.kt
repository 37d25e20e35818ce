/*
 * A Flow that never emits: collecting it throws NullPointerException at once, which SmallPartsTest
 * checks.
 */
package kotlinx.coroutines.flow

import kotlinx.coroutines.InternalCoroutinesApi

class FailingFlow : Flow<Any> {

    // Collecting this flow always fails.
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any>) = throw NullPointerException()
}
