package com.torvenix.pellanix.basecommons.bean;

/**
 * 证书列表的一项（CertificateListToken 的元素类型）；调用方只按类型解析，不读字段
 */
public class BmCertificateEntity {
}
