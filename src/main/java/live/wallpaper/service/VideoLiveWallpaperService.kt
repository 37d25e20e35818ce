/*
 * Each engine plays the video file muted and looping on its surface while it is visible, and
 * releases the player when the surface goes away. The listener is a single static slot shared by
 * all engines. It is called each time a non-preview engine gets a surface, so it can fire more
 * than once.
 */
package live.wallpaper.service

import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.mc.cpyr.lib_camera.FileDirs
import java.io.File

/** The live wallpaper: loops the video downloaded into FileDirs.videoDir(); tells the listener once it is set. */
class VideoLiveWallpaperService : WallpaperService() {
    interface OnWallpaperSetListener {
        fun onWallpaperSet()
    }

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        private var player: MediaPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            // setSurface and setDataSource must come before the synchronous prepare(). A missing
            // or unreadable file makes these calls throw out of onSurfaceCreated.
            player = MediaPlayer().apply {
                setSurface(holder.surface)
                setDataSource(File(FileDirs.videoDir(), FileDirs.VIDEO_NAME).path)
                isLooping = true
                setVolume(0f, 0f)
                prepare()
                start()
            }
            // Preview engines are skipped, so the listener hears only about the wallpaper actually
            // in use.
            if (!isPreview) listener?.onWallpaperSet()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // Before a surface exists or after it is destroyed, player is null and this does
            // nothing.
            if (visible) player?.start() else player?.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            player?.release()
            player = null
        }
    }

    companion object {
        private var listener: OnWallpaperSetListener? = null

        @JvmStatic
        fun setOnWallpaperSetListener(listener: OnWallpaperSetListener) {
            this.listener = listener
        }
    }
}
