package util.closing

public inline fun createAutoCloseable(crossinline closeAction: () -> Unit): AutoCloseable {
    return object : AutoCloseable {
        override fun close() = closeAction()
    }
}

public fun noOp() {}

@PublishedApi
internal fun AutoCloseable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}

/**
 * Runs the given [block] on this resource and closes it afterwards, whether [block] failed or not.
 * An error from [block] is re-thrown, with any error from closing added to it as suppressed.
 */
public inline fun <T : AutoCloseable?, R> T.use(block: (T) -> R): R {
    var exception: Throwable? = null
    try {
        return block(this)
    } catch (e: Throwable) {
        exception = e
        throw e
    } finally {
        closeFinally(exception)
    }
}
