/*
 * Extension functions on three companion objects, each of which passes one argument to a
 * one-argument function. All but the first and last return the function's result unchanged; the
 * first and last ignore it and return Unit. None of them reads, checks or converts the value, so
 * the names say nothing about what the call does.
 */
package app.remoteconfig

import com.cysaria.domain.api.Drive2ApiImpl
import com.cysaria.domain.api.RetryWithDelay
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl

// Lambda bodies that the shrinker moved out of these classes: each calls the lambda with the value.

internal fun Drive2ApiImpl.Companion.invokeErrorConsumer(callback: (Any?) -> Any?, arg: Any?) { callback(arg) }
/**
 * A null arg is passed through as it is, and an exception from callback reaches the caller.
 */
internal fun Drive2ApiImpl.Companion.invokePairMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeBooleanMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokePhotoIdMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeStringMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeSocialLoginMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeFlatMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeObservableMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeSnapResultMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeLoginMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokePreloadersMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
internal fun Drive2ApiImpl.Companion.invokeUpdateMapper(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
/**
 * Same pass-through, on RetryWithDelay's companion instead of Drive2ApiImpl's.
 */
internal fun RetryWithDelay.Companion.callLambda(callback: (Any?) -> Any?, arg: Any?): Any? = callback(arg)
/**
 * Like invokeErrorConsumer, this drops whatever callback returns.
 */
internal fun UpdatePrefsImpl.Companion.dispatchRecordTypeGroupInfo(callback: (Any?) -> Any?, arg: Any?) { callback(arg) }
