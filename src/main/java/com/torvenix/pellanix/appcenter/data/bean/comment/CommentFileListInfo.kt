package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

class CommentFileListInfo : Serializable {
    var url: String? = null
}
