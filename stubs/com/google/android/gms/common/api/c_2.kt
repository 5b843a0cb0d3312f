package com.google.android.gms.common.api

import W2.g_2

// Stand-in for Play services' API client (shrunk, not served): whether it needs sign-in m(), its
// scopes b(), g() to get the remote service, c() to disconnect.
interface c_2 {
    fun m(): Boolean

    fun b(): Set<*>?

    fun g(accessor: g_2?, scopes: Set<*>?)

    fun c(reason: String)
}
