// Stand-in for the Ethereum JSON-RPC node the app reaches through wallet.node.url (a remote node, not
// to be had): an in-memory ledger of coin and ERC-20 token balances seeded from stubs/data/ledger.json.
// Signed raw transactions are decoded with web3j, checked, and mined at once, one block each.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.math.BigDecimal
import java.math.BigInteger
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.crypto.Credentials
import org.web3j.crypto.Hash
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.SignedRawTransaction
import org.web3j.crypto.TransactionDecoder
import org.web3j.crypto.TransactionEncoder
import org.web3j.utils.Numeric

class Token(json: JsonObject) {
    val address: String = json["address"].asString.lowercase()
    val name: String = json["name"].asString
    val symbol: String = json["symbol"].asString
    val decimals: Int = json["decimals"].asInt
    /** The pair API's chain name ("ethereum", "bsc"), the pair's address and the market coin giving its price. */
    val chain: String = json["chain"].asString
    val pairId: String = json["pair"].asString.lowercase()
    val coinId: String = json["coin"].asString
    val balances = HashMap<String, BigInteger>()
}

/** One mined transaction; token, tokenTo and tokenValue are set when it moved tokens. */
class Tx(
    val hash: String, val block: Long, val timeStamp: Long, val from: String, val to: String,
    val value: BigInteger, val nonce: BigInteger, val gasLimit: BigInteger, val gasPrice: BigInteger,
    val gasUsed: BigInteger, val input: String, val ok: Boolean,
    val token: Token?, val tokenTo: String?, val tokenValue: BigInteger
)

class Ledger(data: JsonObject) {
    class Refused(val code: Int, message: String) : Exception(message)

    val chainId: Long = data["chainId"].asLong
    private val gasPrice: BigInteger = data["gasPrice"].asBigInteger
    private val coins = HashMap<String, BigInteger>()
    private val nonces = HashMap<String, BigInteger>()
    val tokens = LinkedHashMap<String, Token>()
    val txs = ArrayList<Tx>()

    init {
        data["balances"].asJsonObject.entrySet().forEach { (a, v) -> coins[a.lowercase()] = units(v.asString, 18) }
        data["tokens"].asJsonArray.forEach { t ->
            val token = Token(t.asJsonObject)
            t.asJsonObject["balances"].asJsonObject.entrySet()
                .forEach { (a, v) -> token.balances[a.lowercase()] = units(v.asString, token.decimals) }
            tokens[token.address] = token
        }
        // The seeded history goes through the same path as the app's transactions: signed by the sender's key.
        val keys = data["accounts"].asJsonArray.mapNotNull { it.asJsonObject["privateKey"]?.asString }
            .map { Credentials.create(it) }.associateBy { it.address }
        data["history"].asJsonArray.map { it.asJsonObject }.forEach { h ->
            val from = keys.getValue(h["from"].asString.lowercase())
            val to = h["to"].asString
            val token = h["token"]?.let { tokens[it.asString.lowercase()] }
            val raw = if (token == null) {
                RawTransaction.createEtherTransaction(nonceOf(from.address), gasPrice, BigInteger.valueOf(21000), to, units(h["amount"].asString, 18))
            } else {
                val call = Function("transfer", listOf(Address(to), Uint256(units(h["amount"].asString, token.decimals))), emptyList())
                RawTransaction.createTransaction(nonceOf(from.address), gasPrice, BigInteger.valueOf(100000), token.address, FunctionEncoder.encode(call))
            }
            submit(Numeric.toHexString(TransactionEncoder.signMessage(raw, chainId, from)), h["timeStamp"].asLong)
        }
    }

    @Synchronized fun coinOf(address: String): BigInteger = coins[address.lowercase()] ?: BigInteger.ZERO

    @Synchronized fun tokenOf(contract: String, address: String): BigInteger =
        tokens[contract.lowercase()]?.balances?.get(address.lowercase()) ?: BigInteger.ZERO

