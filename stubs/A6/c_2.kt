package A6

import android.widget.EditText

// Stand-in for a shrunk edit-text helper made from its edit text.
class c_2(val editText: EditText)
