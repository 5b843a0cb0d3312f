/*
 * Serializable gallery model: a list of items plus the index of the selected one. It is built
 * empty, from bare photo URLs, or from an album's pictures; in each empty case the list is empty
 * and the selection stays -1. Lookups by index return null instead of throwing when out of range.
 */
package com.cysaria.v3.model;

import com.cysaria.logic.api.model.Image;
import com.cysaria.logic.api.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GalleryContent implements Serializable {

  public static class Item implements Serializable {

    private final String url;
    private final int width;
    private final int height;
    private final String thumbnail;
    private final int thumbnailColor;
    private final String nameTemplate;
    private final String description;

    public Item(
        final String url,
        final Integer width,
        final Integer height,
        final String thumbnail,
        final int thumbnailColor,
        final String description
    ) {
      this.url = url;
      this.width = width == null ? 0 : width;
      this.height = height == null ? 0 : height;
      this.thumbnail = thumbnail;
      this.thumbnailColor = thumbnailColor;
      // A new random UUID per Item, so two Items built from the same data still get different
      // templates.
      this.nameTemplate = UUID.randomUUID().toString();
      this.description = description;

    }

    public String getDescription() {
      return description;
    }

    public String getUrl() {
      return url;
    }

    public int getWidth() {
      return width;
    }

    public int getHeight() {
      return height;
    }

    public String getThumbnail() {
      return thumbnail;
    }

    public int getThumbnailColor() {
      return thumbnailColor;
    }

    public String getNameTemplate() {
      return nameTemplate;
    }

  }

  private final List<Item> itemList;
  /**
   * -1 marks no selection; getCurrentItem then returns null.
   */
  private int selectedIndex = -1;

  private final boolean empty;

  public GalleryContent() {
    empty = true;
    itemList = new ArrayList<>(0);
  }

  public GalleryContent(final List<String> photoUrlList, final int selectedIndex, final int
      errorColor) {
    // Null and empty lists are treated alike; the selectedIndex argument is then ignored.
    empty = photoUrlList == null || photoUrlList.isEmpty();
    if (empty) {
      itemList = new ArrayList<>(0);
      return;
    }
    this.selectedIndex = selectedIndex;
    itemList = new ArrayList<>(photoUrlList.size());
    for (String url : photoUrlList) {
      // URL-only items have size 0, no thumbnail or description, and errorColor as their thumbnail
      // color.
      itemList.add(new Item(url, 0, 0, null, errorColor, null));
    }
  }

  public GalleryContent(final AlbumContent albumContent, final int errorColor) {
    // A null album counts as empty, as does one with no pictures.
    empty = albumContent == null || albumContent.getPictures().isEmpty();
    if (empty) {
      itemList = new ArrayList<>(0);
      return;
    }
    selectedIndex = albumContent.getSelectedIndex();
    itemList = new ArrayList<>(albumContent.getPictures().size());
    for (Image image : albumContent.getPictures()) {
      // Each item's link and size come from the picture's type 960 item.
      ImageItem imageItem = image.getImageByType(960);
      itemList.add(
          new Item(
              imageItem.getUrl(),
              imageItem.getWidth(),
              imageItem.getHeight(),
              image.getThumbnail(),
              // the default gray thumbnail color is replaced by the given color
              image.getThumbnailColor() == -7829368
                  ? errorColor
                  : image.getThumbnailColor(),
              image.getDescription()
          )
      );
    }
  }

  public Item getItem(final int index) {
    // Example: with 3 items, indexes 0 to 2 return items, while -1 or 3 return null.
    if (index < 0 || index >= itemList.size()) {
      return null;
    }
    return itemList.get(index);
  }

  public List<Item> getItemList() {
    // Returns the backing list itself, so changes made through it show up in this object.
    return itemList;
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  public void setSelectedIndex(final int selectedIndex) {
    // Not range-checked; an out-of-range value just makes getCurrentItem return null.
    this.selectedIndex = selectedIndex;
  }

  public Item getCurrentItem() {
    return getItem(selectedIndex);
  }

  public boolean isEmpty() {
    return empty;
  }

}
