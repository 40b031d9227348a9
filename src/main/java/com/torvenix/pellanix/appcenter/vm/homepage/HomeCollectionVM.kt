package com.torvenix.pellanix.appcenter.vm.homepage

import androidx.lifecycle.MutableLiveData
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.data.appdetails.AppInfoEntity

/**
 * The collection page ("discoveryPage"): its templates and rows (HomeBaseVM) and, below them, the
 * topics of a topic data set page by page.
 */
class HomeCollectionVM : HomeBaseVM() {

    fun getAppInfoList(position: Int, params: MutableMap<String, String>): MutableLiveData<MutableList<AppInfoEntity?>?> =
        fetchAppInfoList(position, params)

    /** Page "pageNum" of the topics of data set "dataSetId", as templates of the collection page. */
    fun getTopicData(params: MutableMap<String, String>): MutableLiveData<DataHomeContentBean> =
        getHomeContent("discoveryPage", params)
}
