package contract

/** What a screen shows while its list loads: the loading, empty and error pages and the load-more end states. */
interface LoadStateContract {

    interface View {
        fun showLoadingView()

        fun showNoDataView()

        fun showErrorView(errorMsg: String?)

        fun loadMoreEnd()

        fun loadMoreFail()
    }
}
