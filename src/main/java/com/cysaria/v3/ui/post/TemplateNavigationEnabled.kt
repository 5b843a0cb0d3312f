/*
 * False during the Blocked and Progress stages, true for every other stage.
 */
package com.cysaria.v3.ui.post

private fun isTemplateNavigationEnabled(state: PostStage): Boolean {
    return state !is PostStage.Blocked && state !is PostStage.Progress
}
