/*
 * Pairs a preview image URL with its preset file URL; both fields are public and mutable.
 */
package org.zendaza.freepresetnew;

public class Custom_Items {
    public String images;
    public String dngs;

    public Custom_Items(String images, String dngs) {
        this.images = images;
        this.dngs = dngs;
    }

    public String getImages() {
        return images;
    }

    public String getDngs() {
        return dngs;
    }
}
