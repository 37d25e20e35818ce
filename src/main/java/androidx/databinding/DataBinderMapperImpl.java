/*
 * Maps a layout resource id to the data-binding class that wraps an inflated view of that layout.
 * The ids cover the app's camera, photo, background, wallpaper, news and ad screens. A known id
 * builds its binding straight from the component and the root view. Any other id falls to the
 * inherited merged lookup, which asks each mapper added in the constructor in turn.
 */
package androidx.databinding;

import android.view.View;

import com.mc.cpyr.R;
import com.mc.cpyr.lib_camera.databinding.LayoutFingerGuideBinding;
import com.mc.cpyr.lib_camera.databinding.PreviewProgressBtnBinding;
import com.mc.cpyr.module_magic_camera.databinding.FragmentMagicCameraBinding;
import com.vellafen.apiimpl.news.databinding.HotInputBinding;
import com.vellafen.api.databinding.ActivityAdBinding;
import com.mc.cpyr.module_photo.databinding.CameraPreviewBinding;
import com.mc.cpyr.molule_change_background.databinding.FragmentBgMainBinding;
import com.mc.cpyr.molule_change_background.databinding.GalleryFragmentBinding;
import com.mc.cpyr.molule_change_background.databinding.ModelShowBinding;
import com.mc.cpyr.molule_change_background.databinding.ThumbnailBinding;
import com.mc.cpyr.module_magic_camera.databinding.MagicCameraResultBinding;
import com.mc.cpyr.module_wallpaper.databinding.FragmentWallpaperDetailBinding;
import com.mc.cpyr.module_wallpaper.databinding.WallpaperBinding;

/** The app's mapper: the layouts of the app's bindings, then the modules' mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the txapi module's mapper, so layouts that the switch below does not list can
     * still get a binding.
     */
    DataBinderMapperImpl() {
        addMapper(new com.mc.cpyr.txapi.DataBinderMapperImpl());
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.fragment_magic_camera:
                return new FragmentMagicCameraBinding(component, view);
            case R.layout.activity_hot_input:
                return new HotInputBinding(component, view);
            case R.layout.activity_ad:
                return new ActivityAdBinding(component, view);
            case R.layout.camera_preview:
                return new CameraPreviewBinding(component, view);
            case R.layout.fragment_bg_main:
                return new FragmentBgMainBinding(component, view);
            case R.layout.model_show:
                return new ModelShowBinding(component, view);
            case R.layout.thumbnail:
                return new ThumbnailBinding(component, view);
            case R.layout.gallery_fragment:
                return new GalleryFragmentBinding(component, view);
            case R.layout.magic_camera_result:
                return new MagicCameraResultBinding(component, view);
            case R.layout.wallpaper:
                return new WallpaperBinding(component, view);
            case R.layout.fragment_wallpaper_detail:
                return new FragmentWallpaperDetailBinding(component, view);
            // The last two cases build the camera library's bindings: the finger guide looks up no
            // views, while the progress button finds three child views by id.
            case R.layout.layout_finger_guide:
                return new LayoutFingerGuideBinding(component, view);
            case R.layout.preview_progress_btn:
                return new PreviewProgressBtnBinding(component, view);
            default:
                // An id with no case here, such as a layout of the txapi module, goes to the
                // merged mapper's search over the added mappers.
                return super.getDataBinder(component, view, layoutId);
        }
    }
}
