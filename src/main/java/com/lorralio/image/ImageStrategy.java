/*
 * Contract for an image backend that performs the load described by an ImageLoader.
 */
package com.lorralio.image;

public interface ImageStrategy {
    void load(ImageLoader imageLoader);
}
