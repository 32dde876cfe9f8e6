package app.backpress;

import androidx.activity.OnBackPressedDispatcher;

import app.owner.BaseOwner;

/**
 * Owner of an {@link OnBackPressedDispatcher}.
 */
public interface BackPressedOwner extends BaseOwner {

    /**
     * @return OnBackPressedDispatcher handling the BackPress related stuff
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
