package c.y.a;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class c_2 implements OnApplyWindowInsetsListener {
	public final ViewPager b;
	public final Rect a;

	public c_2(ViewPager parent) {
		this.b = parent;
		this.a = new Rect();
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		final WindowInsetsCompat consumed = ViewCompat.onApplyWindowInsets(view, insets);
		// When isConsumed() holds, the value is returned as is and no child sees it.
		if (consumed.isConsumed()) return consumed;
		// Keeps the smallest inset on each side over all children
		this.a.left = consumed.getSystemWindowInsetLeft();
		this.a.top = consumed.getSystemWindowInsetTop();
		this.a.right = consumed.getSystemWindowInsetRight();
		this.a.bottom = consumed.getSystemWindowInsetBottom();
		for (int i = 0, l = b.getChildCount(); i < l; i++) {
			final View child = b.getChildAt(i);
			// Every child gets the same value from onApplyWindowInsets, so one child's result never feeds into
			// another's.
			final WindowInsetsCompat dispatched = ViewCompat.dispatchApplyWindowInsets(child, consumed);
			this.a.left = Math.min(dispatched.getSystemWindowInsetLeft(), this.a.left);
			this.a.top = Math.min(dispatched.getSystemWindowInsetTop(), this.a.top);
			this.a.right = Math.min(dispatched.getSystemWindowInsetRight(), this.a.right);
			this.a.bottom = Math.min(dispatched.getSystemWindowInsetBottom(), this.a.bottom);
		}
		return consumed.replaceSystemWindowInsets(this.a.left, this.a.top, this.a.right, this.a.bottom);
	}
}
