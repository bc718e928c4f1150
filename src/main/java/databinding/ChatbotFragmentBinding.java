/*
 * Keeps the chatbot screen's views in final fields, all handed in at construction, with
 * ChatbotView as the one layout variable. The screen reads the fields to set up its lists and
 * panel, and passes ChatbotView to setViewModel for the layout's expressions. chatInput and
 * chatbotAvatarLayout are nested bindings of included layouts, so their own views are reached
 * through them.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ExerciseInputBindingBase;
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotView;

/**
 * Binding of fragment_chat_bot: the conversation with the chatbot, its goals, the help panel that
 * slides up above the input, and the input itself. The screen wires the lists and the panel.
 */
public abstract class ChatbotFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ExerciseInputBindingBase chatInput;

  @NonNull
  public final ImageView chatbotAvatar;

  @NonNull
  public final ShimmerImageBinding chatbotAvatarLayout;

  @NonNull
  public final RecyclerView goalRecyclerView;

  @NonNull
  public final ImageButton helpButton;

  /**
   * A MotionLayout, so the panel's movement runs through MotionLayout transitions.
   */
  @NonNull
  public final MotionLayout helpContainer;

  @NonNull
  public final View helpHandle;

  @NonNull
  public final RecyclerView helpRecyclerView;

  @NonNull
  public final RecyclerView messageRecyclerView;

  /**
   * TextSwitcher animates from one child TextView to the other when its text is set.
   */
  @NonNull
  public final TextSwitcher viewSwitcher;

  @NonNull
  public final ConstraintLayout machineTranslationContainer;

  @NonNull
  public final TextView machineTranslation;

  @Bindable
  protected ChatbotView mViewModel;

  /**
   * Three arguments share the RecyclerView type, so swapping the goal, help and message lists
   * would still compile but wire the wrong lists.
   */
  protected ChatbotFragmentBinding(Object component, View root, ExerciseInputBindingBase chatInput,
      ImageView chatbotAvatar, ShimmerImageBinding chatbotAvatarLayout,
      RecyclerView goalRecyclerView, ImageButton helpButton, MotionLayout helpContainer,
      View helpHandle, RecyclerView helpRecyclerView, RecyclerView messageRecyclerView,
      TextSwitcher viewSwitcher, ConstraintLayout machineTranslationContainer,
      TextView machineTranslation) {
    // The binding tracks two observable values for layout expressions.
    super(component, root, 2);
    this.chatInput = chatInput;
    this.chatbotAvatar = chatbotAvatar;
    this.chatbotAvatarLayout = chatbotAvatarLayout;
    this.goalRecyclerView = goalRecyclerView;
    this.helpButton = helpButton;
    this.helpContainer = helpContainer;
    this.helpHandle = helpHandle;
    this.helpRecyclerView = helpRecyclerView;
    this.messageRecyclerView = messageRecyclerView;
    this.viewSwitcher = viewSwitcher;
    this.machineTranslationContainer = machineTranslationContainer;
    this.machineTranslation = machineTranslation;
  }

  public abstract void setViewModel(@Nullable ChatbotView viewModel);

  @Nullable
  public ChatbotView getViewModel() {
    // Null until a view model has been stored.
    return mViewModel;
  }
}
