/*
 * Turns a ChatbotFragment into a ChatbotFragmentSubcomponentImpl, creating a fresh ChatbotModule
 * and DragAndDropModule2 on every create call, so no two fragments share module instances.
 */
package app.injection;

import app.di.factories.ChatbotModule;
import app.di.factories.DragAndDropModule2;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;
import dagger.android.AndroidInjector;

public final class ChatbotFragmentSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ChatbotFragmentSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector create(Object arg0) {
    // An argument that is not a ChatbotFragment throws ClassCastException here, before any module
    // is made.
    ChatbotFragment chatbotFragmentParam = (ChatbotFragment) arg0;
    // Fails fast on a null instance.
    chatbotFragmentParam.getClass();
    return new ChatbotFragmentSubcomponentImpl(appComponentImpl, new ChatbotModule(), new DragAndDropModule2(), chatbotFragmentParam);
  }
}
