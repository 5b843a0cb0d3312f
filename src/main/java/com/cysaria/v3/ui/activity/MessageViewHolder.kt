/*
 * Binds text and system chat messages into a bubble. Each bind swaps every URL span for a
 * ClickableLinkSpan routed to the activity's openUrl, and picks the emoji or normal text size. It
 * then estimates how the text wraps inside the bubble's maximum width, which decides whether the
 * message is compact. That result sets the end padding and whether the date is constrained below
 * the text. Bubble colour, system-message text colours, the width limit and copy-on-long-press are
 * set once at construction.
 */
package com.cysaria.v3.ui.activity

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.cysaria.R
import com.cysaria.utils.ClickableLinkSpan
import com.cysaria.v3.widgets.ChatMessageView
import presenters.ChatPresenter
import java.util.LinkedList

class MessageViewHolder(
    private val activity: ChatActivity,
    view: View,
    outgoing: Boolean,
    systemMessage: Boolean,
) : ChatItemViewHolder(view) {
    val container: ConstraintLayout = view.findViewById(R.id.container)
    val messageView: ChatMessageView = view.findViewById(R.id.text)

    override fun applyData(position: Int) {
        val chatItem = (activity.presenter as ChatPresenter).getChatItem(position) ?: return
        container.alpha = if (chatItem.isSending) 0.5f else 1.0f
        // System messages show no date.
        dateText.visibility = if (chatItem.isSystemMessage) View.GONE else View.VISIBLE
        dateText.text = chatItem.dateTimeAsString
        // Trimming removes surrounding whitespace, so it neither shows nor adds lines to the wrap
        // estimate.
        val displayText = chatItem.message.displayText.trim() as Spanned
        val onUrlClick = activity::openUrl
        // Relative links point to the site root; every link gets the in-app click handler
        val spanned = SpannableString(displayText)
        // Each span is removed and a replacement is set on the same range with the same flags, so
        // the link keeps its extent and behaviour.
        for (span in spanned.getSpans(0, spanned.length, URLSpan::class.java)) {
            val spanStart = spanned.getSpanStart(span)
            val spanEnd = spanned.getSpanEnd(span)
            val spanFlags = spanned.getSpanFlags(span)
            spanned.removeSpan(span)
            val url = if (Regex("https?://.*").matches(span.url)) {
                span.url
            } else {
                "https://www.motorbook.example/" + span.url
            }
            spanned.setSpan(ClickableLinkSpan(onUrlClick, url), spanStart, spanEnd, spanFlags)
        }
        messageView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (chatItem.isOnlyEmoji) {
                    messageView.emojiTextSize
                } else {
                    messageView.messageTextSize
                },
        )
        messageView.setText(
                /* text = */ spanned,
                /* type = */ TextView.BufferType.SPANNABLE,
        )
        // Widths of the lines the text wraps into within the bubble
        fun wrapLines(): List<Float> {
            // With no known width no estimate is possible; the empty list then makes the message
            // count as compact.
            if (messageView.maxTextWidth == 0.0f) {
                return listOf()
            }
            val wrap = LinkedList<String>()
            // Explicit newlines split the text into paragraphs, with empty ones dropped, and each
            // paragraph is split on whitespace into words that are wrapped on their own.
            spanned.toString()
                .split(Regex("\\n"))
                .filter { it.isNotEmpty() }
                .map { line ->
                    line.split(Regex("\\s")).dropLastWhile { it.isEmpty() }
                }
                .forEach { tokens ->
                    wrap += tokens.flatMap {
                            // A word too wide for one line is cut into the longest pieces that
                            // fit; for example, if 4 characters fit, "abcdefghij" gives "abcd",
                            // "efgh", "ij".
                            if (messageView.fitsInWidth(it)) {
                                listOf(it)
                            } else buildList {
                                var start = 0
                                it.indices.forEach { end ->
                                    if (!messageView.fitsInWidth(it.substring(start, end + 1))) {
                                        add(it.substring(start, end))
                                        start = end
                                    }
                                    if (end + 1 == it.length) {
                                        add(it.substring(start, end + 1))
                                    }
                                }
                            }
                        }
                        .fold(LinkedList<String>()) { acc, s ->
                            val lastToken = acc.pollLast().orEmpty()
                            // Greedy filling: a piece joins the current line with a space while
                            // the result fits, and otherwise starts a new line. For example, with
                            // room for 5 characters, "aa bb cc" gives "aa bb" and "cc".
                            val trimmed = if (lastToken.isEmpty()) s else "$lastToken $s"
                            if (messageView.fitsInWidth(trimmed)) {
                                acc.add(trimmed)
                            } else {
                                acc.add(lastToken)
                                acc.add(s)
                            }
                            acc
                        }
                }
            // Each estimated line becomes its pixel width measured with the view's own paint.
            return wrap.map {
                messageView.paint.measureText(it)
            }
        }
        val wrapLines = wrapLines()
        // Compact means there are no lines, or some line is at least bubbleMargin wider than the
        // first, or some line is narrower than maxBubbleWidth. For example, with a margin of 40,
        // widths 100 and 150 are compact because 150 >= 140. Only lines that all reach the maximum
        // width without exceeding the first by the margin are non-compact.
        fun isCompactTextView(lineWidths: List<Float>): Boolean {
            if (lineWidths.isEmpty()) {
                return true
            }
            val first = lineWidths.first()
            val isStrangerLine = lineWidths.firstOrNull { lineWidth ->
                lineWidth >= first + activity.bubbleMargin
            }
            if (isStrangerLine != null) {
                return true
            } else {
                val lastTokenAlt = lineWidths.firstOrNull { lineWidth ->
                    lineWidth < activity.maxBubbleWidth
                }.let { it != null }
                return lastTokenAlt
            }
        }
        val isCompactTextView = isCompactTextView(wrapLines)
        // Compact non-system messages use bubbleMargin as the end padding; every other case pads
        // all sides except the top with bubbleInset.
        val paddingEnd = if (isCompactTextView && !chatItem.isSystemMessage) activity.bubbleMargin.toInt() else activity.bubbleInset
        messageView.setPaddingRelative(
                activity.bubbleInset,
                activity.bubbleGap,
                paddingEnd,
                activity.bubbleInset,
        )
        // The set is cloned from the container's current layout on every bind, so a recycled
        // holder does not keep the previous message's date placement.
        ConstraintSet().apply {
            clone(container)
            // A non-compact message puts the date below the text instead of beside it
            if (!isCompactTextView) {
                connect(R.id.date, ConstraintSet.TOP, R.id.text, ConstraintSet.BOTTOM, 0)
            } else {
                clear(R.id.date, ConstraintSet.TOP)
            }
            applyTo(container)
            container.setConstraintSet(null)
        }
        // Asks for a new layout so the new padding and constraints take effect.
        container.requestLayout()
    }

    init {
        // The layout must contain the card view, or the non-null assertion throws.
        view.findViewById<CardView>(R.id.card_view)!!.apply {
            radius = activity.chatUiSettings.cornerRadius
            val chatBubbleColor = if (systemMessage) {
                R.color.dr2_chat_bot_bubble
            } else if (outgoing) {
                R.color.dr2_chat_green_bubble
            } else {
                R.color.dr2_chat_grey_bubble
            }
            backgroundTintList = view.context.getColor(chatBubbleColor).let(ColorStateList::valueOf)
        }
        val (colorText, colorLink) = if (systemMessage) {
            R.color.dr2_chat_bot_text to R.color.dr2_chat_bot_link
        } else if (outgoing) {
            R.color.dr2_chat_green_text to R.color.dr2_chat_green_link
        } else {
            R.color.dr2_chat_grey_text to R.color.dr2_chat_grey_link
        }
        // Text and link colours are applied only for system messages; other bubbles keep the
        // colours from their layout.
        if (systemMessage) {
            messageView.setTextColor(view.context.getColor(colorText))
            messageView.setLinkTextColor(view.context.getColor(colorLink))
        }
        // This width drives the wrap estimate; a value of zero makes every message count as
        // compact.
        messageView.maxTextWidth = activity.availableWidth
        messageView.setOnLongClickListener(CopyTextListener(activity))
    }
}
