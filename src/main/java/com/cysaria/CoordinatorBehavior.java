/*
 * Exposes a single shared CoordinatorBehavior instance through the INSTANCE field.
 */
package com.cysaria;

import app.util.DataBase;

public final class CoordinatorBehavior extends DataBase {
    public static final CoordinatorBehavior INSTANCE = new CoordinatorBehavior();
}
