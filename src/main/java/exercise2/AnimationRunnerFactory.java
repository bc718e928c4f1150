/*
 * Builds a new AnimationRunnerImpl on each get() call, wrapping whatever AnimationRunner the
 * stored provider returns at that moment.
 */
package exercise2;

import animation.AnimationRunner;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnimationRunnerFactory implements Factory {
    private final Provider<AnimationRunner> animationRunnerProvider;

    public AnimationRunnerFactory(Provider animationRunnerProvider) {
        this.animationRunnerProvider = animationRunnerProvider;
    }

    @Override
    public final Object get() {
        return new AnimationRunnerImpl(animationRunnerProvider.get());
    }
}
