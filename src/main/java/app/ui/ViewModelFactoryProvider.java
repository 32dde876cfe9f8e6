package app.ui;

import h.o.i0;

import java.util.Map;

public final class ViewModelFactoryProvider implements k.a.a {

    public final k.a.a<Map<Class<? extends i0>, k.a.a<i0>>> creatorsProvider;

    public ViewModelFactoryProvider(k.a.a<Map<Class<? extends i0>, k.a.a<i0>>> creatorsProvider) {
        this.creatorsProvider = creatorsProvider;
    }

    @Override
    public Object get() {
        // Builds a new factory on each call, with the creator map its provider returns at that
        // moment.
        return new ViewModelFactory(creatorsProvider.get());
    }

}
