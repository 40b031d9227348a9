package com.melvoto.mvp.bean;

import com.torvenix.pellanix.data.model.DataObject;

/**
 * 账号交易旧接口的回包：{"status":1,"msg":"...","content":...}，与 DataObject 同一形状
 * （status 为 1 时 content 即所请求的数据）。
 */
public class AtDataObject<T> extends DataObject<T> {
}
