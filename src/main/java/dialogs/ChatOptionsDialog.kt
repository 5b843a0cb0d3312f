package dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** The dialog a long press on a chat of the list opens, with what can be done to it. */
class ChatOptionsDialog(context: Context, theme: Int) : AppCompatDialog(context, theme)
