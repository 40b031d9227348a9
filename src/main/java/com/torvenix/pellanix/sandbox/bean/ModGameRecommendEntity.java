package com.torvenix.pellanix.sandbox.bean;

/**
 * mod 首页banner与推荐
 */
public class ModGameRecommendEntity {
}
