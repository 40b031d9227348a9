/*
 * Mutable holder that pairs an integer rank with a game name.
 */
package game.model

class GameKey {
    var rank:Int
    var gameName:String
    constructor(rank:Int,gameName:String){
        this.rank = rank
        this.gameName = gameName
    }

}
