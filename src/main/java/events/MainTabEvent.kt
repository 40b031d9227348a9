package events

/**
 * Asks the main screen to show one of its tabs, posted on EventBus (an H5 page's intentMainTab,
 * the speed-up card); [name] names the tab.
 */
class MainTabEvent(val name: String?)
