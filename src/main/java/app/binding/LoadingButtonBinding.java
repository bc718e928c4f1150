/*
 * Wraps a Material button and its progress bar under six bindable variables: style, visibility,
 * loading, click action, label and readiness. Each setter is abstract, for the implementing class
 * to apply; the getters only return the stored fields.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.core.model.ButtonStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binding of loading_button: a button whose label gives way to a progress indicator while its
 * action runs. Included by the choice dialog, the expression list and the exercise correction.
 */
public abstract class LoadingButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ProgressBar progress;

  /**
   * Selects between the PRIMARY and SECONDARY looks of ButtonStyle; null until set.
   */
  @Bindable
  protected ButtonStyle mButtonStyle;

  /**
   * All three flags here are boxed, so each starts as null rather than false.
   */
  @Bindable
  protected Boolean mVisible;

  @Bindable
  protected Boolean mLoading;

  /**
   * A Kotlin no-argument function returning Unit, so a Kotlin lambda of type () -> Unit can be
   * passed straight in.
   */
  @Bindable
  protected Function0<Unit> mOnClick;

  @Bindable
  protected String mLabel;

  @Bindable
  protected Boolean mReady;

  protected LoadingButtonBinding(Object component, View root, MaterialButton button,
      ProgressBar progress) {
    // Zero observable values; every variable is a plain value pushed in through its setter.
    super(component, root, 0);
    this.button = button;
    this.progress = progress;
  }

  public abstract void setButtonStyle(@Nullable ButtonStyle buttonStyle);


  @Nullable

  public ButtonStyle getButtonStyle() {

    return mButtonStyle;

  }

  public abstract void setVisible(@Nullable Boolean visible);


  @Nullable

  public Boolean getVisible() {

    return mVisible;

  }

  public abstract void setLoading(@Nullable Boolean loading);


  @Nullable

  public Boolean getLoading() {

    return mLoading;

  }

  public abstract void setOnClick(@Nullable Function0<Unit> onClick);

  /**
   * The button's text; null leaves the text as it is.
   */
  public abstract void setLabel(@Nullable String label);

  /**
   * False disables the button until its action can run; null does not constrain it.
   */
  public abstract void setReady(@Nullable Boolean ready);


  @Nullable

  public Function0<Unit> getOnClick() {

    return mOnClick;

  }
}
