package com.cyrebex.bean;

import java.util.List;

/**
 * Stand-in bean of the data-collection SDK (com.cyrebex): the collected behaviour, here the games'
 * start results.
 */
public class UBHDataInfo {
    private List<VAGameInfo> gameStatus;

    public List<VAGameInfo> getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(List<VAGameInfo> gameStatus) {
        this.gameStatus = gameStatus;
    }
}
