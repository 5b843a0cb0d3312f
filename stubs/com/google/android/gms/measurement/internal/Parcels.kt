package com.google.android.gms.measurement.internal

import android.os.Bundle

// Stand-ins for the measurement parcels (obfuscated in Play services, not served): app metadata
// zzo, an event zzbf, a user attribute zzon, a conditional user property zzae, a trigger zzno
// (its time c and source d), and the consent types zzje.zza.

class zzo(@JvmField val packageName: String?)

class zzbf(@JvmField val name: String?, @JvmField val params: Bundle?, @JvmField val origin: String?, @JvmField val timestamp: Long)

class zzon(@JvmField val timestamp: Long, @JvmField val value: Any?, @JvmField val name: String?, @JvmField val origin: String?)

class zzae(
    @JvmField val appId: String?,
    @JvmField val origin: String?,
    @JvmField val property: zzon,
    @JvmField val creationTimestamp: Long,
    @JvmField val active: Boolean,
    @JvmField val triggerEventName: String?,
    @JvmField val timedOutEvent: zzbf?,
    @JvmField val triggerTimeout: Long,
    @JvmField val triggeredEvent: zzbf?,
    @JvmField val timeToLive: Long,
    @JvmField val expiredEvent: zzbf?
)

class zzno(@JvmField val c: Long, @JvmField val d: String)

class zzje {
    enum class zza { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }
}
