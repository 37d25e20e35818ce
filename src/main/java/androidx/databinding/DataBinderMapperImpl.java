package androidx.databinding;

import android.view.View;

import com.mc.cpyr.R;
import com.mc.cpyr.module_magic_camera.databinding.FragmentMagicCameraBinding;
import com.vellafen.apiimpl.news.databinding.HotInputBinding;
import com.vellafen.api.databinding.ActivityAdBinding;
import com.mc.cpyr.module_photo.databinding.CameraPreviewBinding;

/** The app's mapper: the layouts of the app's bindings, then the modules' mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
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
            default:
                return super.getDataBinder(component, view, layoutId);
        }
    }
}
