/*
 * Holds one home-page module as a Serializable bean: int flags and ids, a code string, ordering
 * settings and a list of BmHomeAppInfoEntity items, each with a plain getter and setter.
 * Serialization succeeds only if the list implementation and every item in it are serializable at
 * runtime; otherwise writeObject throws NotSerializableException. No serialVersionUID is declared,
 * so the JVM computes one from the class shape. Adding or removing a field changes it, and older
 * serialized copies then fail to read back with InvalidClassException.
 */
package com.torvenix.pellanix.data.model.home;

import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeAppInfoEntity;

import java.io.Serializable;
import java.util.List;

public class BmHomeNewTemplates implements Serializable {
    /**
     * Stored as an int rather than a boolean, so it can hold values other than 0 and 1, and
     * nothing in this class limits it to that range.
     */
    private int hasEndModule;//0-模块不是最后一个,1-是最后一个模块
    private int id;
    private String code;//headBanner,gameHead等
    private int headed;
    private int orderStyle;
    private String orderStyleName;
    private List<BmHomeAppInfoEntity> data;
    private String statisticsType;
    private int randSort;

    public int getHasEndModule() {
        return hasEndModule;
    }

    public void setHasEndModule(int hasEndModule) {
        this.hasEndModule = hasEndModule;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getHeaded() {
        return headed;
    }

    public void setHeaded(int headed) {
        this.headed = headed;
    }

    public int getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(int orderStyle) {
        this.orderStyle = orderStyle;
    }

    public String getOrderStyleName() {
        return orderStyleName;
    }

    public void setOrderStyleName(String orderStyleName) {
        this.orderStyleName = orderStyleName;
    }

    /**
     * Returns the live list, or null when nothing has been set, so callers must null-check it and
     * should treat the result as shared with this object.
     */
    public List<BmHomeAppInfoEntity> getData() {
        return data;
    }

    public void setData(List<BmHomeAppInfoEntity> data) {
        this.data = data;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public void setStatisticsType(String statisticsType) {
        this.statisticsType = statisticsType;
    }

    private int dataId;
    private int dataSetId;

    public int getRandSort() {
        return randSort;
    }

    public void setRandSort(int randSort) {
        this.randSort = randSort;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getDataSetId() {
        return dataSetId;
    }

    public void setDataSetId(int dataSetId) {
        this.dataSetId = dataSetId;
    }
}
