/*
 * Creates the SingleChoice injector. A null fragment throws NullPointerException. Otherwise each
 * call returns a new SingleChoiceSubcomponentImpl with a fresh SettingsModule2 and the shared
 * component.
 */
package app.injection;

import app.di.factories.SettingsModule2;
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class SingleChoiceFragmentSubcomponentFactory implements AndroidInjector.Factory<SingleChoiceFragment> {
    private final AppComponentImpl appComponentImpl;

    public SingleChoiceFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public final AndroidInjector<SingleChoiceFragment> create(SingleChoiceFragment fragment) {
        Objects.requireNonNull(fragment);
        return new SingleChoiceSubcomponentImpl(appComponentImpl, new SettingsModule2(), fragment);
    }
}
