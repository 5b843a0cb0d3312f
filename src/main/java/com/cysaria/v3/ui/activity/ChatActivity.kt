/*
 * Chat screen for one conversation, driven by a presenter that calls back into this view. onCreate
 * derives bubble width limits from the display and dimension resources. It then wires the partner
 * header, the list, loading and error state switcher, a reversed message list and the text input,
 * and restores the draft saved for the chat id in the intent. Only after that does it attach the
 * presenter and ask for cached data. The draft is written back in onDestroy, and the notification
 * sound player exists only between onStart and onStop.
 */
package com.cysaria.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.a0_2
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.cysaria.domain.model.Partner
import com.cysaria.domain.prefs.impl.PrefsImpl
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.ui.common.PresenterActivity
import com.cysaria.v3.widgets.ChatLinearLayoutManager
import databinding.ChatActivityBinding
import app.ui.DayHeaderDecoration
import app.ui.ItemSpacingDecoration
import app.click.ClickDispatcher
import javax.inject.Inject
import presenters.ChatPresenter
import settings.ChatUiSettings
import viewstate.ViewStateSwitcher
import timber.log.Timber
import views.ChatView

class ChatActivity : PresenterActivity<ChatActivityBinding, ChatPresenter.State, ChatView, ChatPresenter>(), ChatView {
    /**
     * Inflated on first access with no synchronization, so it is read only from the main thread;
     * viewBinding returns this same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChatActivityBinding.inflate(layoutInflater) }
    private val messageAdapter = MessagesAdapter(this)
    /**
     * Registered as a field initializer because registration has to happen before the activity
     * starts; ChatClickListener launches it from the attach button.
     */
    val resultLauncher =
        registerForActivityResult(a0_2(1), ChatWindowInsetsListener(this))

    @Inject
    internal lateinit var prefs: PrefsImpl

    @Inject
    internal lateinit var remotePrefs: RemotePrefs

    /**
     * Null until the presenter delivers partner data to showPartner.
     */
    var partner: Partner? = null

    /** Настройки интерфейса чата. */
    lateinit var chatUiSettings: ChatUiSettings

    /**
     * Nullable so that an onError arriving before onCreate builds the switcher does nothing.
     */
    private var stateLayout: ViewStateSwitcher? = null
    /**
     * Created in onStart and released and cleared in onStop; it stays null if creation throws.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Pixel size of the time space; it is subtracted from availableWidth to give maxBubbleWidth.
     */
    var bubbleMargin: Float = 0f
    /**
     * bubbleInset and bubbleGap hold NO_VALUE (0) until onCreate reads their pixel sizes.
     */
    var bubbleInset = NO_VALUE
    var bubbleGap = NO_VALUE
    var availableWidth: Float = 0f

    /**
     * Максимально доступное значение ширины для оболочки сообщения (с учетом минимальной ширины собеседника для
     * двусторонних сообщений).
     */
    var maxBubbleWidth: Float = 0f

    /** Сохраненное значение индекса видимого элемента в списке сообщений. */
    @JvmField
    var savedScrollIndex: Int? = null

    /** Сохраненное значение размера фрагментов. */
    var bubbleSize: Pair<Int, Int> = Pair(0, 0)


    override val viewBinding: ChatActivityBinding get() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Edge-to-edge: the decor stops fitting system windows, so the root's insets listener has
        // to handle the bar insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, ChatWindowInsetsListener(this))

        // Default corner radius, used when remote prefs give no chat UI settings.
        val defaultSize = resources.getDimension(R.dimen.chat_bubble_corner_radius)
        chatUiSettings = remotePrefs.getChatUiSettings(ChatUiSettings(defaultSize))

