/*
 * Pairs a tab id with the optional text of that tab's bubble.
 */
package app.ui

data class Bubble(val tabId: Int, val bubbleText: String?)
