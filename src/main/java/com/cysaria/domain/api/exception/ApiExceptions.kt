/*
 * Maps an ApiResponseException's numeric code to the string resource used as its user-facing error
 * message.
 */
package com.cysaria.domain.api.exception

import androidx.annotation.StringRes
import com.cysaria.R

/**
 * Marks the Int result as a string resource id, so Android lint can flag callers that pass it
 * where another kind of id is expected.
 */
@StringRes
fun ApiResponseException.errorMessageRes() = when (code) {
    1 -> R.string.error_unknown
    1001 -> R.string.error_not_found
    1002 -> R.string.error_forbidden
    1003 -> R.string.error_unauthorized
    1004 -> R.string.error_bad_request
    1005 -> R.string.error_validation

    3001 -> R.string.error_not_full_name
    3002 -> R.string.error_no_valid_email
    3003 -> R.string.error_no_valid_phone
    3004 -> R.string.error_nationality_not_ru
    3005 -> R.string.error_token_expired

    4001 -> R.string.error_password_changed

    5001 -> R.string.error_auth_auth
    5002 -> R.string.error_auth_age_exceeded
    5003 -> R.string.error_auth_age_not_set
    5004 -> R.string.error_auth_validation
    5005 -> R.string.error_auth_token_expired
    5006 -> R.string.error_auth_code_invalid
    5007 ->R.string.error_auth_country_not_russian_federation

    11001 -> R.string.error_file_invalid_format
    11002 -> R.string.error_file_too_big
    11003 -> R.string.error_file_save_error

    12001 -> R.string.error_photo_upload_token_expired
    12002 -> R.string.error_photo_not_uploaded

    else -> R.string.error_unrecognized
}
