/*
 * Shows one token's balance, its USD value and a paged transaction history for the stored wallet
 * address, and opens a detail dialog for any tapped transaction. onCreate reads the token from the
 * intent, then preset loads the network settings and a Web3j client, wires the views and starts a
 * background balance lookup followed by the first history page on the UI thread. The balance path
 * queries either the native coin or the token contract's balanceOf, depending on whether the token
 * has a contract address, then asks an API for a USD price and multiplies. History paging state
 * (pageIndex, isLoading, isDataEmpty) is shared by the scroll listener, the refresh handler and
 * the API callbacks.
 */
package com.fenmelin.cryptowallet.activity

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.adapter.TransactionHistoryAdapter
import com.fenmelin.cryptowallet.databinding.ActivityTokenDetailsBinding
import com.fenmelin.cryptowallet.model.LatestUsdPriceOfEth
import com.fenmelin.cryptowallet.model.ResultTH
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.model.TransactionHistoryModel
import com.fenmelin.cryptowallet.model.UsdPriceOfCustomToken
import com.fenmelin.cryptowallet.serverFiles.ResponseListener
import com.fenmelin.cryptowallet.serverFiles.masterAPI
import com.fenmelin.cryptowallet.utils.MethodMaster.changeStatusBarColor
import com.fenmelin.cryptowallet.utils.MethodMaster.copyToClipboard
import com.fenmelin.cryptowallet.utils.MethodMaster.getCoinUnit
import com.fenmelin.cryptowallet.utils.MethodMaster.getDateTime
import com.fenmelin.cryptowallet.utils.MethodMaster.getExplorerUrl
import com.fenmelin.cryptowallet.utils.MethodMaster.getFullUsdPriceApi
import com.fenmelin.cryptowallet.utils.MethodMaster.getNetworkBasedApiUrl
import com.fenmelin.cryptowallet.utils.MethodMaster.hide
import com.fenmelin.cryptowallet.utils.MethodMaster.isMyAddress
import com.fenmelin.cryptowallet.utils.MethodMaster.loadWeb3jObject
import com.fenmelin.cryptowallet.utils.MethodMaster.show
import com.fenmelin.cryptowallet.utils.MethodMaster.tokenValueFromWei
import java.math.BigDecimal
import org.json.JSONObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.utils.Numeric

/**
 * initMetaData must run before preset, because preset and every later query read model for the
 * symbol, contract address and decimals.
 */
class TokenDetailsActivity : BaseActivity() {

    /**
     * Every view access goes through binding?.let, so nothing touches views before onCreate
     * inflates the layout.
     */
    private var binding: ActivityTokenDetailsBinding? = null

    /**
     * Token passed under the "token_model" extra; an empty contract address selects the
     * native-coin balance query and the txlist history action.
     */
    private var model: TokenData? = null
    private var web3j: Web3j? = null
    /**
     * Both strings come from TinyDB; a missing entry becomes the text "null" through toString.
     * chainNetwork is compared with "chain_ethereum" and "chain_binance", while network feeds the
     * Web3j, API and explorer URL lookups.
     */
    private var chainNetwork: String = ""
    private var network: String = ""

    /**
     * Decimal text: tokenBalance comes from tokenValueFromWei, tokenBalanceUSD is the BigDecimal
     * product of balance and price.
     */
    private var tokenBalance: String? = null
    private var tokenBalanceUSD: String? = null

    /**
     * The same list instance is handed to the adapter, so clear and addAll here change what the
     * adapter shows once notifyDataSetChanged is called.
     */
    private var listTransactionHistory: ArrayList<ResultTH>? = null
    private var adapterTransactionHistory: TransactionHistoryAdapter? = null

