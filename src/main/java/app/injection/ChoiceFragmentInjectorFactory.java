/*
 * Creates one ChoiceFragmentSubcomponentImpl per fragment, pairing the AppComponentImpl held here
 * with a ChoiceModule made new on each call.
 */
package app.injection;

import app.di.factories.ChoiceModule;
import com.belriria.student.feature.choice_dialog.ChoiceFragment;
import dagger.android.AndroidInjector;

public final class ChoiceFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public ChoiceFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        ChoiceFragment choiceFragment = (ChoiceFragment) obj;
        if (choiceFragment != null) {
            return new ChoiceFragmentSubcomponentImpl(this.appComponentImpl, new ChoiceModule(), choiceFragment);
        }
        // Reached only for a null argument: throwing a null reference raises NullPointerException,
        // and an object of another class has already failed at the cast with ClassCastException.
        throw null;
    }
}
