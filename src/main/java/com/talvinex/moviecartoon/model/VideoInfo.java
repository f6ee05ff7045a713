package com.talvinex.moviecartoon.model;

/**
 * One line of the catalogue. A category has its own id and name and no link; a video has the id
 * of its category, its title and its YouTube link.
 */
public class VideoInfo {
    private final String idCategory;
    private final String title;
    private final String link;

    /**
     * link is null for a category, as LoadData builds them.
     */
    public VideoInfo(String idCategory, String title, String link) {
        this.idCategory = idCategory;
        this.title = title;
        this.link = link;
    }

    public String getIdCategory() {
        return idCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
