package listeners

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Retries a failed load; a pull to refresh retries too. */
interface RetryListener : SwipeRefreshLayout.OnRefreshListener {
    fun onRetry()

    override fun onRefresh() = onRetry()
}
