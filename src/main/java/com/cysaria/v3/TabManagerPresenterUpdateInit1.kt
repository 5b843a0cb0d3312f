package com.cysaria.v3

/**
 * Stateless, so one shared instance serves every call.
 */
internal object TabManagerPresenterUpdateInit1 : Function1<Boolean, Unit> {

  // The result is ignored
  override fun invoke(it: Boolean) {}
}
