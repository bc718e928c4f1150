package com.belriria.student.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame around the flash card of the pronunciation exercise; it lays out the included card
 * as a FrameLayout does.
 */
class FlashcardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