    @Synchronized fun nonceOf(address: String): BigInteger = nonces[address.lowercase()] ?: BigInteger.ZERO

    /** One JSON-RPC call as web3j sends it; the block parameter is always read as "latest". */
    @Synchronized fun rpc(method: String, params: JsonArray): JsonElement = when (method) {
        "eth_chainId" -> hex(chainId)
        "eth_getBalance" -> hex(coinOf(params[0].asString))
        "eth_getTransactionCount" -> hex(nonceOf(params[0].asString))
        "eth_gasPrice" -> hex(gasPrice)
        "eth_call" -> call(params[0].asJsonObject)
        "eth_sendRawTransaction" -> JsonPrimitive(submit(params[0].asString))
        "eth_getTransactionReceipt" -> txs.find { it.hash == params[0].asString.lowercase() }?.let(::receipt) ?: JsonNull.INSTANCE
        else -> throw Refused(-32601, "the method $method does not exist/is not available")
    }

    /** balanceOf(address) on a token contract; a call to any other account returns no data. */
    private fun call(tx: JsonObject): JsonElement {
        val token = tokens[tx["to"].asString.lowercase()] ?: return JsonPrimitive("0x")
        val input = Numeric.cleanHexPrefix(tx["data"]?.asString ?: tx["input"]?.asString ?: "")
        // Every selector but balanceOf reverts here, including ERC-20 views such as decimals() or
        // totalSupply() that a real token contract answers.
        if (input.length != 72 || "0x" + input.take(8) != BALANCE_OF) throw Refused(3, "execution reverted")
        val owner = "0x" + input.substring(32)
        return JsonPrimitive(word(token.balances[owner] ?: BigInteger.ZERO))
    }

    /**
     * Checks a signed raw transaction (chain id, nonce, funds for gas limit * price + value) and mines it.
     * A token call that fails (not transfer(to, amount), short balance, coin sent with it, out of gas)
     * is mined with status 0: the sender pays the gas, nothing else moves.
     */
    @Synchronized fun submit(raw: String, time: Long = System.currentTimeMillis() / 1000): String {
        val tx = try {
            TransactionDecoder.decode(raw) as SignedRawTransaction
        } catch (e: Exception) {
            throw Refused(-32000, "rlp: invalid signed transaction")
        }
        val hash = Hash.sha3(raw).lowercase()
        if (txs.any { it.hash == hash }) throw Refused(-32000, "already known")
        if (tx.chainId != chainId) throw Refused(-32000, "invalid chain id for signer")
        val from = tx.from.lowercase()
        val to = tx.to.lowercase()
        val nonce = nonceOf(from)
        if (tx.nonce < nonce) throw Refused(-32000, "nonce too low")
        // A real Ethereum node keeps a transaction whose nonce is above the account's next one
        // waiting in its pool; here it is refused, so transactions must arrive in nonce order.
        if (tx.nonce > nonce) throw Refused(-32000, "nonce too high")
        val input = Numeric.hexStringToByteArray(tx.data ?: "")
        val intrinsic = BigInteger.valueOf(21000L + input.sumOf { if (it.toInt() == 0) 4L else 16L })
        if (tx.gasLimit < intrinsic) throw Refused(-32000, "intrinsic gas too low")
        if (coinOf(from) < tx.value + tx.gasLimit * tx.gasPrice) throw Refused(-32000, "insufficient funds for gas * price + value")

        val token = tokens[to]
        val transfer = token != null && input.size == 68 && Numeric.toHexString(input, 0, 4, true) == TRANSFER
        val tokenTo = if (transfer) Numeric.toHexString(input.copyOfRange(16, 36)) else null
        val amount = if (transfer) BigInteger(1, input.copyOfRange(36, 68)) else BigInteger.ZERO
        // A real node charges what the contract code spends; here every call to a token address
        // costs a fixed TOKEN_GAS on top of the intrinsic gas, whatever the input.
        val needed = intrinsic + if (token != null) TOKEN_GAS else BigInteger.ZERO
        val gasUsed = needed.min(tx.gasLimit)
        val ok = needed <= tx.gasLimit && (token == null ||
            (transfer && tx.value.signum() == 0 && (token.balances[from] ?: BigInteger.ZERO) >= amount))

        coins[from] = coinOf(from) - gasUsed * tx.gasPrice
        nonces[from] = nonce + BigInteger.ONE
        if (ok) {
            coins[from] = coinOf(from) - tx.value
            coins[to] = coinOf(to) + tx.value
            if (token != null && tokenTo != null) {
                token.balances[from] = (token.balances[from] ?: BigInteger.ZERO) - amount
                token.balances[tokenTo] = (token.balances[tokenTo] ?: BigInteger.ZERO) + amount
            }
        }
        txs += Tx(hash, txs.size + 1L, time, from, to, tx.value, tx.nonce, tx.gasLimit, tx.gasPrice, gasUsed,
            Numeric.toHexString(input), ok, if (ok) token else null, if (ok) tokenTo else null, amount)
        return hash
    }

