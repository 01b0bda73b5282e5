package app.ui.fragment;

import androidx.fragment.app.Fragment;

import app.overlay.source.Source;

/**
 * Base fragment class whose host provides its model.
 */
public abstract class ModelFragment extends Fragment {
    /**
     * Throws ClassCastException unless getActivity() is a Source providing a modelType instance.
     */
    public <C> C getModel(Class<C> modelType) {
        Source modelSource = (Source) getActivity();
        return modelType.cast(modelSource.provide());
    }
}
