package constants

/** Counts that list and card code compares with. */
object NumberConstants {
    /** No item. */
    const val COUNT_NONE = 0

    /** Exactly one item. */
    const val COUNT_SINGLE = 1

    /** The size taken for a list that is not there. */
    const val EMPTY_COUNT = 0

    /** Cards needed at least for a merge. */
    const val MIN_MERGE_COUNT = 2
}
