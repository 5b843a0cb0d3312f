package com.cysaria.domain.logic.impl

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.cysaria.android.job.UnreadWorker
import com.cysaria.android.push.PushTokenWorker
import com.cysaria.domain.api.Environment
import com.cysaria.domain.api.dto.request.UpdatePushTokenRequest
import com.cysaria.domain.api.dto.response.SocialLoginDataDto
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.prefs.ApiPrefs
import com.cysaria.v3.auth.domain.IsAuthorized
import com.cysaria.v3.model.SocialLoginResult
import com.cysaria.v3.model.Update
import com.cysaria.v3.user.domain.UserIdStorage
import java.util.concurrent.TimeUnit
import rx.Observable

class AuthLogicImpl(
    private val context: Context,
    private val isAuthorized: IsAuthorized,
    private val updateLogic: UpdateLogic,
    private val userIdStorage: UserIdStorage,
    private val api: Drive2Api,
    private val apiPrefs: ApiPrefs
) : AuthLogic {

    override fun isAuthorized(): Boolean {
        return isAuthorized.isLoggedIn()
    }

    /**
     * The redirect URL is passed through unchanged and is emitted only after finishLogin has
     * stored the user id and update info.
     */
    override fun login(authToken: String, redirectUrl: String?): Observable<String?> {
        return api.login(authToken)
            .map { update ->
                finishLogin(update)
                redirectUrl
            }
    }

    override fun socialLogin(source: String, socialData: SocialLoginDataDto): Observable<String?> {
        return api.socialLogin(source, socialData)
            .map { item ->
                item.update?.let {
                    finishLogin(it)
                }

                item.redirectUrl
            }
    }

    override fun updatePushToken(token: String): Observable<Boolean> {
        // When logged out this emits false and sends no request.
        return Observable.just(isAuthorized())
            .flatMap { isAuthorized ->
                if (isAuthorized) {
                    updatePushTokenObservable(token)
                } else {
                    Observable.just(false)
                }
            }
    }

    private fun registerPushToken(token: String): Observable<Boolean> {
        val request = UpdatePushTokenRequest(
            action = "register",
            service = "gcm",
            token = token,
            alias = apiPrefs.installId,
            environment = Environment.apiEnvironment
        )

        return api.updatePushToken(request)
    }

    private fun deregisterPushToken(token: String?): Observable<Boolean> {
        // With no stored token there is nothing to deregister. The false only feeds the zip below.
        return if (token != null) {
            val request = UpdatePushTokenRequest(
                action = "deregister",
                service = "gcm",
                token = token,
                alias = apiPrefs.installId,
                environment = Environment.apiEnvironment
            )

            api.updatePushToken(request)
        } else {
            // nothing registered yet
            Observable.just(false)
        }
    }

    private fun updatePushTokenObservable(token: String): Observable<Boolean> {
        val currentToken = apiPrefs.pushToken

        // The token is already stored, so nothing is sent. Repeat calls do not register the same
        // token again.
        return if (token == currentToken) {
            Observable.just(false)
        } else {
            val deregister = deregisterPushToken(currentToken)
            val register = registerPushToken(token)
            // zip waits for both requests, and its result is the register response. The token is
            // stored only after that, so if either request fails the old token stays and the next
            // call tries the swap again.
            Observable.zip(
                deregister,
                register,
                { _, r -> r }
            ).doOnNext {
                apiPrefs.pushToken = token
            }
        }
    }

    /**
     * commit writes synchronously, so the user id is saved before the worker below is enqueued.
     */
    @SuppressLint("ApplySharedPref")
    private fun finishLogin(update: Update) {
        // Save user id
        userIdStorage.preferences.edit().putString("user_id", update.user.id.toString()).commit()
        // Save update info before restarting background work
        updateLogic.saveUpdateInfo(update)

        // Restart push token work
        val request = OneTimeWorkRequest.Builder(PushTokenWorker::class.java).build()
        // REPLACE cancels a pending push token job left from an earlier login, so one job runs,
        // after the new user data is saved.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "push_token_work", ExistingWorkPolicy.REPLACE, request
            )
        // The unread chats are then checked in the background, at WorkManager's shortest period
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("unread_work", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(UnreadWorker::class.java, 15, TimeUnit.MINUTES).build())
    }
}
