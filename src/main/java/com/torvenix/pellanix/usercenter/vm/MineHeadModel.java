/*
 * A data-binding model for header counts, red-dot visibility and a VIP image. Each property is a
 * public @Bindable field with a getter and setter. Each setter stores the value and then calls
 * notifyPropertyChanged with that property's BR id, so bound views refresh. Writing a field
 * directly skips that notification.
 */
package com.torvenix.pellanix.usercenter.vm;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;


import nullability.Nullable2;

/**
 * Views bound to this model are updated only through the setters, which raise the matching BR
 * change.
 */
public final class MineHeadModel extends BaseObservable {
    /**
     * The counts are held as display strings and start at "0" until a setter replaces them.
     */
    @Bindable
    @Nullable2
    public String bmbCount = "0";
    @Bindable
    @Nullable2
    public String cardCount = "0";
    @Bindable
    @Nullable2
    public String bmdCount = "0";
    /**
     * The visibility fields hold Android View visibility codes. The default 8 equals View.GONE, so
     * each red dot and the VIP image start hidden.
     */
    @Bindable
    @Nullable2
    public Integer cardRedpointVisible = 8;
    @Bindable
    @Nullable2
    public Integer vipRedpointVisible = 8;
    @Bindable
    @Nullable2
    public Integer vipImgVisible = 8;
    @Bindable
    @Nullable2
    public Integer settingRedpointVisible = 8;
    /**
     * This starts as null until setVipImg supplies a drawable.
     */
    @Bindable
    @Nullable2
    public Drawable vipImg;

    @Nullable2
    public final String getBmbCount() {
        return this.bmbCount;
    }

    /**
     * The notification must come after the assignment so that bound views read the new value.
     */
    public final void setBmbCount(@Nullable2 String value) {
        this.bmbCount = value;
        this.notifyPropertyChanged(BR.bmbCount);
    }

    @Nullable2
    public final String getCardCount() {
        return this.cardCount;
    }

    public final void setCardCount(@Nullable2 String value) {
        this.cardCount = value;
        this.notifyPropertyChanged(BR.cardCount);
    }

    @Nullable2
    public final String getBmdCount() {
        return this.bmdCount;
    }

    public final void setBmdCount(@Nullable2 String value) {
        this.bmdCount = value;
        this.notifyPropertyChanged(BR.bmdCount);
    }

    @Nullable2
    public final Integer getCardRedpointVisible() {
        return this.cardRedpointVisible;
    }

    public final void setCardRedpointVisible(@Nullable2 Integer value) {
        this.cardRedpointVisible = value;
        this.notifyPropertyChanged(BR.cardRedpointVisible);
    }

    @Nullable2
    public final Integer getVipRedpointVisible() {
        return this.vipRedpointVisible;
    }

    public final void setVipRedpointVisible(@Nullable2 Integer value) {
        this.vipRedpointVisible = value;
        this.notifyPropertyChanged(BR.vipRedpointVisible);
    }

    @Nullable2
    public final Integer getVipImgVisible() {
        return this.vipImgVisible;
    }

    public final void setVipImgVisible(@Nullable2 Integer value) {
        this.vipImgVisible = value;
        this.notifyPropertyChanged(BR.vipImgVisible);
    }

    @Nullable2
    public final Integer getSettingRedpointVisible() {
        return this.settingRedpointVisible;
    }

    public final void setSettingRedpointVisible(@Nullable2 Integer value) {
        this.settingRedpointVisible = value;
        this.notifyPropertyChanged(BR.settingRedpointVisible);
    }

    @Nullable2
    public final Drawable getVipImg() {
        return this.vipImg;
    }

    public final void setVipImg(@Nullable2 Drawable value) {
        this.vipImg = value;
        this.notifyPropertyChanged(BR.vipImg);
    }
}
