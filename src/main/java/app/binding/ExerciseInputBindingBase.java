/*
 * Exposes the views of the answer input as final fields and holds one bindable
 * SpeechInputViewModel. The view model goes in through the abstract setter, and the getter returns
 * it as stored. The buttons, the text field and the special character list are handed in by the
 * implementation, and only it can replace them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.textinput.SpeechInputViewModel;

/**
 * Binding of user_input_view, the chatbot's answer input: a text field, the record, send and shift
 * buttons, and the special characters row.
 */
public abstract class ExerciseInputBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout inputFrame;

  @NonNull
  public final ImageButton recordButton;

  /**
   * A view of its own beside recordButton, so its look can change without touching the record
   * button itself.
   */
  @NonNull
  public final View recordButtonPulseBackground;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageView shiftButton;

  /**
   * This is the layout around the specialCharacters list, kept as a separate field from the
   * RecyclerView it contains.
   */
  @NonNull
  public final LinearLayout specialCharacterContainer;

  @NonNull
  public final RecyclerView specialCharacters;

  @NonNull
  public final EditText textInput;

  @Bindable
  protected SpeechInputViewModel mViewModel;

  /**
   * The views are assigned in the order of this signature. The record and send buttons share the
   * ImageButton type, so swapping them would still compile and would wire the wrong button.
   */
  protected ExerciseInputBindingBase(Object component, View root, FrameLayout inputFrame,
      ImageButton recordButton, View recordButtonPulseBackground, ImageButton sendButton,
      ImageView shiftButton, LinearLayout specialCharacterContainer, RecyclerView specialCharacters,
      EditText textInput) {
    // The base class reserves five observed local-field slots, so the observable indices the
    // implementation uses must stay below 5.
    super(component, root, 5);
    this.inputFrame = inputFrame;
    this.recordButton = recordButton;
    this.recordButtonPulseBackground = recordButtonPulseBackground;
    this.sendButton = sendButton;
    this.shiftButton = shiftButton;
    this.specialCharacterContainer = specialCharacterContainer;
    this.specialCharacters = specialCharacters;
    this.textInput = textInput;
  }

  /**
   * Null until a subclass stores a view model.
   */
  @Nullable
  public SpeechInputViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SpeechInputViewModel viewModel);
}
