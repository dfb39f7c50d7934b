/*
 * Gson model of one paged answer from a list service: the page number and page size, the total
 * count of matching items, and the results on that page. Each field is bound by its JSON name and
 * marked for exposure.
 */
package com.ixretra.life.data.model.bookservice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookServiceResponse {

    @SerializedName("pageNumber")
    @Expose
    private Integer pageNumber;
    @SerializedName("pageSize")
    @Expose
    private Integer pageSize;
    @SerializedName("totalMatching")
    @Expose
    private Integer totalMatching;
    @SerializedName("results")
    @Expose
    private List<BookServiceResult> results = null;

    public Integer getTotalMatching() {
        return totalMatching;
    }

    public void setTotalMatching(Integer totalMatching) {
        this.totalMatching = totalMatching;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public List<BookServiceResult> getResults() {
        return results;
    }

    public void setResults(List<BookServiceResult> results) {
        this.results = results;
    }

}
