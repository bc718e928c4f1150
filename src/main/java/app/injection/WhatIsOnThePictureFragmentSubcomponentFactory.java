/*
 * Creates the WhatIsOnThePicture injector. It rejects a null fragment with NullPointerException,
 * then builds a new WhatIsOnThePictureFragmentSubcomponentImpl with a fresh
 * EmptyWhatIsOnThePictureModule and DragAndDropModule2. DragAndDropModule2 is the same module type
 * the ImageDescriptor factory creates.
 */
package app.injection;

import app.di.factories.DragAndDropModule2;
import app.di.factories.EmptyWhatIsOnThePictureModule;
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class WhatIsOnThePictureFragmentSubcomponentFactory implements AndroidInjector.Factory<WhatIsOnThePictureFragment> {
    private final AppComponentImpl appComponentImpl;

    public WhatIsOnThePictureFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<WhatIsOnThePictureFragment> create(WhatIsOnThePictureFragment fragment) {
        Objects.requireNonNull(fragment);
        return new WhatIsOnThePictureFragmentSubcomponentImpl(appComponentImpl, new EmptyWhatIsOnThePictureModule(), new DragAndDropModule2(), fragment);
    }
}
