package com.torvenix.accounttransaction.bean

/**
 * 回收申请成功后服务器列出的一张代金券；回收页只看申请是否成功，不读其字段。
 */
class VoucherBean
