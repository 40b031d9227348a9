/*
 * Mutable holder that pairs an integer rank with a title name.
 */
package game.model

class GameTitle {
    var rank:Int
    var name:kotlin.String
    constructor(rank:Int,name:kotlin.String){
        this.rank = rank
        this.name = name
    }
}
