package com.google.android.gms.measurement.internal

import s3.e0_2

// Stand-in for the measurement service entry point (Play services not served): its scion d.
class AppMeasurementDynamiteService(@JvmField val d: e0_2)
