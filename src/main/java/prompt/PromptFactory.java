package prompt;

import api.TranscriptionApi;
import injection.InstanceFactory;
import injection.InstanceSource;
import providers.InstanceProvider;

/**
 * Builds a new PromptRepository per get() call from a PromptStore and a TranscriptionApi.
 */
public final class PromptFactory implements InstanceFactory {
  private final InstanceProvider<PromptStore> promptProvider;

  private final InstanceProvider<TranscriptionApi> openAiApiProvider;

  public PromptFactory(InstanceSource promptProvider,
      InstanceSource openAiApiProvider) {
    this.promptProvider = promptProvider;
    this.openAiApiProvider = openAiApiProvider;
  }

  @Override
  public final Object get() {
    // The store comes first and the API second, matching the PromptRepository constructor.
    return new PromptRepository(promptProvider.get(), openAiApiProvider.get());
  }
}
