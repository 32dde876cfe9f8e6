package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import androidx.lifecycle.LifecycleOwner;

/**
 * Owner of an {@link OnBackPressedDispatcher}.
 */
public interface BackPressedOwner extends LifecycleOwner {

    /**
     * @return OnBackPressedDispatcher handling the BackPress related stuff
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
