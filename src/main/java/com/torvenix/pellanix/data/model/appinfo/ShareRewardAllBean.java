package com.torvenix.pellanix.data.model.appinfo;

/**
 * 打赏汇总（getRewardSummary 的答复）；调用方只转发它，不读字段
 */
public class ShareRewardAllBean {
}
