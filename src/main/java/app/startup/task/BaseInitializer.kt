/*
 * Base type for start-up work; each subclass puts its set-up in init.
 */
package app.startup.task

/** A start-up task: the Application runs [init] once at start. */
abstract class BaseInitializer {
    abstract fun init()
}
