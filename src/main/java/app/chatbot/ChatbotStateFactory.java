/*
 * Builds a new RandomIdGenerator on each get(); the factory holds no state, so InstanceHolder
 * shares a single instance of it.
 */
package app.chatbot;

import dagger.internal.Factory;

public final class ChatbotStateFactory implements Factory {
  @Override
  public Object get() {
    return new RandomIdGenerator();
  }

  public static final class InstanceHolder {
    private static final ChatbotStateFactory INSTANCE = new ChatbotStateFactory();

    public static ChatbotStateFactory getInstance() {
      return INSTANCE;
    }
  }
}
