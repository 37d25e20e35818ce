/*
 * Plays one progressive video URL in a loop through an ExoPlayer instance shown in a PlayerView
 * without controls, and places that view inside a FrameLayout supplied by the caller. loadVideo
 * stores the container and starts preparation. The player listener adds the view to that container
 * only once playback reaches READY. Player states and the play, pause and stop calls are all
 * published as PlayStateEvent values on playStateData. A lifecycle observer registered in init
 * plays, pauses or stops the video as the owner resumes, pauses or is destroyed.
 */
package com.mc.cpyr.module_player

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.video.VideoListener

import com.mc.cpyr.lib_camera.log.AppLogger
import strings.cipher.runtime.decode.ByteStringDecoder

/**
 * 视频播放器
 * @property context 上下文
 * @property lifecycleOwner 用于感知生命周期
 */
class AmazingVideoPlayer(private val context: Context,
                         private var lifecycleOwner: LifecycleOwner)
{

    /**
     * Set only by loadVideo. The READY branch of playerListener reads it, so media must be loaded
     * through loadVideo before playback becomes ready.
     */
    private lateinit var containerLayout: FrameLayout
    private lateinit var playerView: PlayerView
    private lateinit var exoPlayer: SimpleExoPlayer
    /**
     * Every update uses setValue, so all callers must run on the main thread. Observers that
     * subscribe late see only the latest state.
     */
    val playStateData = MutableLiveData<PlayStateEvent>()
    /**
     * Set to true by addPlayerViewToContainer and cleared by detachPlayerView when the view leaves
     * its parent.
     */
    private var playerViewAdded = false // 标志位：防止重复添加 PlayerView

    private val videoListener = object : VideoListener {
        override fun onVideoSizeChanged(width: Int, height: Int,
                            unAppliedRotationDegrees: Int, pixelWidthHeightRatio: Float)
        {
            super.onVideoSizeChanged(width, height, unAppliedRotationDegrees, pixelWidthHeightRatio)
            val ratio = width / height
            Log.i(ByteStringDecoder.decode(byteArrayOf(),184), ByteStringDecoder.Secondary.decode(byteArrayOf(),65) + width + ByteStringDecoder.decode(byteArrayOf(),71) + height + ByteStringDecoder.decode(byteArrayOf(),108) + ratio)
            Log.i(ByteStringDecoder.Secondary.decode(byteArrayOf(),249),
                ByteStringDecoder.Secondary.decode(byteArrayOf(),188) + context.resources.displayMetrics.widthPixels + ByteStringDecoder.Secondary.decode(byteArrayOf(),126) + context.resources.displayMetrics.heightPixels
            )
            // 横屏视频固定宽度，竖屏视频固定高度
            if (width > height)
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
            else
                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
        }
    }

    private val playerListener = object : Player.EventListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
        {
            super.onPlayerStateChanged(playWhenReady, playbackState)
            Log.i(ByteStringDecoder.Secondary.decode(byteArrayOf(),234), ByteStringDecoder.decode(byteArrayOf(),250) + playWhenReady)
        }
        override fun onPlaybackStateChanged(playbackState: Int)
        {
            super.onPlaybackStateChanged(playbackState)
            Log.i(ByteStringDecoder.decode(byteArrayOf(),89), ByteStringDecoder.Secondary.decode(byteArrayOf(),238) + playbackState)
            // IDLE is published as ERROR, so any return to idle reaches observers as an error
            // state.
            when (playbackState) {
                Player.STATE_BUFFERING -> playStateData.setValue(PlayStateEvent(PlayState.BUFFERING))
                Player.STATE_ENDED -> playStateData.setValue(PlayStateEvent(PlayState.COMPLETE))
                Player.STATE_IDLE -> playStateData.setValue(PlayStateEvent(PlayState.ERROR))
                Player.STATE_READY -> {
                    // 添加 PlayerView
                    if (!playerViewAdded) {
                        addPlayerViewToContainer()
                    }
                    playStateData.setValue(PlayStateEvent(PlayState.READY))
                }
            }
        }
    }

    init
    {
        // The player is attached to the view and both listeners are registered before any media is
        // set, so the first state changes are caught.
        playerView = PlayerView(context)
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        playerView.useController = false
        playerView.player = exoPlayer

        exoPlayer.addVideoListener(videoListener)
        exoPlayer.addListener(playerListener)

        observeLifecycle()
    }

    private fun addPlayerViewToContainer()
    {
        AppLogger.EventLogger.getInstance().log(ByteStringDecoder.decode(byteArrayOf(),59))
        containerLayout.addView(playerView)
        playerViewAdded = true
    }

    private fun observeLifecycle()
    {
        // ON_RESUME calls play() on every resume, including the first one, and this publishes
        // PLAYING even before media is ready.
        lifecycleOwner.lifecycle.addObserver(object : LifecycleEventObserver
        {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
            {
                when(event)
                {
                    Lifecycle.Event.ON_RESUME -> {
                        playerView.onResume()
                        play()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        playerView.onPause()
                        pause()
                    }

                    Lifecycle.Event.ON_DESTROY -> {
                        playerView.overlayFrameLayout?.removeAllViews()
                        stop()
                    }

                    else -> {
                    }
                }
            }
        })
    }

    /**
     * The view is removed from whatever parent it has, which may be a container from an earlier
     * load. Clearing the flag lets the next READY add the view to the new containerLayout.
     */
    private fun detachPlayerView(view: PlayerView)
    {
        AppLogger.EventLogger.getInstance().log(ByteStringDecoder.decode(byteArrayOf(),191))
        if (view.parent == null) return

        val container = view.parent as ViewGroup
        val index = container.indexOfChild(view)
        if (index >= 0)
        {
            container.removeViewAt(index)
            playerViewAdded = false // 重置标志位
        }
    }

    /**
     * The container stays empty while the video loads, because the view is only added once READY
     * is reached. Playback starts by itself through playWhenReady.
     */
    fun loadVideo(
        containerLayout: FrameLayout,
        url: String,
        block: (MutableLiveData<PlayStateEvent>) -> Unit
    )
    {
        this.containerLayout = containerLayout
        detachPlayerView(playerView)
        playerView.player = exoPlayer
        // 构建数据源
        val dataSourceFactory = DefaultDataSourceFactory(context)
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(url))

        // 设置媒体源
        exoPlayer.setMediaSource(mediaSource)

        // 处理播放设置
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
        exoPlayer.setPlayWhenReady(true)
        // With single-item repeat the player loops instead of ending, so COMPLETE mostly comes
        // from stop().
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)

        // 准备
        exoPlayer.prepare()

        // The block runs synchronously right after prepare. Later states arrive through the
        // listener on the same LiveData.
        block.invoke(playStateData)
    }

    fun stop()
    {
        // COMPLETE is published directly and does not wait for a player callback. The same holds
        // for pause and play below.
        exoPlayer.stop()
        playStateData.setValue(PlayStateEvent(PlayState.COMPLETE))
    }

    fun pause()
    {
        exoPlayer.pause()
        playStateData.setValue(PlayStateEvent(PlayState.PAUSE))
    }

    fun play()
    {
        Log.i(ByteStringDecoder.decode(byteArrayOf(),252), ByteStringDecoder.Secondary.decode(byteArrayOf(),85))
        exoPlayer.play()
        playStateData.setValue(PlayStateEvent(PlayState.PLAYING))
    }

    companion object
}
