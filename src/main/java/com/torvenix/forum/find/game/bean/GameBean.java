package com.torvenix.forum.find.game.bean;

/**
 * A post of the game list on the discover page.
 */
public class GameBean {

}
