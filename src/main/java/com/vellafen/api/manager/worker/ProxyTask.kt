/*
 * Subclasses decide what counts as success in run, how a result is reported, whether they stay
 * active, and the mapping from count to delay that stop and delayFor share.
 */
package com.vellafen.api.manager.worker

/** A background task that ProxyWorker creates by its class name and runs; re-enqueued while it is active. */
abstract class ProxyTask {
    abstract fun run(): Boolean

    abstract fun report(result: Boolean)

    abstract fun isActive(): Boolean

    /** Stops the task; returns its count, which [delayFor] turns into the delay of the next run. */
    abstract fun stop(reschedule: Boolean): Int

    abstract fun delayFor(count: Int): Long
}
