/*
 * Reports the width and height of the view in the public view field, throwing
 * IllegalStateException while that field is null, so view must be set first.
 */
package app.ui.touch;

import android.view.View;

public class ViewSizeProvider {
    public View view = null;

    public int getHeight() {
        if (view == null) {
            throw new IllegalStateException();
        }
        return view.getHeight();
    }

    public int getWidth() {
        if (view == null) {
            throw new IllegalStateException();
        }
        return view.getWidth();
    }
}
