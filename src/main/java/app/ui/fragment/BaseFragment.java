package app.ui.fragment;

import c.l.b.v;

/**
 * Abstract base fragment with no functionality of its own.
 */
public abstract class BaseFragment extends v {
}
