package com.torvenix.pellanix.usercenter.vm;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.library.baseAdapters.BR;

import kotlin.Metadata;

import nullability.Nullable2;

@Metadata(d1 = {"\u0000 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010\b\n\u0002\b\u0011\u0018\u00002\u00020\u0001B\u0007¢\u0006\u0004\b'\u0010(R.\u0010\t\u001a\u0004\u0018\u00010\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u00028\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\u0004\u0010\u0005\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\u0004\u0010\bR.\u0010\r\u001a\u0004\u0018\u00010\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u00028\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\n\u0010\u0005\u001a\u0004\b\u000b\u0010\u0007\"\u0004\b\f\u0010\bR.\u0010\u000f\u001a\u0004\u0018\u00010\u00022\b\u0010\u0003\u001a\u0004\u0018\u00010\u00028\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\f\u0010\u0005\u001a\u0004\b\u000e\u0010\u0007\"\u0004\b\n\u0010\bR.\u0010\u0017\u001a\u0004\u0018\u00010\u00102\b\u0010\u0003\u001a\u0004\u0018\u00010\u00108\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\u0011\u0010\u0012\u001a\u0004\b\u0013\u0010\u0014\"\u0004\b\u0015\u0010\u0016R.\u0010\u001e\u001a\u0004\u0018\u00010\u00182\b\u0010\u0003\u001a\u0004\u0018\u00010\u00188\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\u0019\u0010\u001a\u001a\u0004\b\u001b\u0010\u001c\"\u0004\b\u0011\u0010\u001dR.\u0010!\u001a\u0004\u0018\u00010\u00182\b\u0010\u0003\u001a\u0004\u0018\u00010\u00188\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\u0015\u0010\u001a\u001a\u0004\b\u001f\u0010\u001c\"\u0004\b \u0010\u001dR.\u0010$\u001a\u0004\u0018\u00010\u00182\b\u0010\u0003\u001a\u0004\u0018\u00010\u00188\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b\"\u0010\u001a\u001a\u0004\b#\u0010\u001c\"\u0004\b\"\u0010\u001dR.\u0010&\u001a\u0004\u0018\u00010\u00182\b\u0010\u0003\u001a\u0004\u0018\u00010\u00188\u0006@FX\u0087\u000e¢\u0006\u0012\n\u0004\b \u0010\u001a\u001a\u0004\b%\u0010\u001c\"\u0004\b\u0019\u0010\u001d¨\u0006)"}, d2 = {"Lcom/torvenix/pellanix/usercenter/vm/MineHeadModel;", "Landroidx/databinding/BaseObservable;", "", "value", "n", "Ljava/lang/String;", "b", "()Ljava/lang/String;", "(Ljava/lang/String;)V", "bmbCount", "o", "d", "p", "cardCount", "c", "bmdCount", "Landroid/graphics/drawable/Drawable;", "q", "Landroid/graphics/drawable/Drawable;", "j", "()Landroid/graphics/drawable/Drawable;", "s", "(Landroid/graphics/drawable/Drawable;)V", "vipImg", "", "r", "Ljava/lang/Integer;", "g", "()Ljava/lang/Integer;", "(Ljava/lang/Integer;)V", "cardRedpointVisible", "m", "u", "vipRedpointVisible", "t", "l", "vipImgVisible", "h", "settingRedpointVisible", "<init>", "()V", "userCenter_release"}, k = 1, mv = {1, 9, 0})
public final class MineHeadModel extends BaseObservable {
    @Bindable
    @Nullable2
    public String bmbCount = "0";
    @Bindable
    @Nullable2
    public String cardCount = "0";
    @Bindable
    @Nullable2
    public String bmdCount = "0";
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
    @Bindable
    @Nullable2
    public Drawable vipImg;

    @Nullable2
    public final String getBmbCount() {
        return this.bmbCount;
    }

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
