/*
 * Routes clicks from many screens through one View.OnClickListener: the integer type picks a
 * branch, and id and arg are cast to the types that branch expects. Branches either hand arg to a
 * callback held by id, start an activity, show a popup, write to the clipboard or update theme
 * state. No state is kept between clicks, and the three fields are fixed at construction, so the
 * creator must pair each type with a matching id and arg.
 */
package app.click

import binding.ChatInputBinding
import binding.ThemeToggleHolder
import logging.Logger
import app.menu.list.ItemViewHolder
import app.menu.list.MenuLinkItem
import app.menu.list.ProfileItem
import app.folder.picker.FolderViewHolder
import app.folder.picker.SelectableImageViewHolder
import app.folder.picker.SelectedImageViewHolder
import app.snap.list.SnapAlbumItem
import app.snap.list.SnapItemViewHolder
import chats.ui.PartnerViewHolder
import postinfo.PostInfoCallbacks
import webview.RequestErrorState
import androidx.lifecycle.L_2
import com.google.android.material.snackbar.Snackbar

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.Toast

import com.cysaria.R
import com.cysaria.UiMode
import com.cysaria.domain.model.Partner
import com.cysaria.gallery.GalleryActivity
import com.cysaria.utils.IntentUtils as AppUtils
import com.cysaria.v3.TabManagerActivity
import com.cysaria.v3.model.GalleryContent
import com.cysaria.v3.settings.ThemeSettingsActivity
import com.cysaria.v3.ui.activity.ChatActivity
import com.cysaria.v3.ui.activity.ChatMenuClickListener
import com.cysaria.v3.ui.activity.ImageMessageViewHolder
import com.cysaria.v3.ui.common.PresenterActivity
import com.cysaria.v3.ui.fragment.BaseWebFragment
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment
import com.cysaria.v3.ui.image.model.FolderListItem
import com.cysaria.v3.ui.image.model.ImageListItem
import com.cysaria.v3.ui.image.model.SelectedImageItem
import com.cysaria.v3.ui.post.info.RecordTypeListItem
import presenters.ChatPresenter

/**
 * Shared click listener; [type] selects the action, [id] and [arg] are its operands.
 */
