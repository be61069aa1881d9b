/*
 * Wraps an already-built, non-null object as a Resource: get returns it directly, the size is
 * always reported as 1, and recycle releases nothing.
 */
package app.resource;

import androidx.annotation.NonNull;

import app.util.Preconditions;

import app.engine.Resource;

public class ResourceHolder<T> implements Resource<T> {
    public final T data;

    public ResourceHolder(@NonNull T data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public Class<T> getResourceClass() {
        // Returns the runtime class of the held object, which may be a subclass of T.
        return (Class<T>) data.getClass();
    }

    @Override
    @NonNull
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
