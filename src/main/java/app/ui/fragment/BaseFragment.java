package app.ui.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * Abstract base fragment with no functionality of its own.
 */
public abstract class BaseFragment extends DialogFragment {
}
