package app.injection;

import app.di.factories.StubModule;
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.ElviRenFragment;
import dagger.android.AndroidInjector;

/**
 * Builds one injector per ElviRenFragment; the fresh StubModule is the object the
 * subcomponent stores as elviRenModule and passes to every view model factory.
 */
public final class ElviRenFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ElviRenFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        ElviRenFragment elviRenFragment = (ElviRenFragment) obj;
        if (elviRenFragment != null) {
            return new ElviRenFragmentSubcomponentImpl(this.appComponentImpl, new StubModule(), elviRenFragment);
        }
        // A null fragment ends in a NullPointerException here rather than an injector with a null
        // instance.
        throw null;
    }
}
