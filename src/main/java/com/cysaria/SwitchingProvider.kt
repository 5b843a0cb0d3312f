/*
 * Wraps another provider and casts what it returns according to a numeric id. Ids 0 to 5 return
 * the delegate's value after a checked cast to one fixed class each. Any other id, including the 6
 * that the one-argument constructor sets, builds a new AuthCookieHolder around the delegate's
 * value on every get.
 */
package com.cysaria

import analytics.AnalyticsTracker
import androidx.lifecycle.L_2
import cookies.AppCookieManager as AuthStore
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.NotificationPrefsImpl
import com.cysaria.domain.prefs.impl.PrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.v3.auth.domain.AuthCookieHolder
import app.db.DatabaseProvider
import javax.inject.Provider

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class SwitchingProvider<T> : Provider<T> {
  /**
   * Selects the branch in get.
   */
  val id: Int
  val delegate: Provider<*>

  // The owner argument is accepted but not used.
  constructor(owner: L_2, delegate: Provider<out T>, id: Int) {
    this.id = id
    this.delegate = delegate
  }

  /**
   * Id 6 falls to the else branch, so this form always yields AuthCookieHolder.
   */
  constructor(delegate: Provider<out T>) {
    id = 6
    this.delegate = delegate
  }

  /**
   * A delegate value of the wrong class fails the inner cast with ClassCastException; the outer
   * cast to T is unchecked.
   */
  override fun get(): T {
    return when (id) {
      0 -> delegate.get() as AnalyticsTracker as T
      1 -> delegate.get() as ApiPrefsImpl as T
      2 -> delegate.get() as NotificationPrefsImpl as T
      3 -> delegate.get() as DatabaseProvider as T
      4 -> delegate.get() as PrefsImpl as T
      5 -> delegate.get() as UpdatePrefsImpl as T
      else -> AuthCookieHolder(delegate.get() as AuthStore) as T
    }
  }
}
