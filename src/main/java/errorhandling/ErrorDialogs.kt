/*
 * Queues dialog models from the view model to the screen through a buffered channel.
 */
package errorhandling

import com.belriria.student.network.error.ErrorDialogModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The error dialogs a view model asks its screen to show; each reaches the screen once, in order.
 */
class ErrorDialogs {
    private val channel = Channel<ErrorDialogModel>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each model to one collector only, so two collectors would split them.
     */
    val models: Flow<ErrorDialogModel> = channel.receiveAsFlow()

    suspend fun show(model: ErrorDialogModel) {
        channel.send(model)
    }
}
