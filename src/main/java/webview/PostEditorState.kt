package webview

/**
 * A web view history mark: going back from the entry at [index] takes [backSteps] extra steps, over
 * the pages a form flow left behind.
 */
data class PostEditorState(val index: Int, val backSteps: Int)
