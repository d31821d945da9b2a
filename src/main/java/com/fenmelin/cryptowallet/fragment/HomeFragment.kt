/*
 * Shows the wallet's native-coin balance and its USD value, lists tokens read from a bundled JSON
 * asset chosen by the selected chain, and pairs with a WalletConnect peer from a scanned QR code.
 * preset() reads the network, chain and key material from TinyDB, builds the Web3j client and
 * credentials, wires the listeners, then starts a worker thread that fetches the balance and
 * reloads the tokens; pull-to-refresh repeats the same pair. getETHBalance blocks on the node and,
 * on success, goes on into callGetUSDPriceApi, while view updates are posted back with
 * runOnUiThread. Pairing runs scan, connectWallet, the onSessionRequest dialog, then
 * approveSession or rejectSession, and the socket is closed in onDestroy.
 */
package com.fenmelin.cryptowallet.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixdarex.walletconnect.WCClient
import com.ixdarex.walletconnect.models.WCPeerMeta
import com.ixdarex.walletconnect.models.session.WCSession
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.QRScannerActivity
import com.fenmelin.cryptowallet.activity.TokenDetailsActivity
import com.fenmelin.cryptowallet.adapter.TokenListAdapter
import com.fenmelin.cryptowallet.databinding.FragmentHomeBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import com.fenmelin.cryptowallet.model.LatestUsdPriceOfEth
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.model.TokenListModel
import com.fenmelin.cryptowallet.serverFiles.ResponseListener
import com.fenmelin.cryptowallet.serverFiles.masterAPI
import com.fenmelin.cryptowallet.utils.MethodMaster
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.PermissionResponse
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.PermissionResultCallback
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.UtilLib
import java.io.IOException
import java.math.BigDecimal
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.web3j.crypto.Credentials
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.response.EthGetBalance

