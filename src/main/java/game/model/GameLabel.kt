/*
 * Mutable holder that pairs an integer rank with a label name.
 */
package game.model

class GameLabel {
    var rank:Int
    var name:String

    constructor(rank:Int,name:String){
        this.rank = rank
        this.name = name

    }


}
