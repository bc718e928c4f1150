/*
 * Creates the ImageDescriptor injector. It rejects a null fragment with NullPointerException, then
 * builds a new ImageDescriptorFragmentSubcomponentImpl with fresh ImageDescriptorModule and
 * DragAndDropModule2 instances. No modules are shared between calls.
 */
package app.injection;

import app.di.factories.DragAndDropModule2;
import app.di.factories.ImageDescriptorModule;
import com.belriria.student.feature.dashboard.learning.exercise.image_descriptor.ImageDescriptorFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ImageDescriptorFragmentSubcomponentFactory implements AndroidInjector.Factory<ImageDescriptorFragment> {
    private final AppComponentImpl appComponentImpl;

    public ImageDescriptorFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<ImageDescriptorFragment> create(ImageDescriptorFragment fragment) {
        Objects.requireNonNull(fragment);
        return new ImageDescriptorFragmentSubcomponentImpl(appComponentImpl, new ImageDescriptorModule(), new DragAndDropModule2(), fragment);
    }
}
