/*
 * Plain injection target; a component has to inject it before either field is read.
 */
package app.home;

import androidx.fragment.app.FragmentActivity;

import app.ui.actions.ScreenCallbacks;

import javax.inject.Inject;

/**
 * Both fields are set only by field injection and are null after plain construction.
 */
public class MainFragmentHost {

    @Inject
    public ScreenCallbacks mainFragment;
    @Inject
    public FragmentActivity activity;
}