        val frameWidth: Int = resources.displayMetrics.widthPixels
        bubbleMargin = resources.getDimension(R.dimen.chat_bubble_time_space)
        bubbleInset = resources.getDimensionPixelSize(R.dimen.chat_bubble_inset)
        bubbleGap = resources.getDimensionPixelSize(R.dimen.chat_bubble_gap)
        // Example: with a 1080 px screen, 48 px padding, 32 px side gap, 16 px outer margin and a
        // 24 px inset, this is 1080 − 48 − 32 − 16 − 48 = 936.
        availableWidth = frameWidth.toFloat() -
                resources.getDimensionPixelSize(R.dimen.chat_list_padding) -
                resources.getDimensionPixelSize(R.dimen.chat_bubble_side_gap) -
                resources.getDimensionPixelSize(R.dimen.chat_bubble_outer_margin) -
                resources.getDimensionPixelSize(R.dimen.chat_bubble_inset).toFloat() * 2
        // Continuing the example with a 40 px time space, maxBubbleWidth = 936 − 40 = 896.
        maxBubbleWidth = availableWidth - bubbleMargin

        val partnerPanel = binding.partnerPanel
        // One dispatcher, built with 5, serves the back button, the menu button and the whole
        // panel.
        val partnerPanelClickListener = ClickDispatcher(partnerPanel, 5, this)
        partnerPanel.backButton.setOnClickListener(partnerPanelClickListener)
        partnerPanel.menuButton.setOnClickListener(partnerPanelClickListener)
        partnerPanel.root.setOnClickListener(partnerPanelClickListener)

        val stateViews = ViewStateSwitcher(
            binding.messagesList,
            binding.loadingView,
            binding.messageErrorLayout.root,
            null,
            0,
        )
        val message = getString(R.string.chat_empty)
        // Текст для контейнера состояния с ключом 2.
        stateViews.statesContainers[2]?.findViewById<TextView>(R.id.emptyText)?.setText(message)
        // The error state's retry button, labelled chat_reload, runs ChatClickListener action 1,
        // which asks the presenter to reload partner info.
        stateViews.setOnRestoreErrorClick(getString(R.string.chat_reload), ChatClickListener(this, 1))
        stateLayout = stateViews

        val messagesList = binding.messagesList
        val chatLayoutManager = ChatLinearLayoutManager(messagesList.context, RecyclerView.VERTICAL)
        // With reverseLayout, adapter position 0 is laid out at the bottom and the list grows
        // upward.
        chatLayoutManager.reverseLayout = true
        messagesList.layoutManager = chatLayoutManager
        messagesList.adapter = messageAdapter
        val itemPadding = messagesList.resources.getDimensionPixelSize(R.dimen.chat_item_spacing)
        messagesList.addItemDecoration(ItemSpacingDecoration(0, itemPadding, itemPadding, true))
        messagesList.addItemDecoration(
            DayHeaderDecoration(messagesList, messageAdapter, binding.stickyHeader.root),
        )

        val chatInput = binding.chatInput
        // The watcher is added before the draft is restored, so setText below also fires it.
        chatInput.addTextChangedListener(MultiTextWatcher(0, binding))
        chatInput.setSelection(chatInput.length())
        // Null when the intent has no "id" extra; the draft lookup then uses that null id.
        val chatIdValue = getChatId(intent)
        chatInput.setText(prefs.getTempMessage(chatIdValue))

        // A single action-0 listener serves both buttons and tells them apart by view id.
        val inputClickListener = ChatClickListener(this, 0)
        binding.sendButton.setOnClickListener(inputClickListener)
        binding.attachButton.setOnClickListener(inputClickListener)

