/*
 * Abstract Room database exposing two DAO getters that the generated subclass implements.
 */
package com.cysaria.v3.database.room;

import androidx.room.RoomDatabase;

import dao.ApiRecordDao;
import dao.LogDao;

public abstract class DriveDatabase extends RoomDatabase {
  public abstract LogDao getApiRecordDao();

  public abstract ApiRecordDao getPartnerDao();
}
