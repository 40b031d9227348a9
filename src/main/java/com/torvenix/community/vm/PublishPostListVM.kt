/*
 * Loads one user's published posts page by page and runs the actions on them: listing plates,
 * moving a post to another plate, sharing, upvoting and reporting. Each request starts from the
 * shared public parameter map, adds its own keys and collects a repository flow in viewModelScope.
 * Results reach the UI through the LiveData fields. Failures show a long Toast, except in
 * reporting, which only prints the stack trace.
 */
package com.torvenix.community.vm

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.basecommons.base.BasePageLoadViewModel
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.community.bean.PlateVosBottomBean
import com.torvenix.community.bean.PostListEntity
import com.torvenix.community.bean.PostShareEntity
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.community.http.CommunityRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class PublishPostListVM : BasePageLoadViewModel<PostListEntity>() {
    val repo by lazy { CommunityRepo() }

    var plateListLD: MutableLiveData<List<PlateVosBottomBean>?> = MutableLiveData()
    var changePlateLD: MutableLiveData<Int> = MutableLiveData()
    var postShareLD: MutableLiveData<PostShareEntity?> = MutableLiveData()
    /**
     * Read by both loadRequest and reportPost, so set it before either runs; loadRequest converts
     * it with toLong(), which throws on a non-numeric value.
     */
    var uid:String = "0"


    /**
     * The page number comes from the base class and the page size is fixed at 10.
     */
    override suspend fun loadRequest(): Flow<List<PostListEntity>?> {
        return with(PublicParams.helper.getPublicParams(BaseApplication.getBaseApplication())) {
            this["pageNum"] = page
            this["pageSize"] = 10
            this["userId"] = uid.toLong()
            repo.getPublishPostList(this)
        }
    }


    /**
     * The map is sent unchanged; on success changePlateLD receives plateId rather than the
     * response, telling observers which plate was chosen.
     */
    fun changePlate( map:Map<String,Any>,plateId:Int){
        viewModelScope.launch {
            repo.changePlate(map)
                .catch {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                .collect {
                    changePlateLD.value = plateId
                }
        }
    }

    /**
     *  获取所有板块信息
     */
    fun getAllPlateList(){
        val map= PublicParams.helper.getPublicParams(BaseApplication.getBaseApplication())
        viewModelScope.launch {
            repo.getAllPlateList(map)
                .catch {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                .collect {
                    // Publishes the emitted list as is, which may be null.
                    plateListLD.value = it
                }

        }
    }

    /**
     * 帖子转发
     */
    fun postShare(postId: Int){
        val map = PublicParams.helper.getPublicParams(context)
        map["postId"] = postId
        viewModelScope.launch {
            repo.postShare(map)
                .catch {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                .collect {
                    postShareLD.value = it
                }
        }
    }
    /**
     *发帖点赞 评论点赞 回复点赞
     */
    fun postUpvote(targetId: Int) {

        val map = PublicParams.helper.getPublicParams(context)
        map["targetId"] = targetId
        // The target type comes from the global AppConfig.layoutStyle, not from a parameter.
        map["targetType"] = AppConfig.layoutStyle

        viewModelScope.launch {
            // The result is discarded; collecting only starts the request.
            repo.postUpvote(map)
                .catch {
                    Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                }
                .collect { }
        }
    }

    /**
     * 举报帖子
     */
    fun reportPost(postId: Int,action:Int) {
        val map = PublicParams.helper.getPublicParams(context)
        // Sends uid as a string under "uuid", while loadRequest sends it as a Long under "userId".
        map["uuid"] = uid
        map["postId"] = postId
        map["action"] = action

        viewModelScope.launch {
            repo.reportPost(map)
                .catch {
                    it.printStackTrace()
                }
                .collect { }
        }
    }





}
