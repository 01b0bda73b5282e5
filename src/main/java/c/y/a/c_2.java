package c.y.a;

import android.graphics.Rect;
import android.view.View;

import c.h.j.b0;
import c.h.j.j0;
import c.h.j.t;

public class c_2 implements t {
	public final b_2 b;
	public final Rect a;

	public c_2(b_2 parent) {
		this.b = parent;
		this.a = new Rect();
	}

	@Override
	public j0 a(View view, j0 insets) {
		final j0 consumed = b0.p(view, insets);
		// When f() holds, the value is returned as is and no child sees it.
		if (consumed.f()) return consumed;
		// Keeps the smallest inset on each side over all children
		this.a.left = consumed.b();
		this.a.top = consumed.d();
		this.a.right = consumed.c();
		this.a.bottom = consumed.a();
		for (int i = 0, l = b.getChildCount(); i < l; i++) {
			final View child = b.getChildAt(i);
			// Every child gets the same value from b0.p, so one child's result never feeds into
			// another's.
			final j0 dispatched = b0.e(child, consumed);
			this.a.left = Math.min(dispatched.b(), this.a.left);
			this.a.top = Math.min(dispatched.d(), this.a.top);
			this.a.right = Math.min(dispatched.c(), this.a.right);
			this.a.bottom = Math.min(dispatched.a(), this.a.bottom);
		}
		return consumed.g(this.a.left, this.a.top, this.a.right, this.a.bottom);
	}
}
