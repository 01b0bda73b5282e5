/*
 * Holds a Context, SharedPreferences and AppInfo as public fields and defines no methods.
 */
package app.release

import android.content.Context
import android.content.SharedPreferences
import app.infrastructure.AppInfo

class ReleaseNewsStore(@JvmField val context: Context, @JvmField val preferences: SharedPreferences, @JvmField val info: AppInfo)
{
}
