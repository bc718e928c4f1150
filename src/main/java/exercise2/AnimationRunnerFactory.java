package exercise2;

import animation.AnimationRunner;
import injection.InstanceFactory;
import injection.InstanceSource;
import providers.InstanceProvider;

/**
 * Builds a new AnimationRunnerImpl per get() call, wrapping whatever AnimationRunner the provider
 * returns at that moment.
 */
public final class AnimationRunnerFactory implements InstanceFactory {
    private final InstanceProvider<AnimationRunner> animationRunnerProvider;

    public AnimationRunnerFactory(InstanceSource animationRunnerProvider) {
        this.animationRunnerProvider = animationRunnerProvider;
    }

    @Override
    public final Object get() {
        return new AnimationRunnerImpl(animationRunnerProvider.get());
    }
}
