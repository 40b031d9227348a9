package bus

/**
 * 数据已变化、需要刷新的事件（EventBus）；refresh 为 true 时订阅者重新加载。
 */
class RefreshEvent(val refresh: Boolean)
