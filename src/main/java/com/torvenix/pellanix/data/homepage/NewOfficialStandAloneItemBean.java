/*
 * Parcelable list entity that adds an icon string to the tag fields it inherits and reports item
 * type 0 to the multi-item adapter. It is written to a Parcel as six fields and read back in the
 * same order by the protected constructor, which CREATOR calls.
 */
package com.torvenix.pellanix.data.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torvenix.pellanix.data.appdetails.TagListEntity;

public class NewOfficialStandAloneItemBean extends TagListEntity implements Parcelable, MultiItemEntity {

    /**
     * Android uses this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<NewOfficialStandAloneItemBean> CREATOR = new Creator<NewOfficialStandAloneItemBean>() {
        @Override
        public NewOfficialStandAloneItemBean createFromParcel(Parcel source) {
            return new NewOfficialStandAloneItemBean(source);
        }

        @Override
        public NewOfficialStandAloneItemBean[] newArray(int size) {
            return new NewOfficialStandAloneItemBean[size];
        }
    };
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public NewOfficialStandAloneItemBean() {
    }

    /**
     * The field order here is the wire format: icon, id, name, dataId, specialCode, rule. Any
     * field added or moved must be changed the same way in the Parcel constructor, or later reads
     * get the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeInt(this.getId());
        dest.writeString(this.getName());
        dest.writeInt(this.getDataId());
        dest.writeString(this.getSpecialCode());
        dest.writeString(this.getRule());
    }

    /**
     * Reads in exactly the order that writeToParcel writes; inherited fields are set through their
     * setters.
     */
    protected NewOfficialStandAloneItemBean(Parcel in) {
        this.icon = in.readString();
        this.setId(in.readInt());
        this.setName(in.readString());
        this.setDataId(in.readInt());
        this.setSpecialCode(in.readString());
        this.setRule(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always 0, the same type the content bean reports.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