internal class ClickDispatcher(
  private val id: Any,
  private val type: Int,
  private val arg: Any?) : View.OnClickListener {

  /**
   * Each cast smart-casts its operand for the rest of the branch, and an id or arg of another type
   * throws ClassCastException when the click happens.
   */
  override fun onClick(view: View) {
    when (type) {
      // If the wrapped listener throws, the snackbar is not dismissed.
      0 -> {
        id as Snackbar
        (arg as View.OnClickListener).onClick(view)
        id.dismiss()
      }
      1 -> {
        id as MenuLinkItem
        arg as ItemViewHolder
        val url = id.url
        // Items without a url do nothing; otherwise the holder's callback receives the title as
        // label together with the url.
        if (url != null) {
          arg.clickListener.invoke(id.title, url)
        }
      }
      2 -> {
        id as ProfileItem
        arg as ItemViewHolder
        val url = id.url
        // Same as the menu link case, but the nickname serves as the label.
        if (url != null) {
          arg.clickListener.invoke(id.nickname, url)
        }
      }
      3 -> {
        id as GalleryActivity
        arg as Uri
        // The view intent is wrapped in a chooser; if no app can open the uri, the exception is
        // only logged and the click has no visible effect.
        val intent = Intent.createChooser(
          Intent(Intent.ACTION_VIEW, arg),
          id.getString(R.string.dialog_open_in)
        )
        try {
          id.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
          Logger.d(e)
        }
      }
      4 -> {
        id as ThemeToggleHolder
        arg as ThemeSettingsActivity
        // Any clicked view whose id matches neither the light nor the dark button selects
        // UiMode.System.
        val mode = when (view.id) {
          id.lightButton.id -> UiMode.Light
          id.darkButton.id -> UiMode.Dark
          else -> UiMode.System
        }
        val viewModel = arg.viewModel
        val controller = viewModel.uiModeController
        // The controller is written only when the mode differs, while uiModeState below is
        // assigned on every click.
        if (mode != controller.getUiMode()) {
          controller.setUiMode(mode)
        }
        viewModel.uiModeState.value = mode
      }
      5 -> {
        id as ChatInputBinding
        arg as ChatActivity
        // Only the back button, menu button and root view react; a click on any other view does
        // nothing.
        when (view.id) {
          (id.backButton as ImageButton).id -> {
            arg.onBackPressedDispatcher.onBackPressed()
          }
          (id.menuButton as ImageButton).id -> {
            val menu = PopupMenu(arg, view, Gravity.TOP)
            menu.inflate(R.menu.chat)
            val logoutItem = menu.menu.findItem(R.id.logoutMenuItem)
            // With no logout item or an empty title, styling is skipped.
            val title: CharSequence = logoutItem?.title ?: ""
            if (title.isNotEmpty()) {
              val spannableTitle = SpannableString(title)
              // One span covers the whole title in the error color, e.g. a 6-character title gets
              // a span over 0 to 6.
              spannableTitle.setSpan(
                ForegroundColorSpan(arg.getColor(R.color.color_error)),
                0,
                title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
              )
              logoutItem?.title = spannableTitle
            }
            menu.setOnMenuItemClickListener(ChatMenuClickListener(arg))
            menu.show()
          }
          id.root.id -> {
            val partner = arg.partner
            // A missing or deleted partner opens nothing.
            if (partner != null && !partner.deleted) {
              val link = "https://www.carclub.example/" + partner.userUrl
              if (link != null) {
                arg.startActivity(
                  L_2.h(arg, link, false, 120)
                )
              }
            }
          }
        }
      }
      6 -> {
        id as ImageMessageViewHolder
        arg as ChatActivity
        // A position of -1 means the holder has no adapter position, so the click is dropped.
        if (id.adapterPosition() != -1) {
          val pos = id.adapterPosition()
          val presenter = arg.presenter as ChatPresenter
          val item = presenter.getChatItem(pos)
          if (item != null) {
            val urls = presenter.allImageUrls
            // Finds the first url equal to the message's high-res or regular url; e.g. urls [a, b,
            // c] with imageUrl b opens the gallery at index 1 over all three. If nothing matches,
            // no gallery opens.
            for (i in urls.indices) {
              val url = urls[i]
              if (url == item.message.highResImageUrl || url == item.message.imageUrl) {
                val content = GalleryContent(urls, i, arg.getColor(R.color.background_main))
                val intent = Intent(arg, GalleryActivity::class.java)
                  .putExtra("EXTRA_GALLERY_CONTENT", content)
                arg.startActivity(intent)
                break
              }
            }
          }
        }
      }
      7 -> {
        AppUtils.openGooglePlayByPackage(id as PresenterActivity<*, *, *, *>, arg as String)
      }
      8 -> {
        arg as BaseWebFragment<*, *>
        id as RequestErrorState
        // Copies the request id, prefixed with "id: ", to the clipboard under the label error-id,
        // then shows a long toast.
        val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("error-id", "id: ${id.requestId}"))
        Toast.makeText(arg.context, R.string.toast_end_call, Toast.LENGTH_LONG).show()
      }
      9 -> {
        arg as ChatsTabFragment
        id as PartnerViewHolder
        if (id.adapterPosition() != -1) {
          // Without a listener the click is ignored.
          val listener = arg.listener
          if (listener != null) {
            // The position from the holder indexes arg.items directly, and the listener must be
            // a TabManagerActivity.
            val partner = arg.items[id.adapterPosition()] as Partner
            (listener as TabManagerActivity).openChat(partner.userId.toString())
          }
        }
      }
      10 -> {
        id as FolderViewHolder
        arg as FolderListItem.FolderItem
        // Cases 10 to 13 pass arg straight to a callback stored on id, and case 13 passes only its
        // recordType.
        id.onFolderClick.invoke(arg)
      }
      11 -> {
        id as SelectableImageViewHolder
        arg as ImageListItem
        id.onItemClick.invoke(arg)
      }
      12 -> {
        id as SelectedImageViewHolder
        arg as SelectedImageItem
        id.onRemoveClick.invoke(arg)
      }
      13 -> {
        id as PostInfoCallbacks
        arg as RecordTypeListItem
        id.onRecordTypeSelected.invoke(arg.recordType)
      }
      else -> {
        // Every type outside 0 to 13 lands here, so any unlisted type is treated as a snap album
        // selection.
        id as SnapItemViewHolder
        arg as SnapAlbumItem
        id.onSelect.invoke(arg)
      }
    }
  }
}
