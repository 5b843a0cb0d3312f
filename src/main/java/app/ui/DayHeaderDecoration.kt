/*
 * Keeps a floating date header in step with a chat list on every drawOver pass. It takes the day
 * index of the last attached row, rewrites the header date when that day changes, and hides that
 * day's inline date label. It also slides the header up while a day-header row pushes against it,
 * sharing state through the activity's savedScrollIndex and lastDayIndex.
 */
package app.ui

import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.activity.ChatActivity
import com.cysaria.v3.ui.activity.ChatMessageViewHolder
import com.cysaria.v3.ui.activity.MessagesAdapter
import presenters.ChatPresenter
import java.util.Locale
import org.joda.time.format.DateTimeFormat
import R0.l0_2

// Класс, который заменяет содержимое заголовка текущей даты.
class DayHeaderDecoration(
    view: RecyclerView,
    private val listener: ItemAdapterDelegate,
    private val header: View
    ) : RecyclerView.ItemDecoration() {
    private var lastDayIndex: Int? = null

    init {
        view.addOnScrollListener(l0_2(this))
    }

    override fun onDrawOver(c: Canvas, view: RecyclerView, state: RecyclerView.State) {
        // The last attached child decides the day; an empty list, or a child without an adapter
        // position, draws nothing.
        val viewBottom = view.getChildAt(view.childCount - 1) ?: return
        val position = view.getChildAdapterPosition(viewBottom)
        if (position == -1) {
            return
        }
        val adapter = (listener as MessagesAdapter)
        val activity: ChatActivity = adapter.activity
        val item = (activity.presenter as ChatPresenter).getChatItem(position)
        // Rows without an item fall back to the last message index.
        val dayIndex = item?.dayIndex ?: (activity.presenter as ChatPresenter).messagesCount - 1

        // Restores the inline date on the previously saved row and hides it on the current day's
        // row, but only when an index was saved before.
        if (activity.savedScrollIndex != dayIndex) {
            adapter.activity.apply {
                viewBinding.messagesList.apply {
                    savedScrollIndex?.let {
                        (findViewHolderForAdapterPosition(it) as? ChatMessageViewHolder)?.dateText?.alpha = 1f
                        (findViewHolderForAdapterPosition(dayIndex) as? ChatMessageViewHolder)?.dateText?.alpha = 0f
                    }
                }
            }
        }
        // The header text is formatted only when the day changes, e.g. "05 March" in an English
        // locale; savedScrollIndex moves only if an item exists at that index.
        if (lastDayIndex != dayIndex) {
            (activity.presenter as ChatPresenter).getChatItem(dayIndex)?.apply {
                activity.savedScrollIndex = dayIndex
                header.findViewById<TextView>(R.id.date)?.text = dateTime?.let { dateTime ->
                    val locale = Locale.getDefault()
                    DateTimeFormat.forPattern("dd MMMM").withLocale(locale).print(dateTime)
                }
            }
            lastDayIndex = dayIndex
        }
        val bottomOfList = header.bottom
        // Finds the child crossing the header's bottom edge, with its top at or above it and its
        // bottom below it.
        val next = (0 until view.childCount).firstNotNullOfOrNull { i ->
            view.getChildAt(i).takeIf { v -> v.bottom > bottomOfList && v.top <= bottomOfList } }
        if (next != null) {
            // View type 0 pushes the header up: a header height of 40 and a row top of 30 give
            // translationY -10.
            if (adapter.getItemViewType(view.getChildAdapterPosition(next) ?:
                -1) == 0) {
                // Смещаем вверх текущую дату при скроле вверх
                header.translationY = (next.top - header.height).toFloat()
            } else if (header.translationY != 0f) {
                header.translationY = 0f
            }
        }
    }
}
