/*
 * Public-field record of one card: title, description, image and link.
 */
package com.ixretra.life.domain.model;

public class ExploreCards {
    public String title;
    public String description;
    public String imageUrl;
    public String url;
}
