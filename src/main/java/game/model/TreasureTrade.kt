/*
 * Holds the data of one treasure-map trade: detail, note, price and count, plus a status given at
 * construction that is meant to be STATUS_ACTIVE (on sale) or STATUS_CLOSED, though any Int is
 * accepted.
 */
package game.model

import com.melvoto.mvp.bean.TreasureDetailBean

class TreasureTrade {
    companion object{
        /**
         * 售卖中
         */
        const val STATUS_ACTIVE = 1

        /**
         * 已关闭
         */
        const val STATUS_CLOSED = 2
    }

    /** 藏宝图详情 */
    var detail: TreasureDetailBean? = null
    /** 藏宝图备注 */
    var note = ""
    /** 售卖价格 */
    var price = 0
    var count = 0

    /** 当前藏宝图贸易的状态 */
    var status: Int

    constructor(status: Int) {
        this.status = status
    }

}
