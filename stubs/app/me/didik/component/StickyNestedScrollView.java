/*
 * All three constructors only forward to NestedScrollView, so no child is ever pinned.
 */
package me.didik.component;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * Stand-in for the StickyNestedScrollView library (me.didik.component), which no registry here
 * serves. The real view pins children tagged "sticky" to its top while scrolling; the fill-the-gap
 * screen tags none, so this is a plain NestedScrollView with the library's constructors.
 */
public class StickyNestedScrollView extends NestedScrollView {
  public StickyNestedScrollView(Context context) {
    super(context);
  }

  public StickyNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StickyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
