package events

/**
 * 账号交易发生变化（购买成功等）的事件（EventBus）
 */
class TransactionChangedEvent
