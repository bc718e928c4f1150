/*
 * Builds the adapter that shows transcript rows. Each row's class picks a numeric view type, and
 * that number picks the layout and the binder. Text rows pass their tapped links on as expression
 * ids.
 */
package app.lessoncontent

import android.widget.TableRow
import android.widget.TextView
import binding.ItemLessonContentHeaderBinding
import binding.ItemLessonContentTableBinding
import binding.ItemLessonContentTextBinding
import com.application.xeropan.R
import hn.HtmlTextUtils
import adapter.ItemTypeRegistry
import recycler.BindingAdapter
import recycler.BindingListAdapter

/**
 * The rows of a lesson's content or transcript: headers, texts and tables. A tapped link of a text
 * names an expression by its id, which goes to [onExpressionClicked].
 */
fun transcriptItemAdapter(onExpressionClicked: (Long) -> Unit): BindingAdapter<TranscriptItem> = BindingAdapter(
    ItemTypeRegistry(),
    { parent, type ->
        when (type) {
            // Types 0 and 1 match Header and Text. Every other number builds a table holder, and
            // in practice that number is 2.
            0 -> BindingListAdapter<TranscriptItem.Header>(parent, R.layout.item_lesson_content_header, { (this as ItemLessonContentHeaderBinding).headerText.setText(it.titleRes) })
            1 -> BindingListAdapter<TranscriptItem.Text>(parent, R.layout.item_lesson_content_text, {
                // Only a link whose whole target parses as a Long reaches the callback. "42" gives
                // 42, while "abc" gives null and the tap does nothing.
                HtmlTextUtils.setClickableHtml((this as ItemLessonContentTextBinding).text, it.htmlString, R.color.accent_600) { url -> url.toLongOrNull()?.let(onExpressionClicked) }
            })
            else -> BindingListAdapter<TranscriptItem.Table>(parent, R.layout.item_lesson_content_table, { item ->
                val table = (this as ItemLessonContentTableBinding).table
                // A recycled holder still holds the rows of the table it showed before, so those
                // rows are cleared before the new ones are added.
                table.removeAllViews()
                // Adds one TableRow per inner list and one TextView per cell; the padding is in
                // pixels.
                item.table.forEach { cells -> table.addView(TableRow(table.context).apply { cells.forEach { cell -> addView(TextView(context).apply { text = cell; setPadding(8, 4, 8, 4) }) } }) }
            })
        }
    },
    { item ->
        when (item) {
            is TranscriptItem.Header -> 0
            is TranscriptItem.Text -> 1
            is TranscriptItem.Table -> 2
        }
    },
)
