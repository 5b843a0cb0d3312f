package com.cysaria.v3

import android.content.DialogInterface

class DialogClickListener(
  val kind: Int,
  val payload: Any?,
) : DialogInterface.OnClickListener {
  /** A button that only closes its dialog. */
  constructor(kind: Int) : this(kind, null)

  override fun onClick(dialog: DialogInterface?, which: Int) {
    // Kind 0 needs a TabManagerActivity payload or the cast throws; other kinds take an optional
    // lambda.
    when (kind) {
      0 -> {
        val tabManagerActivity = payload as TabManagerActivity
        tabManagerActivity.logout()
      }
      else -> {
        val action = payload as (() -> Unit)?
        action?.invoke()
      }
    }
  }
}
