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
import com.google.android.exoplayer2.source.oo00o000_2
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

    private lateinit var containerLayout: FrameLayout
    private lateinit var playerView: PlayerView
    private lateinit var exoPlayer: SimpleExoPlayer
    val playStateData = MutableLiveData<PlayStateEvent>()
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
                playerView.setResizeMode(1)
            else
                playerView.setResizeMode(2)
        }
    }

    private val playerListener = object : Player.EventListener {
        override fun oO00OOO(playWhenReady: Boolean, playbackState: Int)
        {
            super.oO00OOO(playWhenReady, playbackState)
            Log.i(ByteStringDecoder.Secondary.decode(byteArrayOf(),234), ByteStringDecoder.decode(byteArrayOf(),250) + playWhenReady)
        }
        override fun oO00o00(playbackState: Int)
        {
            super.oO00o00(playbackState)
            Log.i(ByteStringDecoder.decode(byteArrayOf(),89), ByteStringDecoder.Secondary.decode(byteArrayOf(),238) + playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> playStateData.oo00o000(PlayStateEvent(PlayState.BUFFERING))
                Player.STATE_ENDED -> playStateData.oo00o000(PlayStateEvent(PlayState.COMPLETE))
                Player.STATE_IDLE -> playStateData.oo00o000(PlayStateEvent(PlayState.ERROR))
                Player.STATE_READY -> {
                    // 添加 PlayerView
                    if (!playerViewAdded) {
                        addPlayerViewToContainer()
                    }
                    playStateData.oo00o000(PlayStateEvent(PlayState.READY))
                }
            }
        }
    }

    init
    {
        playerView = PlayerView(context)
        exoPlayer = SimpleExoPlayer.Builder(context).build()
        playerView.useController = false
        playerView.player = exoPlayer

        exoPlayer.o000Oo0o(videoListener)
        exoPlayer.oo0O0oOO(playerListener)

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
        lifecycleOwner.lifecycle.oO0o0O(object : LifecycleEventObserver
        {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event)
            {
                when(event)
                {
                    Lifecycle.Event.ON_RESUME -> {
                        playerView.oOO0O000()
                        play()
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        playerView.o0O0OOOo()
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

    private fun detachPlayerView(view: com.google.android.exoplayer2.ui.PlayerView)
    {
        AppLogger.EventLogger.getInstance().log(ByteStringDecoder.decode(byteArrayOf(),191))
        if (view.parent == null) return

        val parent = view.parent
        val container = parent as ViewGroup
        val index = container.indexOfChild(view)
        if (index >= 0)
        {
            container.removeViewAt(index)
            playerViewAdded = false // 重置标志位
        }
    }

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
        val mediaSource = oo00o000_2.oOOOO000(dataSourceFactory).oO0o0O(Uri.parse(url))

        // 设置媒体源
        exoPlayer.oo0Oo0o(mediaSource)

        // 处理播放设置
        exoPlayer.setAudioAttributes(AudioAttributes.DEFAULT, true)
        exoPlayer.oOOo00(true)
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE)

        // 准备
        exoPlayer.prepare()

        block.invoke(playStateData)
    }

    fun stop()
    {
        exoPlayer.oO0o000O()
        playStateData.oo00o000(PlayStateEvent(PlayState.COMPLETE))
    }

    fun pause()
    {
        exoPlayer.o00oo0()
        playStateData.oo00o000(PlayStateEvent(PlayState.PAUSE))
    }

    fun play()
    {
        Log.i(ByteStringDecoder.decode(byteArrayOf(),252), ByteStringDecoder.Secondary.decode(byteArrayOf(),85))
        exoPlayer.oooo()
        playStateData.oo00o000(PlayStateEvent(PlayState.PLAYING))
    }

    companion object
}