        val metrics = IntentUtils.getDisplayMetrics(this)
        val panelWidth = metrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.chat_image_margin_start) -
                resources.getDimensionPixelSize(R.dimen.chat_image_margin_end)
        // Example: a 2340 px tall screen with a 56 px header and a 56 px input leaves 2228 px. A
        // 63 px status bar then gives 2165 for the second value of bubbleSize.
        val placeholderHeight = metrics.heightPixels -
                resources.getDimensionPixelSize(R.dimen.chat_header_height) -
                resources.getDimensionPixelSize(R.dimen.chat_input_height)
        // Looked up by name in the android package; when it is missing the id is 0 and no status
        // bar height is subtracted.
        val statusBarId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android",
        )
        val statusBarHeight = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
        bubbleSize = Pair(
            panelWidth,
            placeholderHeight - statusBarHeight,
        )

        // The presenter is attached last because its callbacks, such as showPartner and
        // updateInputVisibility, touch the views and adapter set up above.
        presenter.attach(this)
        presenter.loadCacheData()
    }

    override fun onDestroy() {
        // Saved before super on every destroy, including recreation, under the id from the current
        // intent.
        prefs.saveTempMessage(getChatId(intent), binding.chatInput.text.toString())
        super.onDestroy()
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        // The error state (3) is shown only when no messages are loaded, so a later failure leaves
        // existing messages on screen.
        if (presenter.messagesCount == 0) {
            stateLayout?.setState(3, true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without an id is ignored.
        val newChatId = getChatId(intent) ?: return
        // A different id opens a new ChatActivity for it; the same id does nothing. This
        // activity's own intent is never replaced.
        if (newChatId != getChatId(getIntent())) {
            val newIntent = Intent(this, ChatActivity::class.java).putExtra("id", newChatId)
            startActivity(newIntent)
        }
    }

    override fun onStart() {
        super.onStart()

        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Any exception during creation is logged and mediaPlayer stays null; callers have to
            // handle the null player.
            mediaPlayer = MediaPlayer.create(
                this,
                R.raw.chat_sound,
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(),
                audioManager.generateAudioSessionId(),
            )
        } catch (exception: Exception) {
            Timber.e(exception, "MediaPlayer initialization failure")
        }
    }

    override fun onStop() {
        // Released before super.onStop and nulled, so the next onStart builds a fresh player.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onStop()
    }

    /**
     * Метод проверки доступности чата и настройки поля ввода сообщения.
     */
    override fun updateInputVisibility() {
        // Every row is rebound, then the bottom panel is hidden (GONE) whenever the presenter
        // disallows messaging.
        messageAdapter.notifyDataSetChanged()
        val chatActive = presenter.isMessagingAllowed()
        binding.bottomPanel.visibility = if (chatActive) View.VISIBLE else View.GONE
    }

    /** Метод инициализации заголовка чата с указанием данных собеседника. */
    override fun showPartner(data: Partner) {
        this.partner = data
        val iconImg = binding.partnerPanel.iconImg
        val request = Glide.with(iconImg).load(data.avatarUri)
        val context = iconImg.context
        val thumbnailColor = data.thumbnailColor
        // mutate() keeps the tint from changing other users of the shared drawable state; the
        // placeholder is null if the drawable is missing.
        val placeholder = context.getDrawable(R.drawable.img_user_ava)?.mutate()?.apply { setTint(thumbnailColor) }
        request.placeholder(placeholder).transform(CircleCrop()).into(iconImg)
        val nameTxt = binding.partnerPanel.nameTxt
        nameTxt.text = data.name
        if (data.deleted) {
            nameTxt.paintFlags = nameTxt.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Comparing with == false shows the menu only when isSystem is false, never when it is
        // true or, if the type is nullable, null.
        binding.partnerPanel.menuButton.visibility = if (data.isSystem == false) View.VISIBLE else View.GONE
        val colorResId = if (data.isBusinessAccount) {
            R.color.chat_avatar_stroke_business
        } else {
            R.color.chat_avatar_stroke
        }
        binding.partnerPanel.atContainer.setStrokeColor(ColorStateList.valueOf(getColor(colorResId)))
    }

    /** Opens a link tapped in a message: in the app when it can, else in its own web page. */
    fun openUrl(context: Context, url: String?) {
        // A null url is ignored; each non-null click builds a new handler.
        if (url != null) {
            MessageSpanClickHandler(this).invoke(context, url)
        }
    }

    /** Opens the gallery at the image of [holder]'s message. */
    fun showImage(holder: ImageMessageViewHolder) {
        // Builds a dispatcher with 6 for the holder and invokes it directly with the holder's item
        // view.
        ClickDispatcher(holder, 6, this).onClick(holder.itemView)
    }

    companion object {
        /** Код не указанного значения. */
        const val NO_VALUE = 0

        /** Метод получения идентификатора чата из [Intent]. */
        @JvmStatic
        fun getChatId(intent: Intent): Long? {
            // -1 is the sentinel for a missing extra, so a stored id of -1 also comes back as
            // null.
            val id = intent.getLongExtra("id", -1L)
            return if (id == -1L) null else id
        }
    }
}
