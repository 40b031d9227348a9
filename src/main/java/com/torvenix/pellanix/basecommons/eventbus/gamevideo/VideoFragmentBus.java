/*
 * Mutable message describing video state: only status is required at construction, while
 * identification, image path and progress are filled in afterwards through setters, and every
 * field can be overwritten at any time.
 */
package com.torvenix.pellanix.basecommons.eventbus.gamevideo;

import nullability.Nullable2;

/**
 * <p>描述：视频的fragment的视频数据更新</p>
 */
public final class VideoFragmentBus {
    @Nullable2
    private String identification;
    @Nullable2
    private String imagePath;
    private int progress;
    private int status;

    /**
     * Until their setters run, identification and imagePath stay null and progress stays 0.
     */
    public VideoFragmentBus(int status) {
        this.status = status;
    }

    @Nullable2
    public final String getIdentification() {
        return identification;
    }

    @Nullable2
    public final String getImagePath() {
        return imagePath;
    }

    public final int getProgress() {
        return progress;
    }

    public final int getStatus() {
        return status;
    }

    public final void setIdentification(@Nullable2 String identification) {
        this.identification = identification;
    }

    public final void setImagePath(@Nullable2 String imagePath) {
        this.imagePath = imagePath;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
