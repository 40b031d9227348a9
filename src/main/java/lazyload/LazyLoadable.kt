package lazyload

/**
 * A page that defers its first load until it is first shown (HomeNewTourFragment answers true).
 */
interface LazyLoadable {
    fun isLazyLoadEnabled(): Boolean
}
