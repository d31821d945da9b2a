/*
 * Shows a paged list of coin market data fetched ten items at a time, with pull-to-refresh and a
 * further page loaded when the list is scrolled to its end. callCoinListApi is the single fetch
 * path. A refresh clears the list and resets pageIndex to 1, while an append shows a bottom
 * loader. Both paths parse the JSON array with Gson, add the items and then update the empty-state
 * view. pageIndex, isLoading and isDataEmpty are shared between the scroll listener and the
 * response callbacks, which decide whether another page may be requested. Tapping a coin opens the
 * details screen with the coin's id.
 */
package com.fenmelin.cryptowallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.CoinDetailsActivity
import com.fenmelin.cryptowallet.adapter.CoinListAdapter
import com.fenmelin.cryptowallet.databinding.FragmentSearchBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import com.fenmelin.cryptowallet.model.CoinListModel
import com.fenmelin.cryptowallet.model.CoinListModelItem
import com.fenmelin.cryptowallet.serverFiles.ResponseJsonArrayListener
import com.fenmelin.cryptowallet.serverFiles.getDataFromApi
import com.fenmelin.cryptowallet.utils.MethodMaster.changeStatusBarColor
import com.fenmelin.cryptowallet.utils.MethodMaster.hide
import com.fenmelin.cryptowallet.utils.MethodMaster.show
import kotlin.jvm.JvmStatic
import org.json.JSONArray

class SearchFragment : BaseFragment() {
    /**
     * Set by the scroll listener before an append request and cleared in both callbacks, so
     * repeated scroll events while a page is loading start no second request.
     */
    internal var isLoading = false
    internal var binding: FragmentSearchBinding? = null

    /**
     * Backing list handed to CoinListAdapter; the fetch callbacks clear it and add to it in place,
     * then notify the adapter.
     */
    internal var coinList: ArrayList<CoinListModelItem>? = null

    internal var coinListAdapter: CoinListAdapter? = null
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a response of at
     * least ten items. The scroll listener does not append while it is 1, because page 1 has not
     * been loaded in full yet.
     */
    internal var pageIndex = 1
    /**
     * Set when a response has fewer than ten items, which stops further appends until a refresh
     * clears it.
     */
    internal var isDataEmpty = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSearchBinding.inflate(inflater, container, false)
        preset()

        return binding?.root
    }

    private fun preset() {
        coinList = ArrayList()

        binding?.let { binding ->

            activity?.let { activity ->

                activity.changeStatusBarColor(ContextCompat.getColor(activity, R.color.color_835AFF))


                coinList?.let { coinList ->
                    coinListAdapter =
                        CoinListAdapter(activity, coinList)
                }
                binding.recCoinList.adapter = coinListAdapter

                binding.recCoinList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                    // canScrollVertically(1) turns false at the bottom of the list; after a full
                    // first page pageIndex is 2, so reaching the end requests page 2.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                        // load the next page once the list can no longer scroll down
                        if (!recyclerView.canScrollVertically(1) && !isDataEmpty && !isLoading && pageIndex!=1) {

                            isLoading = true

                            callCoinListApi(false)
                        }
                    }

                })

                coinListAdapter?.setOnItemClickListener(object : CoinListAdapter.SetOnItemClick {
                    override fun onItemClick(model: CoinListModelItem, position: Int) {
                        val bundle = Bundle()
                        bundle.putString("coin_id", model.id)
                        startActivity(CoinDetailsActivity::class.java, bundle)
                    }

                })

                // A pull refresh clears the list and reloads from page 1.
                binding.swipeRefreshLayout.setOnRefreshListener {
                    callCoinListApi(true)
                }
            }
        }

        // The first load runs as a refresh, so it resets the state, shows the refresh spinner and
        // fetches page 1.
        callCoinListApi(true)

    }

    private fun callCoinListApi(isClearRequire: Boolean) {
        binding?.let { binding ->

            if (isClearRequire) {
                // runOnUiThread runs this block at once when already on the main thread and queues
                // it otherwise, while pageIndex is set to 1 directly before the request URL is
                // built.
                activity?.runOnUiThread {
                    coinList?.clear()
                    isDataEmpty=false
                    coinListAdapter?.notifyDataSetChanged()

                    binding.swipeRefreshLayout.isRefreshing=true
                }

                pageIndex=1
            }
            else
                show(binding.relativeBottomLoading)

            activity?.let { activity ->

                getDataFromApi(
                        activity, getFullCoinListApiUrl(pageIndex),
                        object : ResponseJsonArrayListener {


                            override fun onResponse(jsonRoot: JSONArray, message: String) {

                                hide(binding.relativeBottomLoading)
                                isLoading = false
                                binding.swipeRefreshLayout.isRefreshing=false

                                if (isClearRequire) {
                                    // After a refresh the empty layout is shown first, and
                                    // hideShowEmptyMessage below then sets it from the list
                                    // contents; for an append it is hidden.
                                    show(binding.noCoinListLayout)

                                } else
                                    hide(binding.noCoinListLayout)

                                // The top-level JSON array maps to CoinListModel, which is
                                // iterated below as a sequence of CoinListModelItem.
                                val coinListModel =
                                        Gson().fromJson(jsonRoot.toString(), CoinListModel::class.java)

                                // Counts only this response, not the whole list: ten items move
                                // pageIndex from 1 to 2, for example, while seven items set
                                // isDataEmpty.
                                var pageCount = 0
                                for (model in coinListModel) {
                                    coinList?.add(model)
                                    pageCount++
                                }

                                // a full page means more data may follow
                                if (pageCount >= 10) {
                                    pageIndex++
                                } else {
                                    isDataEmpty=true
                                }

                                coinListAdapter?.notifyDataSetChanged()

                                hideShowEmptyMessage()
                                hideProgress()

                                // Only a refresh scrolls back to the top; appended pages keep the
                                // current scroll position.
                                if (isClearRequire) {
                                    this@SearchFragment.binding?.recCoinList?.scrollToPosition(0)

                                }

                            }

                            // On failure the list and pageIndex stay as they were, so the next
                            // scroll to the end asks for the same page again.
                            override fun onFailure(message: String) {

                                hideProgress()
                                hide(binding.relativeBottomLoading)
                                isLoading = false
                                binding.swipeRefreshLayout.isRefreshing=false

                                hideShowEmptyMessage()

                            }
                        })
            }
        }

    }

    /**
     * Builds the markets request for one page with prices in USD and ten items per page; that ten
     * must match the full-page check in onResponse.
     */
    private fun getFullCoinListApiUrl(currentPageIndex: Int): String {
        return "https://api.coingecko.com/api/v3/coins/markets?vs_currency=USD&per_page=10&page=" + currentPageIndex
    }

    /**
     * Chooses between the list and the empty layout from the current list contents; a null list
     * counts as empty.
     */
    internal fun hideShowEmptyMessage() {
        this.binding?.let { binding ->

            if (coinList?.isNotEmpty() == true) {

                show(binding.recCoinList)
                hide(binding.noCoinListLayout)

            } else {

                hide(binding.recCoinList)
                show(binding.noCoinListLayout)
            }
        }
    }


    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            SearchFragment().apply {
                // The arguments are a copy of the given bundle; onCreate reads no keys from them.
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
    }
}
