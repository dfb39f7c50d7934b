/*
 * Public-field record of one product entry: title, description, image and link.
 */
package com.ixretra.life.domain.model;

public class DiscoverProducts {
    public String title;

    public String description;

    public String imageUrl;

    public String url;
}
