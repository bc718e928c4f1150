/*
 * Extension on RecyclerView that connects an adapter to the characters flow for as long as scope
 * lives.
 */
package specialcharacters

import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemTypeRegistry
import binding.AnswerItemBinding
import com.application.xeropan.R
import elviren.AnswerItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import recycler.BindingAdapter
import recycler.BindingListAdapter
import recycler.bind

/**
 * Lists the language's special characters in a row; a tapped one is typed into editText where
 * its cursor is.
 */
fun RecyclerView.setupSpecialCharacters(scope: CoroutineScope, characters: Flow<List<AnswerItem>>, editText: EditText) {
    // There is only one row type, so the view type is ignored. selectionStart is -1 when the field
    // has no cursor, and coerceAtLeast turns that into 0. A selected range is kept, with the
    // character inserted before it; e.g. "ab" with the cursor at 1 and "é" tapped gives "aéb".
    val adapter = BindingAdapter<AnswerItem>(ItemTypeRegistry(), { parent, _ ->
        BindingListAdapter<AnswerItem>(parent, R.layout.answer_item,
            onBind = { (this as AnswerItemBinding).answerText.text = it.answer.text },
            onClick = { item, _ -> editText.text.insert(editText.selectionStart.coerceAtLeast(0), item.answer.text) })
    })
    bind(scope, characters, adapter, layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
}