    private fun receipt(t: Tx): JsonObject {
        // A real block hash is the hash of the block header; here it is derived from the block
        // number and transaction hash, so it is the same on every receipt request for one
        // transaction.
        val blockHash = Hash.sha3String("${t.block}:${t.hash}")
        val logs = JsonArray()
        if (t.token != null) logs.add(obj(
            "address" to t.token.address, "topics" to arr(TRANSFER_EVENT, word(t.from), word(t.tokenTo!!)),
            "data" to word(t.tokenValue), "blockNumber" to hex(t.block), "blockHash" to blockHash,
            "transactionHash" to t.hash, "transactionIndex" to "0x0", "logIndex" to "0x0", "removed" to false
        ))
        // Unlike a real node's receipt, this one has no logsBloom field.
        return obj(
            "transactionHash" to t.hash, "transactionIndex" to "0x0", "blockHash" to blockHash, "blockNumber" to hex(t.block),
            "from" to t.from, "to" to t.to, "cumulativeGasUsed" to hex(t.gasUsed), "gasUsed" to hex(t.gasUsed),
            "effectiveGasPrice" to hex(t.gasPrice), "contractAddress" to null, "logs" to logs,
            "status" to if (t.ok) "0x1" else "0x0", "type" to "0x0"
        )
    }

    companion object {
        const val BALANCE_OF = "0x70a08231"
        const val TRANSFER = "0xa9059cbb"
        val TRANSFER_EVENT: String = Hash.sha3String("Transfer(address,address,uint256)")
        /** Gas a token call spends beyond the transaction's intrinsic gas. */
        val TOKEN_GAS: BigInteger = BigInteger.valueOf(30000)

        fun units(amount: String, decimals: Int): BigInteger = BigDecimal(amount).movePointRight(decimals).toBigIntegerExact()
        fun hex(n: Number): JsonPrimitive = JsonPrimitive(Numeric.encodeQuantity(BigInteger(n.toString())))
        /** A 32-byte ABI word of an amount or an address. */
        fun word(v: Any): String = Numeric.toHexStringWithPrefixZeroPadded(if (v is String) Numeric.toBigInt(v) else v as BigInteger, 64)
        fun arr(vararg items: String) = JsonArray().apply { items.forEach { add(it) } }
        fun obj(vararg fields: kotlin.Pair<String, Any?>) = JsonObject().apply {
            fields.forEach { (k, v) ->
                add(k, when (v) {
                    null -> JsonNull.INSTANCE
                    is JsonElement -> v
                    is Number -> JsonPrimitive(v)
                    is Boolean -> JsonPrimitive(v)
                    else -> JsonPrimitive(v.toString())
                })
            }
        }
    }
}
