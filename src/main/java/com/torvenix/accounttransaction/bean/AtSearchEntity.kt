package com.torvenix.accounttransaction.bean

/**
 * 有在售账号的游戏（游戏筛选）：letters 为名称拼音首字母，"@"、"#" 分别排在最前、最后。
 */
class AtSearchEntity {
    var id: Int = 0
    var appName: String? = null
    var icon: String? = null
    var letters: String? = null
}
