/*
 * Serializable article record whose getters replace null text with empty strings and a null URL
 * list with a new empty list. getPatterns turns the URL list into InformImageBean entries typed as
 * PatternEntity, one per URL, in list order.
 */
package com.torvenix.pellanix.data.information;

import com.torvenix.pellanix.forum.interfaces.PatternEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class InformationBean implements Serializable {
    private String thumb;
    private String title;
    private String keywords;
    private String id;
    private String description;
    public ArrayList<String> url;
    private String updatetime;
    public ArrayList<InformImageBean> patternUrl;

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getKeywords() {
        return keywords == null ? "" : keywords;
    }

    /**
     * The loop is sized from getUrl, so a null url gives size 0 and the direct url.get(i) calls
     * never run. For url ["a", "b"] the result holds two image beans whose getImage_url returns
     * "a" and "b". A new list is built on every call, so changes made to it do not reach this
     * bean.
     */
    public ArrayList<PatternEntity> getPatterns() {
        int size = getUrl().size();
        ArrayList<PatternEntity> patternEntityArrayList = new ArrayList<>();
        ArrayList<InformImageBean> informImageBeans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            informImageBeans.add(new InformImageBean(url.get(i)));
        }
        patternEntityArrayList.addAll(informImageBeans);
        return patternEntityArrayList;
    }


    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUpdatetime() {
        return updatetime == null ? "" : updatetime;
    }

    /**
     * The empty list returned for null is not stored, so items added to it are lost; use setUrl to
     * attach a list.
     */
    public ArrayList<String> getUrl() {
        return url == null ? new ArrayList<String>() : url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }


    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUrl(ArrayList<String> url) {
        this.url = url;
    }
}
