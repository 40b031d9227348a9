package constants

/**
 * Page indexes of the home tab's pager (recommend, boutique MOD, collection), as HomeScrollEvent
 * carries them when a page is asked to scroll back to its top.
 */
object HomeTabIndex {
    const val RECOMMEND = 0
    const val BOUTIQUE = 1
    const val COLLECTION = 2
}
