package rg

/**
 * The load states of a paged list page: first-page loading, empty and error views, and the
 * end or failure of a further page. Callback is taken by activities, LoadView by fragments.
 */
class PageLoadState {

    interface Callback {
        fun showLoadingView()
        fun showNoDataView()
        fun showErrorView(s: String?)
        fun loadMoreEnd()
        fun loadMoreFail()
    }

    interface LoadView {
        fun showLoadingView()
        fun showNoDataView()
        fun showErrorView(message: String?)
        fun loadMoreEnd()
        fun loadMoreFail()
    }
}
