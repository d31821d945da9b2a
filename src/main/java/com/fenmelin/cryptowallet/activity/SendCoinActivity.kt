/*
 * Lets the user send either the chain's native coin or a contract token to an address, and shows
 * the current balance with its USD value. On start, preset reads the network, chain and key
 * material from tinyDB, builds the Web3j client and Credentials, wires the buttons and starts a
 * background thread that loads the balance. Whether token_contract_address of the token_model
 * extra is empty decides between the native and the contract path, for the balance and for sending
 * alike. A send runs on its own thread: it fetches the nonce, gas price and chain id from the
 * node, signs locally, broadcasts, polls for the receipt, then reloads the balance and updates the
 * UI through runOnUiThread.
 */
package com.fenmelin.cryptowallet.activity

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivitySendCoinBinding
import com.fenmelin.cryptowallet.model.LatestUsdPriceOfEth
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.model.UsdPriceOfCustomToken
import com.fenmelin.cryptowallet.serverFiles.ResponseListener
import com.fenmelin.cryptowallet.serverFiles.masterAPI
import com.fenmelin.cryptowallet.utils.MethodMaster
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Optional
import org.json.JSONObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.Type
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.TransactionEncoder
import org.web3j.crypto.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.core.methods.response.EthGetBalance
import org.web3j.protocol.core.methods.response.TransactionReceipt
import org.web3j.utils.Convert
import org.web3j.utils.Numeric

/**
 * Every balance and send method reads the shared fields that preset fills, so preset must have run
 * before any of them is called.
 */
class SendCoinActivity : BaseActivity() {

    var binding: ActivitySendCoinBinding? = null
    /**
     * The token being sent, read from the launching intent. An empty contract address marks the
     * native coin. A null model runs neither balance branch, because null is not equal to the
     * empty string.
     */
    private var model: TokenData? = null
    private var credentials: Credentials? = null
    private var web3: Web3j? = null
    /**
     * Chooses the price action in callGetUSDPriceApi and the API URL used for custom token prices.
     */
    private var chainNetwork = ""
    /**
     * Picks the base API URL for the native price lookup. It is the same stored value that selects
     * the Web3j node.
     */
    private var network = ""

    /**
     * Used as the gas limit of both kinds of send. It is converted to a BigInteger each time a
     * transaction is built.
     */
    private val gasLimit = 210000
    /**
     * Passed to signMessage, so each signature is bound to this chain id. Each send first asks the
     * selected network's node for it.
     */
    private var chainId: Long = 5871

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated before preset, because preset reaches the views through
        // it.
        binding = ActivitySendCoinBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        Log.d("test1", "started1")

