/*
 * Holds one shared support.ObjectFactory in a static field, created when the class is first
 * initialised.
 */
package com.cysaria.android.push;

public abstract class PushFactories {
    public static final support.ObjectFactory messageFactory = new support.ObjectFactory(3);
}
