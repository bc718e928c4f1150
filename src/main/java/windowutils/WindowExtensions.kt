package windowutils

import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Draws the window behind the system bars when [isEdgeToEdge].
 */
fun Window.setEdgeToEdge(isEdgeToEdge: Boolean) = WindowCompat.setDecorFitsSystemWindows(this, !isEdgeToEdge)
