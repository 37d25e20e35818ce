/*
 * Lists the player's states and wraps one in an event; PlayerStatus is another name for that event
 * class.
 */
package com.mc.cpyr.module_player

enum class PlayState { BUFFERING, READY, PLAYING, PAUSE, COMPLETE, ERROR }

/** A state of the player, as AmazingVideoPlayer.playStateData carries it. */
class PlayStateEvent(val state: PlayState)

typealias PlayerStatus = PlayStateEvent
