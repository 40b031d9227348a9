package com.torvenix.pellanix.welfarecenter.bean

/** The game character a rebate application is made for: the role, its server and the user's contact. */
class GameCharacterInformationBean {
    var roleName: String? = null
    var roleId: String? = null
    var serviceName: String? = null
    var contactInformation: String? = null
}
