/*
 * Holds the three text filters of a stain guide lookup (article type, brand and region) as a
 * mutable bean. Nothing is checked, so any field left unset reads back as null.
 */
package com.ixretra.life.domain.model.Request;

public class GetStainGuideRequest {

    private String articleType;
    private String brand;
    private String region;

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
