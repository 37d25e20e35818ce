/*
 * Runs ProxyWorker on a real WorkManager rebuilt before each test, using ProxyTask subclasses
 * whose run result and isActive value are fixed, and checks the final WorkInfo state and what each
 * task reported. Work is looked up as unique work named after the task's class name. Reports go to
 * a list in the companion object, cleared in setup, because tasks are handed to ProxyWorker as
 * classes and the test never holds their instances.
 */
package com.vellafen.api.manager.worker

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.mc.cpyr.TestApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProxyWorkerTest {
    open class Task(private val result: Boolean, private val active: Boolean) : ProxyTask() {
        override fun run() = result
        override fun report(result: Boolean) { reports += result }
        override fun isActive() = active
        override fun stop(reschedule: Boolean) = 1
        /**
         * The delay grows by one minute per count: count 3 gives 180000 ms.
         */
        override fun delayFor(count: Int) = 60_000L * count
    }
    class Succeeds : Task(true, false)
    class Fails : Task(false, false)
    class StaysActive : Task(true, true)

    companion object {
        /**
         * Synchronized because report may be called from whichever thread runs the work.
         */
        val reports: MutableList<Boolean> = java.util.Collections.synchronizedList(mutableListOf())
    }

    /** A fresh WorkManager per test (each test has its own Application), running on the calling thread. */
    @Before
    fun workManager() {
        // Both executors run each Runnable at once on the calling thread, so the work needs no
        // background threads.
        val config = Configuration.Builder().setExecutor { it.run() }.setTaskExecutor { it.run() }.build()
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Replaces the WorkManager singleton; the final true selects WorkManager's test database.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        reports.clear()
    }

    @After
    fun closeDatabase() = WorkManagerImpl.getInstance()!!.workDatabase.close()

    private fun work(klass: Class<*>): WorkInfo =
        WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosForUniqueWork(klass.name).get().single()

    private fun finished(klass: Class<*>): WorkInfo.State {
        TestApp.idleUntil { work(klass).state.isFinished }
        return work(klass).state
    }

    @Test
    fun taskThatSucceeds() {
        ProxyWorker.enqueue(Succeeds::class.java, 0)
        assertEquals(WorkInfo.State.SUCCEEDED, finished(Succeeds::class.java))
        assertEquals(listOf(true), reports)
    }

    @Test
    fun taskThatFails() {
        ProxyWorker.enqueue(Fails::class.java, 0)
        assertEquals(WorkInfo.State.FAILED, finished(Fails::class.java))
        assertEquals(listOf(false), reports)
    }

    @Test
    fun activeTaskIsEnqueuedAgain() {
        ProxyWorker.enqueue(StaysActive::class.java, 0)
        val first = work(StaysActive::class.java).id
        // An active task is expected to be enqueued again under the same unique name, so the test
        // waits for a new id, then requires that work to be ENQUEUED with one report of true.
        TestApp.idleUntil { work(StaysActive::class.java).id != first }
        assertEquals(WorkInfo.State.ENQUEUED, work(StaysActive::class.java).state)
        assertEquals(listOf(true), reports)
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun classThatIsNotATaskFails() {
        // String is not a ProxyTask; the unchecked cast only gets it past the signature, and the
        // work must end FAILED.
        ProxyWorker.enqueue(String::class.java as Class<ProxyTask>, 0)
        assertEquals(WorkInfo.State.FAILED, finished(String::class.java))
    }

    @Test
    fun cancel() {
        // A one-minute delay keeps the task from running before cancel, so nothing is reported.
        ProxyWorker.enqueue(Succeeds::class.java, 60_000)
        ProxyWorker.cancel(Succeeds::class.java)
        assertEquals(WorkInfo.State.CANCELLED, finished(Succeeds::class.java))
        assertEquals(emptyList<Boolean>(), reports)
    }
}
