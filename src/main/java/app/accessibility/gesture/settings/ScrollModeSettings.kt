package app.accessibility.gesture.settings

import android.content.Context
import android.content.SharedPreferences
import app.infrastructure.DisplayMetricsHelper
import com.zalnera.ease_joystick.R

/**
 * Max and min do not depend on rotation: a 1080x2340 screen gives 2340 and 1080 in both
 * orientations. Keys are resolved from resources once, at construction.
 */
class ScrollModeSettings(context: Context, val preferences: SharedPreferences, screen: DisplayMetricsHelper) {

    // Find out how wide and high the actual screen is.
    /** The max. display dimension in pixels. */
    val maxDimension = Math.max(screen.realScreenSize.x, screen.realScreenSize.y)
    /** The min. display dimension in pixels. */
    val minDimension = Math.min(screen.realScreenSize.x, screen.realScreenSize.y)

    /** Preference key of the x-offset while in portrait mode. */
    val portraitXKey = context.getString(R.string.key_scroll_mode_portrait_x)
    /** Preference key of the y-offset while in portrait mode. */
    val portraitYKey = context.getString(R.string.key_scroll_mode_portrait_y)
    /** Preference key of the x-offset while in landscape mode. */
    val landscapeXKey = context.getString(R.string.key_scroll_mode_landscape_x)
    /** Preference key of the y-offset while in landscape mode. */
    val landscapeYKey = context.getString(R.string.key_scroll_mode_landscape_y)
    /** Preference key of the scroll speed. */
    val speedKey = context.getString(R.string.key_scroll_mode_speed)
}
