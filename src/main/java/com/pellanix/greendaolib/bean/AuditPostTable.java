package com.pellanix.greendaolib.bean;

import java.util.List;

/**
 * Stored by greenDAO in table AUDIT_POST_TABLE: the forum post draft (title, text, and the
 * picked images, videos and games) that the community screen offers to load again.
 */
public class AuditPostTable {
    private Long id;
    private String title;
    private String content;
    private List<String> images;
    private List<String> videos;
    private List<String> games;

    public AuditPostTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<String> getGames() {
        return games;
    }

    public void setGames(List<String> games) {
        this.games = games;
    }
}
