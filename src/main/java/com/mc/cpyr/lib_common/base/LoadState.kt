/*
 * Three singleton loading states, also reachable under the alias names Loading, Loaded and
 * LoadFailed.
 */
package com.mc.cpyr.lib_common.base

sealed class LoadState

object LoadingState : LoadState()

object SuccessState : LoadState()

object ResetState : LoadState()

typealias Loading = LoadingState

typealias Loaded = SuccessState

typealias LoadFailed = ResetState
