package com.cysaria.v3.auth.cookie.migration;

public abstract class CookieMigrations {

  /**
   * The first two arguments match the versions in each constant's name.
   */
  public final static CookieMigration MIGRATION_0_1 = new CookieMigration(0, 1, 1);
  public final static CookieMigration MIGRATION_1_2 = new CookieMigration(1, 2, 0);
}
