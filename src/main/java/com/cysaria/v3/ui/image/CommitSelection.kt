/*
 * A selector event that carries the chosen image paths; toString prints them under the name
 * Commit.
 */
package com.cysaria.v3.ui.image

data class CommitSelection(@JvmField val imagePaths: List<String>) : ImageSelectorEvent() {
    override fun toString(): String = "Commit(imagePaths=$imagePaths)"
}
