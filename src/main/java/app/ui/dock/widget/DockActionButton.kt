/*
 * A dock action drawn as an image button: translucent background, image fitted to the centre and
 * equal padding on all sides. Its text only becomes the content description, and the premium icon
 * is never shown.
 */
package app.ui.dock.widget

import android.content.Context
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zalnera.ease_joystick.R

internal class DockActionButton: ImageButton, DockActionView {

    constructor(context: Context):
            super(context, null, 0) {
        // getDimension gives pixels as a float and toInt truncates, so 12.7 becomes 12.
        val px = resources.getDimension(R.dimen.dock_action_button_padding).toInt()
        setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_button_background))
        scaleType = ImageView.ScaleType.FIT_CENTER
        setPadding(px, px ,px ,px)
    }

    override fun setText(@StringRes resid: Int) {
        contentDescription = context.getString(resid)
    }

    fun setText(text: String) {
        contentDescription = text
    }

    override fun setPremiumIconVisible(visible: Boolean) {
        // dock button never show premium icon
    }
}
