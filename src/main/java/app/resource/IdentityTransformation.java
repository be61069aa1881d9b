/*
 * A no-op transformation: transform returns the same resource whatever the target size, and it
 * adds nothing to the disk cache key.
 */
package app.resource;

import android.content.Context;

import androidx.annotation.NonNull;

import app.load.Transformation;

import app.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {

    public static final Transformation<?> instance = new IdentityTransformation<>();

    /**
     * One shared instance serves every T; the class keeps no type-specific state, so the unchecked
     * cast is harmless.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> IdentityTransformation<T> getInstance() {
        return (IdentityTransformation<T>) instance;
    }

    @Override
    @NonNull
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) { }
}
