package app.ui.dock.widget

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * UI element which represents a dock button. Can be an [ImageButton] ([DockActionButton]) or a
 * widget that contains a [Button] ([ActionMenuItemView]).
 */
interface DockActionView {

    fun setImageResource(@DrawableRes resid: Int)
    fun setLayoutParams(params: ViewGroup.LayoutParams)
    fun setText(@StringRes resid: Int)
    fun setOnClickListener(l: View.OnClickListener?)
    /**
     * Only widgets with a lock view show it; DockActionButton ignores the call.
     */
    fun setPremiumIconVisible(visible: Boolean)
}
