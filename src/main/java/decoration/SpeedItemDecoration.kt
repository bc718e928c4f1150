package decoration

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A divider between the speed options.
 */
class SpeedItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
