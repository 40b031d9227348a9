package ext

/**
 * Text as an Int; null, blank or not a number gives 0.
 */
fun CharSequence?.toSafeInt(): Int = this?.toString()?.trim()?.toIntOrNull() ?: 0

/**
 * Text as an Int; null or not a number gives [default].
 */
fun String?.toIntOrDefault(default: Int): Int = this?.trim()?.toIntOrNull() ?: default
