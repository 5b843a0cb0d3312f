/*
 * Defers Drive2ApiImpl.emptyPhotoList() until call() runs, wrapped in a Callable.
 */
package com.cysaria.domain.api;

import java.util.concurrent.Callable;

public final class Drive2ApiCallable implements Callable {
    
    @Override
    public final Object call() {
        return Drive2ApiImpl.emptyPhotoList();
    }
}