    /**
     * isLoading blocks overlapping page requests, isDataEmpty marks that a short page ended the
     * history, and pageIndex is the next page to request.
     */
    private var isLoading = false
    private var isDataEmpty = false
    private var pageIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTokenDetailsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Order matters: binding is inflated first and model is read before preset uses either.
        initMetaData()
        preset()
    }

    private fun initMetaData() {
        // If the extra is absent, model stays null and the null-safe calls below leave the header,
        // balances and contract filter unset.
        intent.extras?.let {
            if (it.containsKey("token_model")) {
                model = it.getParcelable("token_model")
            }
        }
    }

    private fun preset() {
        // The progress indicator stays up until a balance or history callback calls hideProgress.
        showProgress()

        network = getTinyDB()?.getString("network").toString()
        chainNetwork = getTinyDB()?.getString("chain_network").toString()

        web3j = loadWeb3jObject(network)

        // The list is created before the adapter so the adapter holds this exact instance.
        listTransactionHistory = ArrayList()

        binding?.let {
            activity?.let { act ->
                act.changeStatusBarColor(ContextCompat.getColor(act, R.color.color_835AFF))
                it.back.setOnClickListener { onBackPressed() }
                it.tokenHeaderName.text = model?.token_symbol

                listTransactionHistory?.let { list ->
                    adapterTransactionHistory = TransactionHistoryAdapter(act, list)
                }
                it.recyclerViewTH.apply {
                    isNestedScrollingEnabled = false
                    adapter = adapterTransactionHistory
                }

                // Loads the next page once the scroll view reaches its bottom
                it.nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
                    // The last child is the scroll content; diff is the distance from the viewport
                    // bottom to the content bottom. With a child bottom of 2400, height 1800 and
                    // scrollY 600, diff is 0.
                    val view = it.nestedScrollView.getChildAt(it.nestedScrollView.childCount - 1)
                    val diff = view.bottom - (it.nestedScrollView.height + it.nestedScrollView.scrollY)
                    // pageIndex stays at 1 until a response brings a full page of 10 items.
                    // Scroll paging is off until then, after a refresh resets it, while a page
                    // loads and once a page comes back short.
                    if (diff == 0 && pageIndex != 1 && !isLoading && !isDataEmpty) {
                        // Set here as well as in callGetTransactionHistory so further scroll
                        // events fired before the request starts cannot queue a second page.
                        isLoading = true
                        callGetTransactionHistory(false)
                    }
                }

                // Tapping a row opens the detail dialog for that ResultTH.
                adapterTransactionHistory?.setOnTransactionClickListener(object :
                    TransactionHistoryAdapter.SetOnTransactionClick {
                    override fun onTransactionClick(position: Int, model: ResultTH) {
                        showTransactionFullDetails(position, model)
                    }
                })

                it.send.setOnClickListener {
                    val bundle = Bundle()
                    // The send screen receives the same token under the same "token_model" key.
                    bundle.putParcelable("token_model", model)
                    startActivity(SendCoinActivity::class.java, bundle)

                }

                it.receive.setOnClickListener {
                    startActivity(ReceiveCoinActivity::class.java)
                }

                it.swipeRefreshLayout.setOnRefreshListener {
                    // The balance lookup blocks on the network, so it runs on its own thread while
                    // the history reloads from page 1.
                    Thread { getWalletBalance() }.start()
                    callGetTransactionHistory(true)
                }
            }
            // Both balance lookups wait on a network reply. They run off the main thread, and
            // their results reach the views through runOnUiThread or the API listeners. The
            // history request changes views, so it starts on the UI thread.
            Thread {
                getWalletBalance()
                runOnUiThread { callGetTransactionHistory(true) }
            }.start()
        }
    }

    private fun getWalletBalance() {
        // A null contract address skips the lookup and leaves tokenBalance null.
        tokenBalance = model?.token_contract_address?.let { getTokenBalance(contractAddress = it) }
        // Views may only be changed on the UI thread, and this method runs on a background thread.
        activity?.runOnUiThread {
            binding?.let {
                // uppercase covers the whole string, so "1.5 eth" is shown as "1.5 ETH".
                it.myBalanceEth.text = String.format("%s %s", tokenBalance, model?.token_symbol).uppercase()
            }
        }
    }

    private fun getTokenBalance(contractAddress: String): String {
        // An empty contract address means the token is the chain's native coin rather than a
        // contract token.
        return if (contractAddress.isEmpty()) {
            getETHBnbBalance()
        } else {
            getCustomTokenBalance(contractAddress)
        }
    }

    private fun getETHBnbBalance(): String {
        try {

            // sendAsync().get() blocks the calling thread until the node replies, which is why
            // every caller runs this off the main thread.
            val ethGetBalance =
                web3j!!.ethGetBalance(
                    getTinyDB()?.getString("wallet_address"),
                    DefaultBlockParameterName.LATEST
                )
                    .sendAsync()
                    .get()
            Log.d("Wallet Balance :: ${model?.token_name} =", "${ethGetBalance.balance}")
            hideProgress()

            // The converted value is both returned for the balance label and passed on for the USD
            // lookup.
            val tokenValue = tokenValueFromWei("${ethGetBalance.balance}", model?.token_decimal)

            //Get ETH to USD Price
            callGetUSDPriceApi(tokenValue)
            return tokenValue

        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a null web3j, returns "0.0" and skips the USD request.
            return "0.0"
        }
    }

    /**
     * Multiplies the native balance by the coin's USD price from the network's stats endpoint; a
     * chain other than the two named sends no action.
     */
    private fun callGetUSDPriceApi(balanceETH: String) {
        binding?.let {
            activity?.let { act ->
                val mMap = HashMap<String, String>()
                mMap["module"] = "stats"
                if (chainNetwork == "chain_ethereum"){
                    mMap["action"] = "ethprice"
                } else if (chainNetwork == "chain_binance"){
                    mMap["action"] = "bnbprice"
                }

                act.masterAPI(
                    getNetworkBasedApiUrl(network), mMap,
                    listener = object : ResponseListener {
                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            val mModel = Gson().fromJson(
                                jsonRoot.toString(),
                                LatestUsdPriceOfEth::class.java
                            )
                            // BigDecimal keeps the product exact: "2.5" times "1800.10" gives
                            // 4500.250.
                            val usdBalance = BigDecimal(balanceETH)
                                .multiply(BigDecimal(mModel?.result?.ethusd))
                            tokenBalanceUSD = usdBalance.toString()

                            Log.d("Wallet Balance USD =", tokenBalanceUSD!!)

                            // The product is rounded only for display, so 4500.250 shows as "$
                            // 4500.25".
                            it.myBalanceUsd.text = String.format("%s %.2f", "$", tokenBalanceUSD?.toFloat())
                        }

                        // On failure the USD label keeps its previous text; only the indicators
                        // are cleared.
                        override fun onFailure(message: String) {
                            hideProgress()
                            it.swipeRefreshLayout.isRefreshing = false
                        }
                    }
                )
            }
        }
    }

    private fun getCustomTokenBalance(contractAddress: String): String {
        var tokenValue: String
        try {

            // Builds a balanceOf(address) call returning a uint256 for the stored wallet address.
            val function = org.web3j.abi.datatypes.Function(
                "balanceOf",
                listOf(
                    org.web3j.abi.datatypes.Address(
                        getTinyDB()?.getString("wallet_address")
                    )
                ),
                listOf<TypeReference<*>>(object : TypeReference<Uint256>() {})
            )

            val encoded: String = FunctionEncoder.encode(function)
            // A read-only eth_call against the latest block; send() blocks like the native query
            // above.
            val ethCall = web3j?.ethCall(
                Transaction.createEthCallTransaction(
                    getTinyDB()?.getString("wallet_address"), contractAddress, encoded
                ), DefaultBlockParameterName.LATEST
            )?.send()

            // The call returns the uint256 as hex, for example "0x64" becomes 100 before decimals
            // are applied.
            val balanceWei = Numeric.toBigInt(ethCall?.value)

            tokenValue = tokenValueFromWei(balanceWei.toString(), model?.token_decimal)
            Log.d("Wallet Balance Custom Token :: ${model?.token_name} =", tokenValue)

        } catch (e: Exception) {
            e.printStackTrace()
            // Unlike the native path, a failure here still goes on to the USD lookup with "0.0".
            tokenValue = "0.0"
        }
        // Runs on the background thread; the price request's listener updates the views itself.
        getCustomTokenUsdBalance(tokenValue)
        return tokenValue
    }

    private fun getCustomTokenUsdBalance(customTokenBalance: String) {
        binding?.let { binding ->
            model?.dexscreener_pair_id?.let {
                val url = getFullUsdPriceApi(chainNetwork, it) ?: return@let
                activity?.let {
                    it.masterAPI(url, listener = object : ResponseListener {
                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            // For contract tokens the progress and refresh indicators are cleared
                            // here rather than after the balance query.
                            hideProgress()
                            binding.swipeRefreshLayout.isRefreshing = false
                            val mModel = Gson().fromJson(
                                jsonRoot.toString(),
                                UsdPriceOfCustomToken::class.java
                            )
                            val usdBalance = BigDecimal(customTokenBalance)
                                .multiply(BigDecimal(mModel?.pair?.priceUsd))
                            tokenBalanceUSD = usdBalance.toString()

                            Log.d("Wallet Balance custom token USD =", tokenBalanceUSD!!)

                            binding.myBalanceUsd.text =
                                String.format("%s %.2f", "$", tokenBalanceUSD?.toFloat())
                        }

                        override fun onFailure(message: String) {
                            hideProgress()
                            binding.swipeRefreshLayout.isRefreshing = false
                        }
                    })
                }
            }
        }
    }

    /**
    Loads a page of the wallet's transaction history; clears the list first when shouldClear is set. */
    private fun callGetTransactionHistory(shouldClear: Boolean) {
        // Without a binding nothing is requested and isLoading stays as it was.
        binding?.let { binding ->
            if (shouldClear) {
                // The list is cleared at once, while the flag reset and redraw are posted because
                // this can run off the UI thread.
                listTransactionHistory?.clear()
                runOnUiThread {
                    isDataEmpty = false
                    adapterTransactionHistory?.notifyDataSetChanged()
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                // A refresh always asks for page 1, which also turns scroll paging off until a
                // full page returns.
                pageIndex = 1
            } else {
                // The bottom loader is shown only for later pages; refreshes use the swipe
                // indicator.
                binding.relativeBottomLoading.show()
            }
            binding.noTransactionLayout.hide()
            isLoading = true
            val mMap = HashMap<String, String>()
            mMap["module"] = "account"
            mMap["sort"] = "desc"
            mMap["page"] = "$pageIndex"
            // The page size of 10 must match the size check in onResponse that decides whether
            // more pages exist.
            mMap["offset"] = "10"
            // If no wallet address is stored, the request goes out without an address parameter.
            getTinyDB()?.getString("wallet_address")?.let {
                mMap["address"] = it
            }

            // Native coins list normal transactions; any other value requests token transfers,
            // filtered by contract when it is non-null.
            if (model?.token_contract_address == "") {
                mMap["action"] = "txlist"
            } else {
                mMap["action"] = "tokentx"
                model?.token_contract_address?.let { mMap["contractaddress"] = it }
            }

            if (chainNetwork == "chain_ethereum") {
            } else if (chainNetwork == "chain_binance") {
            }

            // Both callbacks change views directly and reset isLoading so the next page can be
            // requested.
            masterAPI(
                getNetworkBasedApiUrl(network), mMap,
                listener = object : ResponseListener {
                    override fun onResponse(jsonRoot: JSONObject, message: String) {
                        hideProgress()
                        isLoading = false
                        binding.swipeRefreshLayout.isRefreshing = false
                        binding.relativeBottomLoading.hide()

                        val mModel = Gson().fromJson(
                            jsonRoot.toString(),
                            TransactionHistoryModel::class.java
                        )

                        // After a refresh the list was cleared first, so it now holds only page 1;
                        // later pages are appended.
                        listTransactionHistory?.addAll(mModel.result)

                        // This checks the size of this page. With offset 10, a full page moves
                        // pageIndex on (from 1 to 2 turns scroll paging on). A page of 7 sets
                        // isDataEmpty and leaves pageIndex where it is.
                        if (mModel.result.size >= 10) pageIndex += 1 else isDataEmpty = true

                        adapterTransactionHistory?.notifyDataSetChanged()
                        hideShowEmptyMessage()

                        // Only a refresh jumps back to the top; appended pages keep the scroll
                        // position.
                        if (shouldClear) {
                            binding.recyclerViewTH.scrollToPosition(0)
                        }
                    }

                    // pageIndex and isDataEmpty are left unchanged, so scrolling to the bottom
                    // again retries the same page.
                    override fun onFailure(message: String) {
                        hideProgress()
                        isLoading = false
                        binding.relativeBottomLoading.hide()
                        binding.swipeRefreshLayout.isRefreshing = false
                        hideShowEmptyMessage()
                    }
                }
            )
        }
    }

    /**
     * Builds a full-width dialog describing one transaction; the status line fills in later from a
     * separate request.
     */
    private fun showTransactionFullDetails(position: Int, model: ResultTH) {
        activity?.let { activity ->
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(R.layout.dialog_transaction_details)

            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_dialog_wallet)
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val mButtonClose = dialog.findViewById<ImageButton>(R.id.ibClose)
            val tvReceiveSent = dialog.findViewById<TextView>(R.id.tvReceiveSent)
            val tvStatus = dialog.findViewById<TextView>(R.id.tvStatus)
            val tvDate = dialog.findViewById<TextView>(R.id.tvDate)
            val tvFromAddress = dialog.findViewById<TextView>(R.id.fromAddress)
            val tvToAddress = dialog.findViewById<TextView>(R.id.toAddress)
            val tvNonce = dialog.findViewById<TextView>(R.id.tvNonce)
            val tvAmount = dialog.findViewById<TextView>(R.id.tvAmount)
            val viewOnEtherScan = dialog.findViewById<TextView>(R.id.viewOnEtherScan)

            // The label depends only on whether the recipient is this wallet: an incoming transfer
            // reads "Received", anything else "Sent".
            if (isMyAddress(model.to, activity)) {
                tvReceiveSent.text = String.format("%s %s", "Received",
                    getCoinUnit(activity, model.tokenSymbol)
                )
            } else {
                tvReceiveSent.text = String.format("%s %s", "Sent",
                    getCoinUnit(activity, model.tokenSymbol)
                )
            }

            // Any chain other than "chain_ethereum" gets the Bscscan label.
            if (chainNetwork == "chain_ethereum") {
                viewOnEtherScan.text = getString(R.string.view_on_etherscan)
            } else {
                viewOnEtherScan.text = getString(R.string.view_on_Bscscan)
            }

            // Runs asynchronously, so the dialog may show before the status text arrives.
            getTransactionStatus(activity, tvStatus, model.hash)

            tvDate.text = getDateTime(model.timeStamp)
            tvFromAddress.text = model.from
            tvToAddress.text = model.to
            tvNonce.text = model.nonce
            // The amount uses the transaction's own decimals and symbol, not the screen's token
            // model.
            tvAmount.text = String.format(
                "%s %s",
                tokenValueFromWei(model.value, model.tokenDecimal),
                getCoinUnit(activity, model.tokenSymbol)
            )

            // Tapping either address copies its trimmed text.
            tvFromAddress.setOnClickListener {
                copyToClipboard(activity, tvFromAddress.text.toString().trim())
            }

            tvToAddress.setOnClickListener {
                copyToClipboard(activity, tvToAddress.text.toString().trim())
            }

            // Opens the block explorer page for this transaction's hash in a browser.
            viewOnEtherScan?.setOnClickListener {
                openEtherScanPage(model.hash)
            }

            mButtonClose.setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    /**
     * Maps the receipt status string: "1" is shown as confirmed, "0" as failed and any other value
     * as pending.
     */
    private fun getTransactionStatus(activity: FragmentActivity, tvStatus: TextView, hash: String) {
        val mMap = HashMap<String, String>()
        mMap["module"] = "transaction"
        mMap["action"] = "gettxreceiptstatus"
        mMap["txhash"] = hash

        activity.masterAPI(getNetworkBasedApiUrl(network), mMap,
            listener = object : ResponseListener {
                override fun onResponse(jsonRoot: JSONObject, message: String) {

                    val status = jsonRoot.getJSONObject("result").getString("status")
                    if (status == "1") { // Confirmed
                        tvStatus.text = getString(R.string.confirmed)
                        tvStatus.setTextColor(activity.resources.getColor(R.color.color_4cd964, null))

                    } else if (status == "0") { // Failed
                        tvStatus.text = getString(R.string.failed)
                        tvStatus.setTextColor(activity.resources.getColor(R.color.colorRed, null))

                    } else { // Pending
                        tvStatus.text = getString(R.string.pending)
                        tvStatus.setTextColor(activity.resources.getColor(R.color.color_CDDC39, null))
                    }
                }

                // On failure the status view keeps whatever text the layout gives it.
                override fun onFailure(message: String) {
                }
            }
        )
    }

    /**
     * The explorer URL is built from the current network and the transaction hash.
     */
    private fun openEtherScanPage(hash: String) {
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(getExplorerUrl(network, hash)))
        startActivity(browserIntent)
    }

    /**
     * A null or empty list hides the list and shows the empty-state layout; otherwise the reverse.
     */
    private fun hideShowEmptyMessage() {
        binding?.let { binding ->
            listTransactionHistory?.takeIf { it.isNotEmpty() }?.let {
                binding.recyclerViewTH.show()
                binding.noTransactionLayout.hide()
            } ?: run {
                binding.recyclerViewTH.hide()
                binding.noTransactionLayout.show()
            }
        }
    }
}
