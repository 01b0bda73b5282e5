package app.release

import android.content.Context
import android.content.SharedPreferences
import app.infrastructure.AppInfo

/**
 * Exposes the context, preferences and app info as public properties, with no methods.
 */
class ReleaseNewsStore(val context: Context, val preferences: SharedPreferences, val info: AppInfo)
{
}
