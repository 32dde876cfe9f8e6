package app.ui;

import h.o.i0;
import h.o.j0;

import java.util.Map;

public class ViewModelFactory implements j0.b {

    public final Map<Class<? extends i0>, k.a.a<i0>> creators;

    public ViewModelFactory(Map<Class<? extends i0>, k.a.a<i0>> creators) {
        this.creators = creators;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends i0> T a(Class<T> modelClass) {
        k.a.a<i0> creator = creators.get(modelClass);
        if (creator == null) {
            // With no exact key, the first registered subclass of the requested class is used. Map
            // iteration order decides between several matches.
            for (Map.Entry<Class<? extends i0>, k.a.a<i0>> entry : creators.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }
        // No matching creator at all is a programming error and fails immediately.
        if (creator == null) {
            throw new IllegalArgumentException("unknown model class " + modelClass);
        }
        try {
            return (T) creator.get();
        } catch (Exception e) {
            // Any exception from the creator is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(e);
        }
    }
}
