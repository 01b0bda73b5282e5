/*
 * A dock action view that inflates a layout and routes the DockActionView calls to its inner
 * button: the image, the text and the click listener go to that button. A separate lock view shows
 * or hides the premium icon. Each lookup uses !!, so a layout without the id throws.
 */
package app.ui.dock.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalnera.ease_joystick.R

internal class ActionMenuItemView: FrameLayout, DockActionView {

    constructor(context: Context):
            super(context, null, 0) {
        inflate(context, R.layout.action_menu_image_text_widget, this)
    }

    override fun setImageResource(@DrawableRes id: Int) {
        // The drawable goes in the top slot with its intrinsic bounds; 0 in the other slots leaves
        // them empty.
        findViewById<Button>(R.id.button)!!.setCompoundDrawablesWithIntrinsicBounds(0, id, 0, 0)
    }

    // also request a new layout pass after the params change
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        forceLayout()
    }

    override fun setText(@StringRes resid: Int) {
        findViewById<Button>(R.id.button)!!.setText(resid)
    }

    fun setText(text: String) {
        findViewById<Button>(R.id.button)!!.text = text
    }

    override fun setOnClickListener(l: OnClickListener?) {
        findViewById<Button>(R.id.button)!!.setOnClickListener(l)
    }

    override fun setPremiumIconVisible(visible: Boolean) {
        findViewById<Button>(R.id.lock)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
