/*
 * Provider that builds a new ViewModelFactory on each get, reading the creators map from its own
 * provider at that call.
 */
package app.ui;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider {

    public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public Object get() {
        return new ViewModelFactory(creatorsProvider.get());
    }

}
