/*
 * Empty abstract base with no members or behavior of its own.
 */
package com.cysaria.v3.ui.image;

public abstract class ImageSelectorBase {
}