        // This must run before preset, since the title and every balance and send call read model.
        initMetaData()
        preset()
    }

    private fun initMetaData() {
        // When the extra or the key is absent, model stays null.
        intent.extras?.apply {
            if (containsKey("token_model")) {
                model = getParcelable("token_model")
            }
        }
    }

    private fun preset() {
        // When tinyDB is null no client is built and web3 stays null. The later web3!! calls then
        // throw, and the surrounding catch blocks handle it.
        web3 = tinyDB?.getString("network")?.let { MethodMaster.loadWeb3jObject(it) }

        // String templates turn a null lookup into the text "null" rather than leaving the field
        // null.
        network = "${tinyDB?.getString("network")}"
        chainNetwork = "${tinyDB?.getString("chain_network")}"
        // An empty stored private key means the wallet comes from the mnemonic and password
        // through BIP39 derivation. Otherwise the stored key is used directly.
        credentials = if (tinyDB?.getString("private_key") == "") {
            WalletUtils.loadBip39Credentials(
                tinyDB?.getString("password"),
                tinyDB?.getString("mnemonic_code")
            )
        } else {
            Credentials.create(tinyDB?.getString("private_key"))
        }



        binding?.apply {
            // The progress shown here is hidden again by the balance lookup or by its price
            // request.
            showProgress()

            activity?.let { activity ->
                close.setOnClickListener {
                    onBackPressed()
                }

                sendTokenName.text = model?.token_symbol

                // The fields are cleared first. A scan result then fills them from its
                // wallet_address and amount extras, and a missing extra leaves a field empty.
                qrScan.setOnClickListener {
                    etToAddress.setText("")
                    etAmount.setText("")

                    startActivityForResult(QRScannerActivity::class.java) { _, _, data ->
                        etToAddress.setText(data?.getStringExtra("wallet_address"))
                        etAmount.setText(data?.getStringExtra("amount"))
                    }
                }

                send.setOnClickListener {

                    // The send goes ahead only when checkEmpty passes for the address, then for
                    // the amount, and the trimmed address is a valid Ethereum address. Each failed
                    // check stops at its own message.
                    if (MethodMaster.checkEmpty(
                            etToAddress,
                            activity,
                            getString(R.string.please_enter_wallet_address)
                        )
                    ) {
                        if (MethodMaster.checkEmpty(
                                etAmount,
                                activity,
                                getString(R.string.please_enter_amount)
                            )
                        ) {
                            if (WalletUtils.isValidAddress(binding!!.etToAddress.text.toString().trim())) {
                                callSendCoinFunction(
                                    binding!!.etToAddress.text.toString().trim(),
                                    binding!!.etAmount.text.toString().trim()
                                )
                            } else {
                                MethodMaster.showToast(
                                    activity,
                                    getString(R.string.please_enter_valid_wallet_address)
                                )
                            }
                        }
                    }

                }
            }

            // The balance calls block on the node, so they run off the main thread.
            Thread {
                callWalletBalance()
            }.start()
        }
    }

    /**
     * Uses the same empty-address test as callSendCoinFunction, so the balance shown always
     * matches the asset that would be sent.
     */
    private fun callWalletBalance() {
        if (model?.token_contract_address == "") {
            getNativeTokenBalance()
        } else {
            model?.token_contract_address?.let { getCustomTokenBalance(it) }
        }
    }

    /**
     * Blocks on the future for the balance of the stored wallet address at the latest block,
     * scales it by token_decimal and passes the result to the USD lookup. On any exception the
     * result is "0.0" and no USD total is set.
     */
    private fun getNativeTokenBalance(): String {
        var balanceETH = ""

        try {
            val ethGetBalance: EthGetBalance = web3!!.ethGetBalance(
                tinyDB?.getString("wallet_address"),
                DefaultBlockParameterName.LATEST
            ).sendAsync().get()

            Log.d(
                "Wallet Balance :: ${model?.token_symbol} =",
                "${ethGetBalance.balance}"
            )

            hideProgress()
            balanceETH =
                MethodMaster.tokenValueFromWei("${ethGetBalance.balance}", model?.token_decimal)

            callGetUSDPriceApi(balanceETH)
        } catch (ex: Exception) {
            ex.printStackTrace()
            hideProgress()
            balanceETH = "0.0"
        }

        return balanceETH
    }

    /**
     * Asks the explorer-style stats API for the coin price and multiplies it by the balance. For
     * example, a balance of "0.5" and an ethusd of "2000" give "1000.0", which is shown as "$
     * 1000.00".
     */
    private fun callGetUSDPriceApi(balanceETH: String) {
        binding?.apply {


            activity?.let {activity ->
                val parmas = HashMap<String, String>()
                parmas["module"] = "stats"
                // Only these two chain values set an action. Any other chain sends the request
                // with just module=stats.
                if (chainNetwork == "chain_ethereum") {
                    parmas["action"] = "ethprice"
                } else if (chainNetwork == "chain_binance") {
                    parmas["action"] = "bnbprice"
                }

                activity.masterAPI(
                    MethodMaster.getNetworkBasedApiUrl(network),
                    parmas,
                    null,
                    null,
                    object : ResponseListener {
                        // The JSON is parsed back through Gson into LatestUsdPriceOfEth. A missing
                        // ethusd makes the !! throw inside this callback.
                        override fun onResponse(jsonRoot: JSONObject, message: String) {
                            val priceUSD =
                                BigDecimal(balanceETH).multiply(
                                    BigDecimal(
                                        Gson().fromJson(
                                            jsonRoot.toString(),
                                            LatestUsdPriceOfEth::class.java
                                        )?.result?.ethusd!!
                                    )
                                ).toString()

                            Log.d("Wallet Balance USD =", "${priceUSD}")

                            // The product is converted to Float and shown with two decimal places
                            // after a dollar sign.
                            totalAmount.text =
                                String.format("%s %.2f", "$", priceUSD?.toFloat());
                        }

                        // A failure leaves the total text unchanged.
                        override fun onFailure(message: String) {
                            hideProgress()
                        }
                    })
            }

        }
    }

    /**
     * Reads a contract token balance without a transaction. It ABI-encodes balanceOf(wallet), runs
     * eth_call from the wallet to the contract at the latest block, and turns the returned hex
     * into a BigInteger scaled by token_decimal. Any failure makes the balance "0.0".
     */
    private fun getCustomTokenBalance(contractAddress: String): String {
        var customTokenBalance = ""

        try {
            //Read Function
            val balanceOf = Function(
                "balanceOf",
                listOf<Type<*>>(
                    Address(tinyDB?.getString("wallet_address"))
                ),
                listOf<TypeReference<*>>(object : TypeReference<Uint256?>() {})
            )

            val encodedFunction: String = FunctionEncoder.encode(balanceOf)

            val response = web3?.ethCall(
                Transaction.createEthCallTransaction(
                    tinyDB?.getString("wallet_address"), contractAddress, encodedFunction
                ),
                DefaultBlockParameterName.LATEST
            )?.send()

            val balanceWei: BigInteger = Numeric.toBigInt(response?.getValue())
            customTokenBalance =
                MethodMaster.tokenValueFromWei("$balanceWei", model?.token_decimal)

            Log.d("Wallet Balance Custom Token :: ${model?.token_symbol} =", customTokenBalance)

        } catch (ex: Exception) {
            ex.printStackTrace()

            customTokenBalance = "0.0"
        }

        // This runs after the catch as well, so the USD lookup is also attempted with "0.0".
        getCustomTokenUsdBalance(customTokenBalance)

        return customTokenBalance
    }

    /**
     * Prices the token through the pair id. If the pair id is null or no URL comes back for the
     * chain, no request is made and the total is left as it was.
     */
    private fun getCustomTokenUsdBalance(customTokenBalance: String) {
        binding?.apply {
            model?.let { model ->

                model.dexscreener_pair_id?.let { pairId ->
                    MethodMaster.getFullUsdPriceApi(chainNetwork, pairId)?.let { apiUrl ->
                        activity?.let {activity ->
                            activity.masterAPI(
                                apiUrl,
                                null,
                                null,
                                null,
                                object : ResponseListener {
                                    override fun onResponse(jsonRoot: JSONObject, message: String) {
                                        hideProgress()

                                        // The balance is multiplied by pair.priceUsd from the
                                        // response, kept as a BigDecimal until it is formatted.
                                        val tokenBalanceUSD =
                                            BigDecimal(customTokenBalance).multiply(
                                                BigDecimal(
                                                    Gson().fromJson(jsonRoot.toString(), UsdPriceOfCustomToken::class.java)?.pair?.priceUsd
                                                )
                                            ).toString()

                                        Log.d("Wallet Balance custom token USD =", "${tokenBalanceUSD}")

                                        totalAmount.text =
                                            String.format("%s %.2f", "$", tokenBalanceUSD?.toFloat());
                                    }

                                    override fun onFailure(message: String) {
                                        hideProgress()

                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the native coin when the contract address is empty and the contract token otherwise.
     */
    private fun callSendCoinFunction(toAddress: String, amount: String) {
        activity?.let { activity ->
            if (model?.token_contract_address == "") {
                callSendNativeToken(toAddress, amount)

            } else {
                callSendCustomToken(toAddress, amount)
            }
        }
    }

    /**
     * Builds, signs and broadcasts a plain value transfer, then waits for it to be mined. The
     * whole flow runs on a worker thread because every node call blocks.
     */
    private fun callSendNativeToken(toAddress: String, amount: String) {
        showProgress()

        Thread {
            // A failed node call ends the send with the progress hidden and a failure shown.
            try {
                val ethGetTransactionCount = web3!!.ethGetTransactionCount(
                    credentials?.address,DefaultBlockParameterName.PENDING
                ).send()

                // With PENDING, the nonce also counts transactions from this address that are not
                // mined yet.
                val nonce = ethGetTransactionCount.transactionCount
                // The amount is always scaled by 10^18, whatever token_decimal says, so "0.01"
                // becomes 10000000000000000 wei. An amount with more than 18 decimals makes
                // toBigIntegerExact throw, and the catch then reports "Transaction Failed".
                val weiValue = Convert.toWei(amount, Convert.Unit.ETHER)
                Log.d("SERKAN", weiValue.toString())
                val txGasLimit = BigInteger.valueOf(gasLimit.toLong())

                // Takes the node's current gas price as the price for this transaction.
                val gasPriceData = web3?.ethGasPrice()?.send()
                val gasPrice = gasPriceData?.gasPrice

                val rawTransaction = RawTransaction.createEtherTransaction(
                    nonce,
                    gasPrice,
                    txGasLimit,
                    toAddress,
                    weiValue.toBigIntegerExact()
                )

                // This overwrites the chainId field with the value from the connected node before
                // signing.
                chainId = web3!!.ethChainId().send().chainId.toLong()
                val signedMessage = TransactionEncoder.signMessage(rawTransaction, chainId,credentials)
                // The signed bytes are sent hex-encoded, as eth_sendRawTransaction expects.
                val hexValue = Numeric.toHexString(signedMessage)
                val ethSendTransaction = web3?.ethSendRawTransaction(hexValue)?.send()

                val transactionHash = ethSendTransaction?.transactionHash
                val transactionError = ethSendTransaction?.error?.message

                // A hash means the node accepted the transaction. Otherwise the node's error
                // message, if any, is shown in a dialog.
                if (transactionHash != null) {
                    Log.d("Transaction Hash", transactionHash)
                    // Poll until the transaction receipt is available
                    var transactionReceipt: Optional<TransactionReceipt>
                    // The requests follow each other with no pause. The loop ends only when the
                    // node returns a receipt, or through an exception that reaches the catch.
                    do {
                        println(
                            "checking if transaction $transactionHash is mined...."
                        );
                        val ethGetTransactionReceiptResp =
                            web3!!.ethGetTransactionReceipt(transactionHash).send()

                        transactionReceipt = ethGetTransactionReceiptResp.transactionReceipt
                    } while (!transactionReceipt.isPresent)

                    // isStatusOK is true only for a receipt whose status marks successful
                    // execution. A reverted transfer takes the failure branch.
                    if (transactionReceipt.get().isStatusOK) {
                        hideProgress()

                        // The balance is reloaded on this same worker thread before the fields are
                        // cleared and the toast is shown.
                        callWalletBalance()


                        runOnUiThread {
                            binding?.apply {
                                etToAddress.setText("")
                                etAmount.setText("")
                            }
                            activity?.let {
                                MethodMaster.showToast(
                                    it,
                                    "Transaction Successful"
                                )
                            }
                        }
                    } else {

                        runOnUiThread {
                            hideProgress()
                            activity?.let { activity ->
                                MethodMaster.showToast(
                                    activity,
                                    "Transaction Failed"
                                )
                            }
                        }
                    }
                } else if (transactionError != null) {
                    Log.d("Transaction Error", transactionError)

                    // The dialog shows the node's own error text, and pressing OK clears both
                    // input fields.
                    runOnUiThread {
                        hideProgress()

                        activity?.let {
                            MethodMaster.showSingleButtonDialog(
                                it,
                                transactionError,
                                object : MethodMaster.OnSingleButtonDialogListener {
                                    override fun onOkBtnClick(dialogInterface: DialogInterface) {
                                        binding?.apply {
                                            etToAddress.setText("")
                                            etAmount.setText("")
                                        }

                                    }
                                })
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                runOnUiThread {
                    hideProgress()
                    // Inside the thread lambda, this refers to the activity, so the toast uses it
                    // as its context.
                    MethodMaster.showToast(this, "Transaction Failed")
                }
            }
        }.start()

    }

    /**
     * Sends a token by calling the contract's transfer(to, amount). The transaction goes to the
     * contract address, and the recipient travels inside the call data. Nonce, signing, polling
     * and result handling follow the same order as the native send.
     */
    private fun callSendCustomToken(toAddress: String, amount: String) {
        showProgress()

        Thread {
            // A failed node call ends the send with the progress hidden and a failure shown.
            try {
                val ethGetTransactionCount = web3!!.ethGetTransactionCount(
                    credentials?.address,DefaultBlockParameterName.PENDING
                ).send()

                val nonce = ethGetTransactionCount.transactionCount
                // The amount is scaled by the token's decimals (18 if unknown), so "2.5" of an 18-decimal
                // token becomes 2500000000000000000 units. toBigInteger drops any further digits.
                val weiValue = BigDecimal(amount).movePointRight(model?.token_decimal?.toInt() ?: 18).toBigInteger()

                // Only the function name and its input values go into the encoded call data. The
                // Bool output reference does not affect the encoding.
                val function = Function(
                    "transfer",
                    listOf<Type<*>>(
                        Address(toAddress),
                        Uint256(weiValue)
                    ),
                    listOf<TypeReference<*>>(object : TypeReference<Bool?>() {})
                )

                val encodedFunction = FunctionEncoder.encode(function)

                val gasPriceData = web3?.ethGasPrice()?.send()
                val gasPrice = gasPriceData?.gasPrice
                val txGasLimit = BigInteger.valueOf(gasLimit.toLong())

                // This form of transaction carries call data and no coin value, so only tokens
                // move.
                val rawTransaction = RawTransaction.createTransaction(
                    nonce,
                    gasPrice,
                    txGasLimit,
                    model?.token_contract_address,
                    encodedFunction
                )

                // The chain id is read from the node on each send, as in the native path.
                chainId = web3!!.ethChainId().send().chainId.toLong()
                val signedMessage = TransactionEncoder.signMessage(rawTransaction, chainId,credentials)
                val hexValue = Numeric.toHexString(signedMessage)
                val ethSendTransaction = web3?.ethSendRawTransaction(hexValue)?.send()

                val transactionHash = ethSendTransaction?.transactionHash
                val transactionError = ethSendTransaction?.error?.message

                // The node's acceptance is signalled by a non-null hash, exactly as in the native
                // send.
                if (transactionHash != null) {
                    // Poll until the transaction receipt is available
                    var transactionReceipt: Optional<TransactionReceipt>
                    // This polls with no delay or limit until a receipt exists.
                    do {
                        println(
                            "checking if transaction $transactionHash is mined...."
                        );
                        val ethGetTransactionReceiptResp =
                            web3!!.ethGetTransactionReceipt(transactionHash).send()

                        transactionReceipt = ethGetTransactionReceiptResp.transactionReceipt
                    } while (!transactionReceipt.isPresent)

                    // A mined but reverted transfer returns a receipt whose status is not OK, and
                    // that leads to the failure toast.
                    if (transactionReceipt.get().isStatusOK) {
                        hideProgress()
                        // The refresh takes the contract path here, because the contract address
                        // that led to this send is not empty.
                        callWalletBalance()


                        runOnUiThread {
                            binding?.apply {
                                etToAddress.setText("")
                                etAmount.setText("")
                            }
                            activity?.let {
                                MethodMaster.showToast(
                                    it,
                                    "Transaction Successful"
                                )
                            }
                        }
                    } else {

                        runOnUiThread {
                            hideProgress()
                            activity?.let { activity ->
                                MethodMaster.showToast(
                                    activity,
                                    "Transaction Failed"
                                )
                            }
                        }
                    }
                } else if (transactionError != null) {
                    Log.d("Transaction Error", transactionError)

                    // The node's rejection text is shown, and OK clears the fields for a new
                    // attempt.
                    runOnUiThread {
                        hideProgress()

                        activity?.let {
                            MethodMaster.showSingleButtonDialog(
                                it,
                                transactionError,
                                object : MethodMaster.OnSingleButtonDialogListener {
                                    override fun onOkBtnClick(dialogInterface: DialogInterface) {
                                        binding?.apply {
                                            etToAddress.setText("")
                                            etAmount.setText("")
                                        }

                                    }
                                })
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                runOnUiThread {
                    hideProgress()
                    // This is the same failure handling as in the native send.
                    MethodMaster.showToast(this, "Transaction Failed")
                }
            }
        }.start()

    }


}
