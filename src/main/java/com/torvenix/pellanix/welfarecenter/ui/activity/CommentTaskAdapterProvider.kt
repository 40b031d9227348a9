/*
 * A stateless singleton function that builds a new CommentTaskAdapter on every call.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import com.torvenix.pellanix.welfarecenter.ui.rvadapter.CommentTaskAdapter

internal object CommentTaskAdapterProvider : () -> CommentTaskAdapter {
    override fun invoke(): CommentTaskAdapter = CommentTaskAdapter()
}
