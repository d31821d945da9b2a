// Stand-in for the remote servers the app talks to, which cannot be had: the Ethereum JSON-RPC node
// (POST / or /rpc, see Ledger), the block explorer API (/api), the coin market API (/api/v3/coins/...)
// and the token pair price API (/latest/dex/pairs/...), one HTTP server on 127.0.0.1 over the ledger
// and the data files in stubs/data; it also runs the WalletConnect bridge stand-in (BridgeServer).
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import standin.Ledger.Companion.obj

class StandInServer private constructor(dataDir: File) {
    val ledger = Ledger(JsonParser.parseString(File(dataDir, "ledger.json").readText()).asJsonObject)
    private val coins = JsonParser.parseString(File(dataDir, "coins.json").readText()).asJsonObject["coins"].asJsonArray.map { it.asJsonObject }
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val bridge = BridgeServer()

    /** http://127.0.0.1:PORT, for both wallet.node.url and wallet.api.url. */
    val url: String get() = "http://127.0.0.1:${http.address.port}"
    val bridgeUrl: String get() = bridge.url

    fun balance(address: String): BigInteger = ledger.coinOf(address)
    fun tokenBalance(contract: String, address: String): BigInteger = ledger.tokenOf(contract, address)

    fun stop() {
        http.stop(0)
        bridge.stop()
    }

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            route(ex)
        } catch (e: Exception) {
            500 to obj("error" to e.toString())
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(ex: HttpExchange): kotlin.Pair<Int, JsonElement> {
        val path = ex.requestURI.path.trimEnd('/')
        val body = ex.requestBody.readBytes().decodeToString()
        val parts = path.split('/')
        return when {
            // A JSON-RPC batch, which is a JSON array, fails asJsonObject here and comes back as a
            // 500 with the exception text, whereas JSON-RPC 2.0 nodes answer a batch with an array
            // of responses.
            ex.requestMethod == "POST" && (path == "" || path == "/rpc") -> 200 to rpc(JsonParser.parseString(body).asJsonObject)
            path == "/api" -> 200 to explorer(form(ex.requestURI.rawQuery) + if (ex.requestMethod == "POST") form(body) else emptyMap())
            path == "/api/v3/coins/markets" -> markets(form(ex.requestURI.rawQuery))
            path.startsWith("/api/v3/coins/") && parts.size == 5 ->
                coins.find { it["id"].asString == parts[4] }?.let { 200 to details(it) } ?: (404 to obj("error" to "coin not found"))
            path.startsWith("/latest/dex/pairs/") && parts.size == 6 -> pair(parts[4], parts[5].lowercase())
            else -> 404 to obj("error" to "not found")
        }
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val (k, v) = (it.split('=', limit = 2) + "").take(2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun rpc(req: JsonObject): JsonObject {
        val res = obj("jsonrpc" to "2.0", "id" to req["id"])
        try {
            res.add("result", ledger.rpc(req["method"].asString, req["params"]?.asJsonArray ?: JsonArray()))
        } catch (e: Ledger.Refused) {
            res.add("error", obj("code" to e.code, "message" to e.message))
        }
        return res
    }

    /** The explorer API: prices, an address's transactions and token transfers, a transaction's status. */
    private fun explorer(p: Map<String, String>): JsonObject {
        fun ok(result: JsonElement) = obj("status" to "1", "message" to "OK", "result" to result)
        return when (p["module"] to p["action"]) {
            "stats" to "ethprice" -> ok(price("ethereum"))
            "stats" to "bnbprice" -> ok(price("binancecoin"))
            "account" to "txlist", "account" to "tokentx" -> {
                val address = p["address"]?.lowercase()
                    ?: return obj("status" to "0", "message" to "NOTOK", "result" to "Error! Missing Or invalid Address")
                var rows = history(address, p["action"] == "tokentx", p["contractaddress"]?.lowercase()?.ifEmpty { null })
                if (p["sort"] == "desc") rows = rows.reversed()
                val offset = p["offset"]?.toIntOrNull() ?: 0
                if (offset > 0) rows = rows.drop(((p["page"]?.toIntOrNull() ?: 1) - 1) * offset).take(offset)
                if (rows.isEmpty()) obj("status" to "0", "message" to "No transactions found", "result" to JsonArray())
                else ok(JsonArray().apply { rows.forEach(::add) })
            }
            "transaction" to "gettxreceiptstatus" -> {
                val tx = synchronized(ledger) { ledger.txs.find { it.hash == p["txhash"]?.lowercase() } }
                ok(obj("status" to when { tx == null -> ""; tx.ok -> "1"; else -> "0" }))
            }
            else -> obj("status" to "0", "message" to "NOTOK", "result" to "Error! Missing Or invalid Module name")
        }
    }

    /** Oldest first; txlist: transactions from or to the address; tokentx: token transfers from or to it. */
    private fun history(address: String, tokenTx: Boolean, contract: String?): List<JsonObject> = synchronized(ledger) {
        ledger.txs.filter { t ->
            if (tokenTx) t.token != null && (contract == null || t.token.address == contract) && (t.from == address || t.tokenTo == address)
            else t.from == address || t.to == address
        }.map { t ->
            val row = obj(
                "blockNumber" to "${t.block}", "timeStamp" to "${t.timeStamp}", "hash" to t.hash, "nonce" to "${t.nonce}",
                "from" to t.from, "gas" to "${t.gasLimit}", "gasPrice" to "${t.gasPrice}", "gasUsed" to "${t.gasUsed}",
                "txreceipt_status" to if (t.ok) "1" else "0"
            )
            if (tokenTx) listOf(
                "to" to t.tokenTo, "value" to "${t.tokenValue}", "contractAddress" to t.token!!.address,
                "tokenName" to t.token.name, "tokenSymbol" to t.token.symbol, "tokenDecimal" to "${t.token.decimals}"
            ).forEach { (k, v) -> row.addProperty(k, v) }
            else listOf(
                "to" to t.to, "value" to "${t.value}", "isError" to if (t.ok) "0" else "1", "input" to t.input, "contractAddress" to ""
            ).forEach { (k, v) -> row.addProperty(k, v) }
            row
        }
    }

    private fun coin(id: String) = coins.first { it["id"].asString == id }
    private fun usd(coin: JsonObject): BigDecimal = coin["current_price"].asBigDecimal
    private fun change(coin: JsonObject, period: String): BigDecimal = coin["price_change_percentage"].asJsonObject[period].asBigDecimal

    /** The price change in USD over 24 h, from the price and its 24 h change in percent. */
    private fun change24h(coin: JsonObject): BigDecimal =
        usd(coin).multiply(change(coin, "24h")).divide(BigDecimal(100).add(change(coin, "24h")), 8, RoundingMode.HALF_UP)

    private fun plain(n: BigDecimal) = BigDecimal(n.stripTrailingZeros().toPlainString())

    /** The explorer's price answer (the same field names for the chain's coin on either chain). */
    private fun price(id: String): JsonObject {
        val now = "${System.currentTimeMillis() / 1000}"
        val btc = usd(coin(id)).divide(usd(coin("bitcoin")), 8, RoundingMode.HALF_UP)
        return obj("ethbtc" to btc.toPlainString(), "ethbtc_timestamp" to now, "ethusd" to usd(coin(id)).toPlainString(), "ethusd_timestamp" to now)
    }

    /** Coins in market order, paged by page and per_page; prices in USD only. */
    private fun markets(p: Map<String, String>): kotlin.Pair<Int, JsonElement> {
        // Any vs_currency other than usd, in any letter case, gets a 400 here, while the real coin
        // market API also prices coins in other currencies.
        if (!p["vs_currency"].equals("usd", ignoreCase = true)) return 400 to obj("error" to "invalid vs_currency")
        val perPage = p["per_page"]?.toIntOrNull() ?: 100
        val page = p["page"]?.toIntOrNull() ?: 1
        return 200 to JsonArray().apply {
            // The order of coins.json is the market order, and market_cap_rank is the position in
            // that file plus one, so page 2 with per_page 100 starts at rank 101. An order
            // parameter, which the real API honours, is ignored.
            coins.withIndex().drop((page - 1) * perPage).take(perPage).forEach { (i, c) ->
                add(obj(
                    "id" to c["id"], "symbol" to c["symbol"], "name" to c["name"], "image" to c["image"],
                    "current_price" to usd(c), "market_cap_rank" to i + 1,
                    "price_change_24h" to change24h(c), "price_change_percentage_24h" to change(c, "24h")
                ))
            }
        }
    }

    private fun details(c: JsonObject): JsonObject {
        val market = obj("current_price" to obj("usd" to usd(c)), "price_change_24h" to change24h(c))
        listOf("1h", "24h", "7d", "30d", "60d").forEach { market.add("price_change_percentage_${it}_in_currency", obj("usd" to change(c, it))) }
        return obj(
            "id" to c["id"], "symbol" to c["symbol"], "name" to c["name"],
            "image" to obj("thumb" to c["image"], "small" to c["image"], "large" to c["image"]),
            "description" to obj("en" to c["description"]), "market_data" to market
        )
    }

    /**
     * A token's pair with the chain's coin: price from the coin data, liquidity from what the pair
     * address holds on the ledger, buys (tokens out of the pair) and sells (into it) from the ledger.
     */
    private fun pair(chain: String, id: String): kotlin.Pair<Int, JsonElement> {
        val token = ledger.tokens.values.find { it.chain == chain && it.pairId == id }
            ?: return 404 to obj("schemaVersion" to "1.0.0", "pairs" to null, "pair" to null)
        val native = coin(if (chain == "bsc") "binancecoin" else "ethereum")
        val price = usd(coin(token.coinId))
        val base = BigDecimal(ledger.tokenOf(token.address, id), token.decimals)
        val quote = BigDecimal(ledger.coinOf(id), 18)
        val supply = BigDecimal(synchronized(ledger) { token.balances.values.fold(BigInteger.ZERO, BigInteger::add) }, token.decimals)
        val now = System.currentTimeMillis() / 1000
        val moves = synchronized(ledger) { ledger.txs.filter { it.token == token && (it.from == id || it.tokenTo == id) } }
        val windows = listOf("m5" to 300, "h1" to 3600, "h6" to 21600, "h24" to 86400)
        val txns = JsonObject()
        val volume = JsonObject()
        windows.forEach { (k, seconds) ->
            val recent = moves.filter { it.timeStamp > now - seconds }
            txns.add(k, obj("buys" to recent.count { it.from == id }, "sells" to recent.count { it.tokenTo == id }))
            volume.addProperty(k, plain(recent.fold(BigDecimal.ZERO) { sum, t -> sum + BigDecimal(t.tokenValue, token.decimals) } * price))
        }
        // dexId is always standin, and url points back at this server. The quote token's address
        // is always empty, unlike the real pair API, which gives the quote token's contract
        // address.
        val pair = obj(
            "chainId" to chain, "dexId" to "standin", "url" to "$url/latest/dex/pairs/$chain/$id", "pairAddress" to id,
            "baseToken" to obj("address" to token.address, "name" to token.name, "symbol" to token.symbol),
            "quoteToken" to obj("address" to "", "name" to native["name"], "symbol" to native["symbol"].asString.uppercase()),
            "priceNative" to price.divide(usd(native), 8, RoundingMode.HALF_UP).toPlainString(), "priceUsd" to price.toPlainString(),
            "txns" to txns, "volume" to volume,
            "priceChange" to obj("h1" to change(coin(token.coinId), "1h"), "h24" to change(coin(token.coinId), "24h")),
            "liquidity" to obj("usd" to plain(base * price + quote * usd(native)), "base" to plain(base), "quote" to plain(quote)),
            "fdv" to plain(supply * price)
        )
        return 200 to obj("schemaVersion" to "1.0.0", "pairs" to JsonArray().apply { add(pair) }, "pair" to pair)
    }

    companion object {
        /** Starts the server (and the bridge) on 127.0.0.1 at a free port, over the data files in dataDir. */
        @JvmStatic @JvmOverloads
        fun start(dataDir: File = File("stubs/data")): StandInServer = StandInServer(dataDir).apply {
            http.createContext("/") { handle(it) }
            http.start()
            bridge.start()
        }
    }
}
