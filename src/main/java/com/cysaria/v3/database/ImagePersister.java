/*
 * ORMLite persister that stores an Image as a JSON string column. Writes serialize with Gson,
 * reads parse the column text back into an Image, and one shared instance is reached through
 * getSingleton.
 */
package com.cysaria.v3.database;

import com.cysaria.logic.api.model.Image;
import com.google.gson.Gson;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.StringType;

import java.sql.SQLException;

public class ImagePersister extends StringType {

  private final static ImagePersister INSTANCE = new ImagePersister();

  private final Gson mGson = new Gson();

  public static ImagePersister getSingleton() {
    return INSTANCE;
  }

  private String imageToString(final Image img) {
    return mGson.toJson(img);
  }

  private Image stringToImage(final String string) {
    return (Image) mGson.fromJson(string, Image.class);
  }

  private ImagePersister() {
    super(SqlType.STRING, new Class[] {Image.class});
  }

  @Override
  public Object javaToSqlArg(final FieldType fieldType, final Object javaObject)
      throws SQLException {
    // A value already in String form goes through untouched; anything else is cast to Image and
    // serialized, so a non-Image object throws ClassCastException.
    return !(javaObject instanceof String)
        ? imageToString((Image) javaObject)
        : javaObject;
  }

  @Override
  public Object sqlArgToJava(final FieldType fieldType, final Object sqlArg, final int columnPos)
      throws SQLException {
    return stringToImage((String) sqlArg);
  }

}
