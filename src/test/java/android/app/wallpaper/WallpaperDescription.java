// Host fix for tests: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35 lacks,
// so WallpaperManager can't load under Robolectric; this empty class on the test class path lets it load.
package android.app.wallpaper;

/**
 * Declared with no members; only the class name has to resolve.
 */
public final class WallpaperDescription {
}
