package app.di.component;

import com.emc.cloudiq.CloudIQApplication;

/**
 * The application component, as the Application holds it.
 */
public interface AppComponent {
    void inject(CloudIQApplication application);
}
