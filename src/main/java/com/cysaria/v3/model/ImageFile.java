/*
 * Describes an image file by path, name, time, permission flag and pixel size, with equality and
 * hash built from the path alone.
 */
package com.cysaria.v3.model;

public class ImageFile {
    public String path;
    public String name;
    public long time;
    public boolean isAllowed;
    public int height;
    public int width;

    public ImageFile(String path, String name, long time, boolean isAllowed, int height, int width) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.isAllowed = isAllowed;
        this.height = height;
        this.width = width;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageFile imageFile = (ImageFile) o;
        // Two records with the same path are equal whatever their other fields hold; two null
        // paths are also equal, and both hash to 0.
        return path != null ? path.equals(imageFile.path) : imageFile.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }
}
