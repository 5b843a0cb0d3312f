/*
 * Folder summary for a listing: name, path, cover path and last-modified seconds are fixed at
 * construction, while the item count starts at 0 and grows through increaseCount or is replaced by
 * setCount.
 */
package com.cysaria.v3.model;

import java.util.Objects;

public class FolderInfo {

  private final String name;
  private long count = 0;
  private final String path;
  private final String coverPath;
  private final long lastModifiedSec;

  public FolderInfo(final String name, final String path, final String coverPath, final long
      lastModifiedSec) {
    this.name = name;
    this.path = path;
    this.coverPath = coverPath;
    this.lastModifiedSec = lastModifiedSec;
  }

  public String getName() {
    return this.name;
  }

  public void increaseCount() {
    this.count++;
  }

  public void setCount(final long count) {
    this.count = count;
  }

  public long getCount() {
    return this.count;
  }

  public String getPath() {
    return this.path;
  }

  public String getCoverPath() {
    return coverPath;
  }

  public long getLastModifiedSec() {
    return lastModifiedSec;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (other == null || getClass() != other.getClass()) return false;

    final FolderInfo that = (FolderInfo) other;

    // Equality uses last-modified time, count and path only; name and coverPath are ignored, and a
    // null path makes this throw NullPointerException.
    if (getLastModifiedSec() != that.getLastModifiedSec()) return false;
    if (getCount() != that.getCount()) return false;
    return getPath().equals(that.getPath());
  }

  @Override
  public int hashCode() {
    // Same three fields as equals, so increaseCount or setCount changes the hash of an existing
    // instance.
    return Objects.hash(getPath(), getLastModifiedSec(), getCount());
  }

  @Override
  public String toString() {
    return name;
  }
}
