package com.torvenix.pellanix.sandbox.bean;

/**
 * 商品信息
 */
public class CommodityInformationEntity {
}
