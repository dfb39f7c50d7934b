/*
 * Describes one content entry: its identity, texts, links, image, position, category and nested
 * metadata. Every field is a plain stored value with no validation.
 */
package com.ixretra.life.data.model.talktous;

import java.io.Serializable;

/**
 * One content entry of a content-hub list.
 */
public class Result implements Serializable {

    private String id;
    private String name;
    private String title;
    private String description;
    private String url;
    private String headerImageUrl;
    /**
     * The position is a boxed Integer, so it can be null. Unboxing it into an int, for example
     * when sorting, throws NullPointerException for an entry with no order.
     */
    private Integer order;
    private String category;
    /**
     * Metadata is itself Serializable and holds only strings, so a Result with metadata can be
     * serialized as one object.
     */
    private Metadata metadata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeaderImageUrl() {
        return headerImageUrl;
    }

    public void setHeaderImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }
}
