package kotlinx.coroutines.flow

import kotlinx.coroutines.InternalCoroutinesApi

class O0o0ooo : Flow<Any> {

    // Collecting this flow always fails.
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Any>) = throw NullPointerException()
}
