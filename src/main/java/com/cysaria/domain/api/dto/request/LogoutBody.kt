package com.cysaria.domain.api.dto.request

/**
 * Body of public/logout.cshtml; the session travels in the cookie, so it is sent as {}.
 */
class LogoutBody
