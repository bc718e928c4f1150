/*
 * Yields a StoryIntroFragmentSubcomponentImpl for each StoryIntroFragment, each holding its own
 * new StoryIntroModule, which both of that subcomponent's view model calls receive.
 */
package app.injection;

import app.di.factories.StoryIntroModule;
import com.belriria.student.feature.onboarding.story_intro.StoryIntroFragment;
import dagger.android.AndroidInjector;

public final class StoryIntroFragmentInjectorFactory implements AndroidInjector.Factory {
    private final AppComponentImpl appComponentImpl;

    public StoryIntroFragmentInjectorFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
    }

    @Override
    public AndroidInjector create(Object obj) {
        StoryIntroFragment storyIntroFragment = (StoryIntroFragment) obj;
        if (storyIntroFragment != null) {
            return new StoryIntroFragmentSubcomponentImpl(this.appComponentImpl, new StoryIntroModule(), storyIntroFragment);
        }
        // A null fragment ends here with NullPointerException from throwing null.
        throw null;
    }
}
