/*
 * Runs a task class, picked by name, as one-off background work and can put it back on the
 * schedule. Callers use enqueue to store the class name in the request's input data, and cancel to
 * drop it. Both use the class name as the unique work name. doWork reads that name back, builds
 * the class by reflection, runs it and passes its boolean result to report. The task object is
 * kept outside the try, so the finally block can put the same class back on the schedule while the
 * task says it is still active.
 */
package com.vellafen.api.manager.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.vellafen.api.log.impl.DefaultLogger
import com.vellafen.api.util.ApiLogger
import com.vellafen.api.util.context.app
import strings.obfuscation.runtime.codec.decoder.SecondaryStringDecoder
import strings.obfuscation.runtime.codec.decoder.StringDecoder
import java.util.concurrent.TimeUnit

internal class ProxyWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    /**
     * Every path except a true result from run ends in Result.failure, including a missing name, a
     * class that is not a ProxyTask, and any Throwable thrown on the way.
     */
    override suspend fun doWork(): Result {
        var task: ProxyTask? = null
        return try {
            val name = inputData.getString(StringDecoder.decode(byteArrayOf(), 78))
            if (name.isNullOrEmpty()) {
                DefaultLogger.log(
                    SecondaryStringDecoder.decode(byteArrayOf(), 74),
                    SecondaryStringDecoder.decode(byteArrayOf(), 17)
                )
                Result.failure()
            } else {
                // Class.forName throws if the name cannot be loaded, and the catch below turns
                // that into a failure.
                val clazz = Class.forName(name)
                if (ProxyTask::class.java.isAssignableFrom(clazz)) {
                    // The class needs a no-argument constructor that newInstance can call; if the
                    // object does not cast to ProxyTask, task stays null.
                    task = clazz.newInstance() as? ProxyTask
                    if (task != null) {
                        val result = task.run()
                        ApiLogger.log(
                            StringDecoder.decode(byteArrayOf(), 159),
                            SecondaryStringDecoder.decode(byteArrayOf(), 137) + result
                        )
                        task.report(result)
                        if (result) Result.success() else Result.failure()
                    } else {
                        DefaultLogger.log(
                            StringDecoder.decode(byteArrayOf(), 81),
                            StringDecoder.decode(byteArrayOf(), 223)
                        )
                        Result.failure()
                    }
                } else {
                    ApiLogger.log(
                        StringDecoder.decode(byteArrayOf(), 234),
                        SecondaryStringDecoder.decode(byteArrayOf(), 24) + clazz +
                            SecondaryStringDecoder.decode(byteArrayOf(), 131)
                    )
                    Result.failure()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Result.failure()
        } finally {
            // This runs after success, failure or an exception, but only if a task object was
            // built. A task that is still active is stopped and enqueued again.
            task?.run {
                if (isActive()) {
                    val count = stop(true)
                    // Adding one keeps the delay above zero. For example, if delayFor returns 0,
                    // the next run waits 1 ms, and if it returns 5000, the next run waits 5001 ms.
                    val delay = delayFor(count) + 1
                    enqueue(this::class.java, delay)
                }
            }
        }
    }

    companion object {
        init {
            // Decoded once when the class is loaded; the results are not used.
            StringDecoder.decode(byteArrayOf(), 53)
            StringDecoder.decode(byteArrayOf(), 29)
        }

        /**
         * 配置后台任务
         * @param klass 任务class
         * @param delay 任务延时执行
         */
        fun <T : ProxyTask> enqueue(klass: Class<T>, delay: Long) {
            val name = klass.name
            DefaultLogger.log(
                StringDecoder.decode(byteArrayOf(), 160),
                SecondaryStringDecoder.decode(byteArrayOf(), 127) + name +
                    SecondaryStringDecoder.decode(byteArrayOf(), 24) + delay
            )
            // An empty builder gives the request no constraints, so the only condition on when it
            // starts is the initial delay.
            val constraints = Constraints.Builder().build()
            val data = Data.Builder().putString(StringDecoder.decode(byteArrayOf(), 243), name).build()
            val request = OneTimeWorkRequest.Builder(ProxyWorker::class.java)
                .setConstraints(constraints)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    10000L,
                    TimeUnit.SECONDS
                )
                .setInputData(data)
                .build()
            // With REPLACE, enqueuing the same class again takes the place of its earlier unique
            // work instead of adding a second request.
            WorkManager.getInstance(app)
                .enqueueUniqueWork(name, ExistingWorkPolicy.REPLACE, request)
        }

        /**
         * This cancels by the class name, the same unique name enqueue uses, so it only reaches
         * work that enqueue scheduled for that exact class.
         */
        fun <T : ProxyTask> cancel(klass: Class<T>) {
            val name = klass.name
            DefaultLogger.log(
                SecondaryStringDecoder.decode(byteArrayOf(), 245),
                StringDecoder.decode(byteArrayOf(), 164) + name
            )
            WorkManager.getInstance(app)
                .cancelUniqueWork(name)
        }
    }
}
