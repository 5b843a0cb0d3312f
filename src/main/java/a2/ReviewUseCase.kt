package a2

import com.cysaria.domain.prefs.AppPrefs
import platform.InAppReview

/** What the in-app review prompt needs: when it was last shown, and whether it can be shown. */
class ReviewUseCase(val appSettings: AppPrefs, val reviewAvailability: InAppReview)
