/*
 * Builds a new PromptRepository on each get() from a PromptStore and a TranscriptionApi. Both
 * providers are resolved at call time, not when the factory is constructed.
 */
package prompt;

import api.TranscriptionApi;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromptFactory implements Factory {
  private final Provider<PromptStore> promptProvider;

  private final Provider<TranscriptionApi> openAiApiProvider;

  public PromptFactory(Provider promptProvider,
      Provider openAiApiProvider) {
    this.promptProvider = promptProvider;
    this.openAiApiProvider = openAiApiProvider;
  }

  @Override
  public final Object get() {
    return new PromptRepository(promptProvider.get(), openAiApiProvider.get());
  }
}