class HomeFragment : BaseFragment() {
    private var isLoading: Boolean = false
    private var isDataEmpty: Boolean = false
    private var pageIndex: Int = 1
    /**
     * balanceETH holds the converted native balance set by callWalletBalance on a worker thread;
     * balanceUSD holds that balance multiplied by the fetched price.
     */
    private var balanceETH: String? = null
    private var balanceUSD: String? = null
    /**
     * Both stay empty until preset reads them; network picks the Web3j node and the price API URL,
     * chainNetwork picks the token asset, the currency label and the price action.
     */
    private var network: String = ""
    private var chainNetwork: String = ""
    private var credentials: Credentials? = null
    private var web3: Web3j? = null
    private var tokenList: ArrayList<TokenData>? = null
    private var binding: FragmentHomeBinding? = null
    private var adapterTokenList: TokenListAdapter? = null
    private var wcSession: WCSession? = null
    /**
     * One client serves the fragment's whole life; preset sets its session-request callback and
     * disconnect() closes it.
     */
    private val wcClient = WCClient(OkHttpClient(), GsonBuilder())
    /**
     * This metadata is what the peer sees about the wallet when connect is called.
     */
    private val peerMeta = WCPeerMeta(name = "Crypto Wallet", url = "#")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // preset runs before the view is returned, so listeners and the first load are set up
        // again each time the view is created.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        preset()
        return binding?.root
    }

    private fun preset() {
        showProgress()
        // Calling toString() on a null result yields the text "null", so without a TinyDB these
        // fields hold "null" rather than an empty string.
        network = getTinyDB()?.getString("network").toString()
        chainNetwork = getTinyDB()?.getString("chain_network").toString()
        web3 = MethodMaster.loadWeb3jObject(network)
        Log.d("Network = ",network)

        // The adapter keeps this same list object; getTokenList clears and refills it in place, so
        // the adapter sees every reload.
        tokenList = ArrayList<TokenData>()

        // An empty stored private key selects BIP-39 credentials derived from the stored password
        // and mnemonic; otherwise the stored key is used directly.
        credentials = if (getTinyDB()?.getString("private_key") == "") {
            val ethWalletPassWord: String? = getTinyDB()?.getString("password")
            val mnemonicCode: String? = getTinyDB()?.getString("mnemonic_code")
            WalletUtils.loadBip39Credentials(ethWalletPassWord, mnemonicCode)
        } else {
            val privateKey: String? = getTinyDB()?.getString("private_key")
            Credentials.create(privateKey)
        }


        // Only the peer metadata is passed on; the request id and the peer id are dropped.
        wcClient.onSessionRequest = { _, _, peer ->
            onSessionRequest(peer)
        }

        binding?.let { binding->
            activity?.let { activity ->
                MethodMaster.changeStatusBarColor(
                    activity,
                    ContextCompat.getColor(activity, R.color.color_835AFF),
                    false
                )
                tokenList?.let {
                    adapterTokenList = TokenListAdapter(activity, it)
                    binding.recyclerViewTH.setNestedScrollingEnabled(false)
                    binding.recyclerViewTH.setAdapter(adapterTokenList)
                }
                adapterTokenList?.setOnItemClickListener(object : TokenListAdapter.SetOnItemClick {
                    override fun onItemClick(position: Int) {
                        // The position indexes the same tokenList the adapter shows, and the
                        // tapped item goes to the details screen under "token_model".
                        val tokenModel = tokenList?.get(position)
                        tokenModel?.let {
                            startActivity(TokenDetailsActivity::class.java,
                                Bundle().apply {
                                    putParcelable("token_model",tokenModel)
                                })
                        }
                    }
                })


                binding.qrScanner.setOnClickListener {
                    // The scanner opens only when every listed permission is granted; a partial
                    // grant does nothing.
                    UtilLib.getPermission(
                        activity,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    ).enqueue(object : PermissionResultCallback {
                        override fun onComplete(permissionResponse: PermissionResponse) {
                            if (permissionResponse.isAllGranted()) {
                                openQRCodeScannerActivity()
                            }
                        }
                    })
                }

                // Both loads run off the UI thread because getETHBalance blocks until the node
                // answers.
                binding.swipeRefreshLayout.setOnRefreshListener {
                    Thread {
                        callWalletBalance()
                        getTokenList(true)
                    }.start()
                }
            }
            // This first load sits outside the activity block, so it still starts when the
            // activity is null, though its view updates then have nowhere to run.
            Thread {
                callWalletBalance()
                getTokenList(true)
            }.start()
        }
    }


    private fun getTokenList(shouldClear: Boolean) {
        // When loadJSONFromAsset returns an empty string Gson gives null, so data?.let adds
        // nothing and the empty message is shown.
        val data = Gson().fromJson(loadJSONFromAsset(), TokenListModel::class.java)
        // This can run on a background thread, so the list the adapter reads is changed, the adapter
        // notified and the views shown or hidden on the UI thread.
        activity?.runOnUiThread {
            tokenList?.clear()
            data?.let { it ->
                it.data?.let {
                    tokenList?.addAll(it)
                }
            }
            adapterTokenList?.notifyDataSetChanged()
            hideShowEmptyMessage()
        }
    }

    private fun openQRCodeScannerActivity() {
        // The scanner is flagged with "is_from_home"; on RESULT_OK the scanned text under "data"
        // goes to connectWallet.
        startActivityForResult(
            QRScannerActivity::class.java,
            Bundle().apply {
                putBoolean("is_from_home",true)
            }
        ) { result, _, data ->
            if (result.resultCode == Activity.RESULT_OK) {
                val uri: String? = data?.getStringExtra("data")
                connectWallet(uri!!)

            }
        }
    }

    private fun loadJSONFromAsset(): String {
        val json: String?
        try {
            val inputStream = activity?.assets?.open(getFileName(chainNetwork))
            // The buffer is sized from available(), which is taken as the asset's full length, and
            // is filled by a single read.
            val size = inputStream?.available()
            val buffer = size?.let { ByteArray(it) }
            inputStream?.read(buffer)
            inputStream?.close()
            json = buffer?.let { String(it, Charsets.UTF_8) }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
        // With no activity the safe calls leave json null and this returns the text "null".
        return json.toString()
    }

    // Token list asset for the selected chain
    private fun getFileName(chainNetwork: String): String {
        // Any value other than "chain_ethereum", including an unset chain, gets the BEP-20 list.
        return if (chainNetwork== "chain_ethereum")
            "ERC_20_Token.json"
        else   "BEP_20_Token.json"

    }

    /**
     * getETHBalance may already have started the USD request before this label is posted; for
     * example a balance of "1.5" on "chain_binance" shows "1.5 BNB", and any other chain leaves
     * the label unchanged.
     */
    private fun callWalletBalance() {
        balanceETH = getETHBalance()
        activity?.runOnUiThread{
            if(chainNetwork== "chain_ethereum") {
                binding?.myBalanceEth?.text = String.format("%s %s", balanceETH, "IST")
            }
            else if (chainNetwork== "chain_binance"){
                binding?.myBalanceEth?.text = String.format("%s %s", balanceETH, "BNB")

            }
        }


    }

    /**
     * This runs on the balance worker thread, so only the refresh spinner is posted to the UI
     * thread.
     */
    private fun callGetUSDPriceApi(balanceETH: String) {
        binding?.let { binding ->
            activity?.let { activity ->
                activity.runOnUiThread {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                val params: HashMap<String, String> = HashMap()
                params["module"] = "stats"
                // A chain that is neither value sends the request with no action parameter.
                if(chainNetwork== "chain_ethereum")
                    params["action"] = "ethprice"
                else if(chainNetwork== "chain_binance")
                    params["action"] = "bnbprice"

                masterAPI(activity,
                    MethodMaster.getNetworkBasedApiUrl(network),params,null,
                    null,
                    object : ResponseListener {
                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            hideProgress()
                            binding.swipeRefreshLayout.isRefreshing = false
                            val ethUSDPrice = Gson().fromJson(
                                jsonRoot.toString(),
                                LatestUsdPriceOfEth::class.java
                            )
                            // The multiplication is exact in BigDecimal; for example "0.5" times
                            // "2000.10" gives "1000.050", which the float format then shows as "$
                            // 1000.05".
                            balanceUSD = BigDecimal(balanceETH)
                                .multiply(
                                    BigDecimal(ethUSDPrice?.result?.ethusd)

                                ).toString()
                            Log.d("Wallet Balance USD =", balanceUSD!!)
                            binding.myBalanceUsd.text =
                                String.format("%s %.2f", "$", balanceUSD?.toFloat())
                        }

                        // On failure only the spinners stop, so the USD label keeps its previous
                        // text.
                        override fun onFailure(message: String) {
                            hideProgress()
                            binding.swipeRefreshLayout.isRefreshing = false
                        }

                    })
            }
        }
    }


    /**
     * Blocks on get() until the node replies. On any exception it hides the progress, returns
     * "0.0" and skips the USD request, since callGetUSDPriceApi is only reached after a successful
     * fetch.
     */
    private fun getETHBalance(): String {
        return try {
            val ethGetBalance: EthGetBalance = web3!!.ethGetBalance(
                getTinyDB()?.getString("wallet_address"),
                DefaultBlockParameterName.LATEST
            ).sendAsync().get()
            Log.d("Wallet Balance ETH =", ethGetBalance.balance.toString())
            hideProgress()
            // The node returns the balance in wei; the converted value is both shown and priced.
            val ethBalance = MethodMaster.tokenValueFromWei(ethGetBalance.balance.toString()
                )
            callGetUSDPriceApi(ethBalance)
            ethBalance
        } catch (exception: Exception) {
            exception.printStackTrace()
            hideProgress()
            "0.0"
        }
    }

    private fun hideShowEmptyMessage() {
        binding?.let {
            // A null or empty list hides the recycler and shows the no-transaction layout instead.
            if (tokenList != null && !tokenList!!.isEmpty()) {
                MethodMaster.show(it.recyclerViewTH)
                MethodMaster.hide(it.noTransactionLayout)
            } else {
                MethodMaster.hide(it.recyclerViewTH)
                MethodMaster.show(it.noTransactionLayout)
            }
        }
    }


    private fun connectWallet(uri: String) {
        // The old connection is closed before the new URI is parsed, so even a rejected scan drops
        // it.
        disconnect()

        // A URI that does not parse as a WalletConnect session is refused with a message instead
        // of connecting.
        val session = WCSession.from(uri) ?: run {
            MethodMaster.showToast(activity, "Not a WalletConnect code")
            return
        }
        wcSession = session

        wcClient.connect(session, peerMeta)
    }

    private fun onSessionRequest(meta: WCPeerMeta) {
        activity?.runOnUiThread {
            // The callback can arrive off the UI thread, so the dialog is built on it; it shows
            // the peer's name as the title and its description and URL as the message.
            AlertDialog.Builder(activity)
                .setTitle(meta.name)
                .setMessage(meta.description + "\n" + meta.url)

                .setPositiveButton("Approve") { _, _ -> approveSession() }
                .setNegativeButton("Reject") { _, _ -> rejectSession() }
                .show()
        }
    }

    private fun approveSession() {
       val address  = getTinyDB()?.getString("wallet_address")
        // The chain id sent to the peer is the selected network's, asked from its node off the UI
        // thread; if the node cannot answer, the session is rejected rather than given a wrong chain.
        Thread {
            val chainId = try {
                // send() blocks until the node replies, which is why this call sits inside its own
                // thread.
                web3!!.ethChainId().send().chainId.toInt()
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
            // The stored "wallet_address" is the only account offered to the peer.
            if (chainId != null) wcClient.approveSession(listOf(address!!), chainId) else rejectSession()
        }.start()
    }

    private fun rejectSession() {
        // The peer is told of the rejection before the socket is closed.
        wcClient.rejectSession()
        wcClient.disconnect()
    }

    private fun disconnect() {
        // With a session present the client's killSession is called; without one only disconnect
        // is called.
        if (wcClient.session != null) {
            wcClient.killSession()
        } else {
            wcClient.disconnect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The client's socket must not outlive the fragment.
        disconnect()
    }



    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = HomeFragment().apply {
            // The caller's bundle is copied into a new arguments bundle, so later additions to or
            // removals from the caller's bundle do not reach the fragment.
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }


}
