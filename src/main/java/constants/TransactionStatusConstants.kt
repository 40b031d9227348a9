package constants

/**
 * 账号交易的状态值
 */
object TransactionStatusConstants {
    /** 仲裁状态：仲裁中（倒计时暂停） */
    const val ARBITRATE_STATUS_9 = 9
}
