/*
 * Holds stateless helpers shared by the app's screens in one singleton object: form validators,
 * Ethereum node and explorer endpoint selection, wei-to-token conversion, Glide image loading, and
 * keyboard, status bar and dialog handling, plus date and distance math. The validators that take
 * a message trim the input, return false on failure and toast only when the message is non-null,
 * so callers can chain checks with && and stop at the first failing field. Wallet helpers read
 * values persisted through TinyDB under chain_network, wallet_address and user_id, so those must
 * be stored before the helpers are called. The two relative-date helpers both return their label
 * and write it into the given TextView. Each plain wrapper over an extension carries a JvmName so
 * both forms compile side by side.
 */
package com.fenmelin.cryptowallet.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.fenmelin.cryptowallet.R

import java.io.File
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService

object MethodMaster {

    /**
     * Uses the same default-profile drawable as the placeholder while loading and as the error
     * image when the load fails.
     */
    val requestOptionUser: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_default_profile_square)
        .error(R.drawable.ic_default_profile_square)

    /**
     * Default options for every Glide helper below; callers may pass other options or null
     * instead.
     */
    val requestImage: RequestOptions = RequestOptions()
        .placeholder(R.drawable.ic_image_place_holder)
        .error(R.drawable.ic_image_place_holder)


    /**
     * True only when the trimmed string is longer than size: size 0 accepts any non-blank text,
     * and size 5 rejects "  abc  " because it trims to 3 characters. The trim lambda drops every
     * char at or below the space code, control characters included.
     */
    fun FragmentActivity.checkEmptyValidation(s: String, size: Int): Boolean {
        return (s.trim { it <= ' ' }.length > size)
    }


    /**
     * Compares trimmed texts, so "abc " and " abc" count as matching; a mismatch returns false and
     * toasts errorMessage when one is given.
     */
    fun isPasswordMatch(
        activity: FragmentActivity,
        password: EditText,
        confirmPassword: EditText,
        errorMessage: String?
    ): Boolean {
        if (password.text.toString().trim { it <= ' ' }
            != confirmPassword.text.toString().trim { it <= ' ' }) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Input made only of spaces or control characters counts as empty after trimming.
     */
    fun checkEmpty(editText: EditText, activity: FragmentActivity, errorMessage: String?): Boolean {
        if (editText.text.toString().trim { it <= ' ' }.isEmpty()) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Same check as the EditText overload, but reads any TextView.
     */
    fun checkEmpty(textView: TextView, activity: FragmentActivity, errorMessage: String?): Boolean {
        if (textView.text.toString().trim { it <= ' ' }.isEmpty()) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Fails, and toasts when a message is given, only while the box is unchecked.
     */
    fun Checked(checkBox: CheckBox, activity: FragmentActivity, errorMessage: String?): Boolean {
        if (!checkBox.isChecked) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Only null fails; an empty string passes.
     */
    fun checkNull(activity: FragmentActivity, string: String?, errorMessage: String?): Boolean {
        if (string == null) {
            if (errorMessage != null) {
                showToast(activity, errorMessage)
            }
            return false
        }
        return true
    }

    /**
     * Fails when the trimmed length is at or below size, and picks the message by cause. With size
     * 9, "" toasts fieldMsg and "12345" toasts validMsg, both returning false, while "1234567890"
     * returns true. The toast uses the context argument, not the receiver activity.
     */
    fun FragmentActivity.checkNumberValidation(
        context: Context?,
        str: String,
        size: Int,
        fieldMsg: String?,
        validMsg: String?
    ): Boolean {
        val edtMobile = str.trim { it <= ' ' }
        if (edtMobile.length <= size) {
            if (edtMobile.isEmpty()) {
                if (fieldMsg != null) {
                    showToast(context, fieldMsg)
                }
            } else {
                if (validMsg != null) {
                    showToast(context, validMsg)
                }
            }
            return false
        }
        return true
    }

    /**
     * Single-message variant that reads a TextView. Empty and too-short input both toast fieldMsg,
     * with the receiver activity as the context.
     */
    fun FragmentActivity.checkNumberValidation(
        et: TextView,
        size: Int,
        fieldMsg: String?
    ): Boolean {
        val edtMobile = et.text.toString().trim { it <= ' ' }
        if (edtMobile.length <= size) {
            if (fieldMsg != null) {
                showToast(this, fieldMsg)
            }
            return false
        }
        return true
    }
    /**
     * Web3j methods
     * */

    fun loadWeb3jObject(network: String): Web3j {
        // Both network names resolve to the same node URL. It comes from the wallet.node.url
        // system property when that is set and from the fallback otherwise. Any other name leaves
        // the URL empty before it reaches HttpService.
        var networkUrl = ""
        if (network == "ETH_MAINNET")
            networkUrl = System.getProperty("wallet.node.url", "http://203.0.113.10:8545")
        else if (network == "ETH_RINKEBY")
            networkUrl = System.getProperty("wallet.node.url", "http://203.0.113.10:8545")
        // Each call builds a separate Web3j client over HTTP.
        return Web3j.build(HttpService(networkUrl))
    }

    fun getNetworkBasedApiUrl(network: String): String {
        // An unrecognised network name returns an empty string rather than throwing.
        var networkUrl = ""
        if (network == "ETH_MAINNET")
            networkUrl = "https://explorer.ledger.example/api"
        else if (network == "ETH_RINKEBY")
            networkUrl = "https://explorer.ledger.example/api"
        return networkUrl
    }
    fun getFullUsdPriceApi(chainNetwork: String,pairId:String): String {
        // Only "chain_ethereum" selects the ethereum path segment; every other value, unknown ones
        // included, falls back to bsc.
        val selectedChain = if(chainNetwork == "chain_ethereum") {"ethereum"} else {"bsc"}
        return "https://api.dexscreener.io/latest/dex/pairs/$selectedChain/${pairId}"
    }

    /**
     * Appends the transaction hash to the explorer's tx path; an unknown network gives an empty
     * string with no hash in it.
     */
    fun getExplorerUrl(network: String, hash: String): String {
        var networkUrl = ""
        if (network == "ETH_MAINNET")
            networkUrl = "https://explorer.ledger.example/tx/${hash}"
        else if (network == "ETH_RINKEBY")
            networkUrl = "https://explorer.ledger.example/tx/${hash}"
        return networkUrl
    }

    /**
     * An explicit symbol wins and is upper-cased with Locale.ROOT, so locale rules such as Turkish
     * dotted i don't alter letters. Without a symbol, the stored chain_network picks the eth or
     * bnb string resource.
     */
    fun getCoinUnit(activity: Context,symbol:String?): String {
        if(symbol != null){
            return symbol.uppercase(Locale.ROOT)
        }else{
            return if (TinyDB(activity).getString("chain_network") == "chain_ethereum")
                activity.getString(R.string.eth).uppercase(Locale.ROOT)
            else
                activity.getString(R.string.bnb).uppercase(Locale.ROOT)
        }
    }


    /**
     * Divides the raw integer amount by 10 to the power of decimal, which defaults to 18 when
     * null. For example, "1500000000000000000" gives "1.5", and "2500000" with decimal "6" gives
     * "2.5". Division by a power of ten always has an exact result, so the unscaled
     * BigDecimal.divide cannot fail on non-terminating digits. A non-numeric value or decimal
     * throws NumberFormatException. toString can return exponent form for tiny results: "1" gives
     * "1E-18".
     */
    fun tokenValueFromWei(value: String, decimal: String? = null): String {
        var formatedValue: String? = null
        formatedValue =
            BigDecimal(value).divide(
                BigDecimal.TEN.pow(decimal?.toInt()?: 18)
            ).toString()

        if (formatedValue == null)
            formatedValue =
                BigDecimal(value).divide(
                    BigDecimal.TEN.pow(18)
                ).toString()
        return formatedValue
    }

    /**
     * Plain case-sensitive equality with the stored wallet_address, so differently cased spellings
     * of one address do not match.
     */
    fun isMyAddress(address: String, mContext: Context): Boolean {
        return address == TinyDB(mContext).getString("wallet_address")
    }

    /**
     * Wrapper for plain-argument calls. The JvmName stops it clashing with the extension below,
     * which compiles to the same JVM signature.
     */
    @JvmName("changeStatusBarColorOf")
    fun changeStatusBarColor(activity: FragmentActivity, color: Int, isLight: Boolean = true) =
        activity.changeStatusBarColor(color, isLight)

    /**
     * The system-bar-backgrounds flag lets the window paint statusBarColor. isLight true asks for
     * dark status-bar icons that suit a light color.
     */
    fun FragmentActivity.changeStatusBarColor(color: Int, isLight: Boolean = true) {
        window.apply {
            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // finally change the color
            statusBarColor = color

            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
                isLight

        }


    }

    /**
     * The clip gets an empty label, and the "Copied!" toast shows even when the clipboard service
     * lookup returns null.
     */
    fun copyToClipboard(context: FragmentActivity, text: CharSequence) {
        ContextCompat.getSystemService(context, ClipboardManager::class.java)?.setPrimaryClip(
            ClipData.newPlainText("", text)
        )
        Toast.makeText(context, "Copied!", Toast.LENGTH_SHORT).show()
    }


    /**
     * Int parsing does no trimming, so " 3" and "1.5" return false, as does "3000000000", which is
     * beyond Int range.
     */
    fun isInteger(s: String): Boolean {
        return try {
            s.toInt()
            true
        } catch (e: NumberFormatException) {
            false
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * Float parsing trims surrounding whitespace and accepts exponent and special forms, so "
     * 2.5", "1e3" and "NaN" all return true.
     */
    fun isFloat(s: String): Boolean {
        return try {
            s.toFloat()
            true
        } catch (e: NumberFormatException) {
            false
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * Same rules as isFloat at double precision; "1e400" returns true because it parses to
     * Infinity rather than failing.
     */
    fun isDouble(s: String): Boolean {
        return try {
            s.toDouble()
            true
        } catch (e: NumberFormatException) {
            false
        } catch (e: NullPointerException) {
            false
        }
    }

    /**
     * The dialog ignores back presses and outside taps, so the caller must keep the returned
     * instance and dismiss it when the work ends.
     */
    fun FragmentActivity.showLoading(): Dialog {
        val dialogProgress = Dialog(this)
        dialogProgress.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogProgress.setCancelable(false)
        dialogProgress.setCanceledOnTouchOutside(false)
        dialogProgress.setContentView(R.layout.layout_dialog_loading)

        // A transparent window background lets the loading layout's own shape show without the
        // default dialog frame.
        dialogProgress.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogProgress.show()
        return dialogProgress
    }

    /**
     * Requests made through Glide.with(this) follow this activity's lifecycle and stop when it is
     * destroyed.
     */
    fun FragmentActivity.setThisGlideImage(
        imageUrl: String,
        imageView: ImageView,
        requestOptions: RequestOptions? = requestImage
    ) {
        if (requestOptions != null) {
            Glide.with(this).applyDefaultRequestOptions(requestOptions)
                .load(imageUrl).into(imageView)
        }
        Glide.with(this)
            .load(imageUrl)
            .into(imageView)
    }

    /**
     * Wrapper for plain-argument calls; the JvmName keeps it from clashing with the extension's
     * JVM signature.
     */
    @JvmName("setThisGlideImageOf")
    fun setThisGlideImage(
        activity: FragmentActivity,
        imageUrl: String,
        imageView: ImageView,
        requestOptions: RequestOptions? = requestImage
    ) = activity.setThisGlideImage(imageUrl, imageView, requestOptions)

    /**
     * Skips both the disk and memory caches and disables the transition, so an image replaced at
     * the same URL is fetched again instead of being served from cache.
     */
    fun FragmentActivity.setThisGlideImageWithClearDisk(
        imageUrl: String,
        imageView: ImageView,
        requestOptions: RequestOptions? = requestImage
    ) {
        if (requestOptions != null) {
            Glide.with(this).applyDefaultRequestOptions(requestOptions)
                .load(imageUrl).into(imageView)
        }
        Glide.with(this)
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
            .into(imageView)
    }
    /**
     * File overload of the URL loader, with the same handling of options; imageFile may be null.
     */
    fun FragmentActivity.setThisGlideImage(
        imageFile: File?,
        imageView: ImageView,
        requestOptions: RequestOptions? = requestImage
    ) {
        if (requestOptions != null) {
            Glide.with(this).applyDefaultRequestOptions(requestOptions)
                .load(imageFile).into(imageView)
        }
        Glide.with(this)
            .load(imageFile)
            .into(imageView)
    }

    /**
     * show true opens the keyboard for the view; show false hides it using the view's window
     * token. A null view returns at once.
     */
    fun FragmentActivity.hidesoftkeybord(show: Boolean, edittext: View?) {
        if (edittext == null) {
            return
        }
        // Focus comes first so showSoftInput has a focused view to attach input to.
        edittext.requestFocus()
        val imm: InputMethodManager? = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (show) imm?.showSoftInput(edittext, InputMethodManager.SHOW_IMPLICIT) else imm?.hideSoftInputFromWindow(
            edittext.windowToken,
            0
        )
    }

    /**
     * File overload of the cache-bypassing loader: neither the disk nor the memory cache is read
     * or written.
     */
    fun FragmentActivity.setThisGlideImageWithClearDisk(
        imageFile: File?,
        imageView: ImageView,
        requestOptions: RequestOptions? = requestImage
    ) {
        if (requestOptions != null) {
            Glide.with(this).applyDefaultRequestOptions(requestOptions)
                .load(imageFile).into(imageView)
        }
        Glide.with(this)
            .load(imageFile)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .dontAnimate()
            .into(imageView)
    }


    /**
     * Reads the string as epoch milliseconds and formats it as 12-hour time with an English AM/PM
     * marker in the device zone, such as "09:05 PM". Null gives "", and a non-numeric string is
     * caught and also gives "".
     */
    fun getFormattedTime(milliSeconds: String?): String {
        var time: String = ""
        try {
            val sdf = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
            val calendar: Calendar = Calendar.getInstance()
            if (milliSeconds != null) {
                calendar.setTimeInMillis(milliSeconds.toLong())
                time = sdf.format(calendar.getTime())
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return time
    }

    /**
     * Uses the system display density, not a themed context's. At density 2.0, 16 dp gives 32 px;
     * fractional results are truncated, so 3 dp at density 1.5 gives 4.5 and then 4.
     */
    fun dpToPx(dp: Int): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        return (dp * displayMetrics.density).toInt()
    }

    /**
     * Combines the two ids with a triangular-number formula plus the smaller id, so both users get
     * the same value whichever one calls. Ids 3 and 5 give (8 × 9) / 2 + 3 = 39 from either side.
     * The activity must be non-null, and the stored user_id and otherUserId must be integer
     * strings, or the call throws.
     */
    fun getUniqueChatId(activity: FragmentActivity?, otherUserId: String): String {
        val id1 = TinyDB(activity!!).getString("user_id").toInt()
        val id2 = otherUserId.toInt()
        val uniqueId = (id1 + id2) * (id1 + id2 + 1) / 2 + minOf(id1, id2)
        return uniqueId.toString()
    }


    /**
     * Pads 0 through 9 to two digits: 7 gives "07", while 12 stays "12".
     */
    fun addZeroIfOneDigit(number: Int): String {
        return if (number <= 9) "0$number" else number.toString()
    }

    /**
     * These JvmName wrappers let plain calls reach the View extensions without a JVM signature
     * clash.
     */
    @JvmName("showView")
    fun show(view: View) = view.show()

    @JvmName("hideView")
    fun hide(view: View) = view.hide()

    fun View.show() {
        visibility = View.VISIBLE
    }

    /**
     * GONE removes the view from layout, unlike INVISIBLE, which keeps its space.
     */
    fun View.hide() {
        visibility = View.GONE
    }

    /**
     * Clears both clickable and enabled; enableClick sets both back.
     */
    fun View.disableClick() {
        isClickable = false
        isEnabled = false
    }

    fun View.enableClick() {
        isClickable = true
        isEnabled = true
    }

    /**
     * Opens at today's date and caps the picker at the current moment, so future dates cannot be
     * chosen. The listener receives a zero-based month, as Calendar does.
     */
    fun showDatePicker(context: Context, onDateSetListener: DatePickerDialog.OnDateSetListener) {
        // Get Current Date
        val c = Calendar.getInstance()
        val mYear = c.get(Calendar.YEAR)
        val mMonth = c.get(Calendar.MONTH)
        val mDay = c.get(Calendar.DAY_OF_MONTH)


        val datePickerDialog = DatePickerDialog(
            context,
            onDateSetListener, mYear, mMonth, mDay
        )
        datePickerDialog.datePicker.maxDate = c.timeInMillis
        datePickerDialog.show()
    }

    /**
     * Uses the short duration unless dur is given, for example Toast.LENGTH_LONG.
     */
    fun showToast(context: Context? = null, msg: String, dur: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, msg, dur).show()
    }

    /**
     * Hides the keyboard using the currently focused view's window token; with nothing focused,
     * the token passed is null.
     */
    fun hideSoftKeyboard(activity: Activity?) {
        if (activity != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            //Find the currently focused view, so we can grab the correct window token from it.
            val view = activity.currentFocus
            inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
     * visible hides it.
     */
    fun showSoftKeyboard(activity: Activity?) {
        if (activity != null) {
            val mngr = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            mngr?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }
    }

    /**
     * Cancels every notification this app has posted, not just one id or channel.
     */
    fun clearAllNotification(mContext: FragmentActivity) {
        val nMgr: NotificationManager =
            mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nMgr.cancelAll()
    }

    /**
     * Reformats the string between the two patterns in the default locale; a parse failure is
     * logged and an empty string returned.
     */
    fun changeDateFormat(date: String): String {
        val input = SimpleDateFormat("mm-dd-yyyy", Locale.getDefault())
        val output = SimpleDateFormat("mm/dd/yyyy", Locale.getDefault())
        try {
            input.parse(date)?.let { return output.format(it) }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Parses dd-MM-yyyy and returns "0" when parsing fails. The age is the difference in years,
     * lowered by one when today's day of the year comes before the birth day of the year. Someone
     * born in August and checked in March of a later year gets that difference minus one.
     */
    fun getAgeFromDOB(dateOfBirth: String): String {
        var date: Date? = null

        val sdf = SimpleDateFormat("dd-MM-yyyy")

        try {
            date = sdf.parse(dateOfBirth)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (date == null)
            return "0"

        val dob: Calendar = Calendar.getInstance();
        val today: Calendar = Calendar.getInstance();

        dob.time = date;

        val year: Int = dob.get(Calendar.YEAR);
        val month: Int = dob.get(Calendar.MONTH);
        val day: Int = dob.get(Calendar.DAY_OF_MONTH);

        dob.set(year, month, day);

        var age: Int = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--
        }
        return age.toString()
    }

    /**
     * Gives the great-circle distance in kilometres from inputs in degrees, using the haversine
     * formula. One degree of latitude along a single meridian gives 6371 × 0.017453 ≈ 111.19 km.
     */
    fun getDistance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        // Convert degrees to radians.
        val lon1 = Math.toRadians(lon1)
        val lon2 = Math.toRadians(lon2)
        val lat1 = Math.toRadians(lat1)
        val lat2 = Math.toRadians(lat2)

        // Haversine formula
        val dlon = lon2 - lon1
        val dlat = lat2 - lat1
        val a = (sin(dlat / 2).pow(2.0)
                + (cos(lat1) * cos(lat2)
                * sin(dlon / 2).pow(2.0)))

        // asin(sqrt(a)) is half the central angle in radians; a stays within 0 to 1 for real
        // coordinates.
        val c = 2 * asin(sqrt(a))

        // Radius of earth in kilometers. Use 3956
        // for miles
        val r = 6371.0

        // calculate the result
        return c * r
    }
    /**
     * Parses raw as UTC: the ISO form with milliseconds when raw contains Z, otherwise "yyyy-MM-dd
     * HH:mm:ss". need_full_date gives the dd-MM-yyyy date; otherwise the age against now picks a
     * relative label. The label is set on the TextView and returned, and unparseable raw yields
     * "". A ParseException from the later re-parse of s propagates to the caller, as the
     * annotation declares.
     */
    @Throws(ParseException::class)
    fun getMeDate(textviewTimeForVideo: TextView, raw: String, need_full_date:Boolean=false): String {
        var s = ""
        var outputformate: DateFormat
        var inputformate: DateFormat
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        println("qqqq:Raw$raw")
        inputformate = if(raw.contains("Z")){
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        }else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        }

        inputformate.timeZone = TimeZone.getTimeZone("UTC")


        var oneWayTripDate: Date? = null
        try {
            oneWayTripDate = inputformate.parse(raw)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        outputformate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        if(oneWayTripDate!=null) {
            // Switching the zone before formatting turns the UTC instant into local wall-clock
            // text, which simpleDateFormat then reads back in that same local zone.
            inputformate.timeZone = TimeZone.getDefault()
            s = inputformate.format(oneWayTripDate)

            val date3 = simpleDateFormat.parse(s)
            println("qqqq:timezone:$s")
            val c: java.util.Calendar = java.util.Calendar.getInstance()
            var currentDate = ""

            currentDate = simpleDateFormat.format(c.getTime())
            println("qqqq:current:$currentDate")

            try {
                val date1 = simpleDateFormat.parse(currentDate)
                val date2 = simpleDateFormat.parse(s)
                // Both sides come from second-precision strings, so milliseconds drop out. A
                // future timestamp gives a negative difference and lands in the "Just Now" branch.
                val diffInMs = (date1!!.time - date2!!.time)
                val diffSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs)
                println("qqqq:diffSEc:$diffSec")
                val output = if (need_full_date) {
                    outputformate.format(date3!!)
                } else {
                    // Up to 59 s gives "Just Now". Under an hour gives whole minutes, so 150 s is
                    // "2m Ago". Under a day gives hours, so 7200 s is "2h Ago". One whole day
                    // gives "yesterday", and 2 to 6 days gives, for example, "3d Ago".
                    if (diffSec <= 59) {
                        "Just Now"
                    } else if (60 <= diffSec && diffSec < 3600) {
                        "${(diffSec / 60).toInt()}m Ago"
                    } else if (3600 <= diffSec && diffSec < 86400) {
                        "${(diffSec / 3600).toInt()}h Ago"
                    } else if (86400 <= diffSec && diffSec < 604800) {
                        "${if ((diffSec / 86400).toInt() == 1) "yesterday" else (diffSec / 86400).toString() + "d Ago"}"
                    } else if (diffSec >= 604800) {
                        // From 604800 s, one week, the label becomes the plain date.
                        outputformate.format(date3!!)
                    } else {
                        ""
                    }
                }
                textviewTimeForVideo.text = output
                return output

            } catch (e: ParseException) {
                e.printStackTrace()

            }
        }
        return ""
    }

    /**
     * Takes a Unix timestamp in seconds, renders it as local "yyyy-MM-dd HH:mm:ss" text and
     * applies the same labelling as getMeDate. The full-date form here is "yyyy-MM-dd hh:mm a". A
     * non-numeric timeStamp throws NumberFormatException, because toLong sits outside any try.
     */
    fun getMeDateFromTimestamp(tvDate: TextView, timeStamp: String, need_full_date:Boolean=false): String {
        var s = ""
        var outputformate: DateFormat
        var inputformate: DateFormat
        val simpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val calender = Calendar.getInstance()
        // Seconds are scaled to the milliseconds Calendar expects.
        calender.timeInMillis = timeStamp.toLong()*1000

        val raw =
            simpleDateFormat.format(calender.time)

        println("qqqq:Raw$raw")
        inputformate = if(raw.contains("Z")){
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        }else {
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        }

        // The formatter and the raw text share the default zone, so parsing and re-formatting give
        // back the same wall-clock text.
        inputformate.timeZone = TimeZone.getDefault()


        var oneWayTripDate: Date? = null
        try {
            oneWayTripDate = inputformate.parse(raw)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        outputformate = SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH)
        if(oneWayTripDate!=null) {
            inputformate.timeZone = TimeZone.getDefault()
            s = inputformate.format(oneWayTripDate)

            val date3 = simpleDateFormat.parse(s)
            println("qqqq:timezone:$s")
            val c: java.util.Calendar = java.util.Calendar.getInstance()
            var currentDate = ""

            currentDate = simpleDateFormat.format(c.getTime())
            println("qqqq:current:$currentDate")
            try {
                val date1 = simpleDateFormat.parse(currentDate)
                val date2 = simpleDateFormat.parse(s)
                val diffInMs = (date1!!.time - date2!!.time)
                val diffSec = TimeUnit.MILLISECONDS.toSeconds(diffInMs)
                println("qqqq:diffSEc:$diffSec")
                val output = if (need_full_date) {
                    outputformate.format(date3!!)
                } else {
                    if (diffSec <= 59) {
                        "Just Now"
                    } else if (60 <= diffSec && diffSec < 3600) {
                        "${(diffSec / 60).toInt()}m Ago"
                    } else if (3600 <= diffSec && diffSec < 86400) {
                        "${(diffSec / 3600).toInt()}h Ago"
                    } else if (86400 <= diffSec && diffSec < 604800) {
                        "${if ((diffSec / 86400).toInt() == 1) "yesterday" else (diffSec / 86400).toString() + "d Ago"}"
                    } else if (diffSec >= 604800) {
                        outputformate.format(date3!!)
                    } else {
                        ""
                    }
                }
                tvDate.text = output
                return output

            } catch (e: ParseException) {
                e.printStackTrace()

            }
        }
        return ""
    }

    /**
     * Scales epoch seconds to milliseconds and formats them in the default locale and zone as
     * month name, day, year and 12-hour time joined by "at". Any failure, including a non-numeric
     * string, yields "".
     */
    fun getDateTime(timestamp: String): String {
        var timeDate = ""
        try {
            val sdf = SimpleDateFormat("MMM dd yyyy 'at' h:mm a")
            val netDate = Date(timestamp.toLong() * 1000)
            timeDate = sdf.format(netDate)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return timeDate
    }
    /**
     * Matches a marker such as youtu.be/, embed/ or watch?, then an optional ?, v and =, and
     * captures everything up to #, & or ? as group 7. A link ending in youtu.be/ and an
     * 11-character id returns that id. Any other captured length, or no match at all, returns "".
     */
    fun extractYoutubeId(url: String): String {
        var videoId: String = ""


        val pattern = Pattern.compile(
            "^.*((youtu.be/)|(v/)|(/u/w/)|(embed/)|(watch\\?))\\??v?=?([^#&\\?]*).*",
            Pattern.CASE_INSENSITIVE
        )
        val matcher: Matcher = pattern.matcher(url)
        if (matcher.matches()) {
            val groupIndex1 = matcher.group(7)
            if (groupIndex1.length == 11) videoId = groupIndex1
        }
        return videoId
    }


    /**
     * Wraps the first occurrence of str in the view's current text in a ClickableSpan. str must
     * already appear in the text, since a missing str gives index -1 and setSpan throws. A null
     * color keeps the view's current text color, read once at call time.
     */
    fun TextView.makeStringSomePortionClickable(
        str: String,
        underlined: Boolean,
        color: Int?,
        action: (() -> Unit)? = null
    ) {
        val spannableString = SpannableString(text)
        val textColor: Int = color ?: currentTextColor
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action?.invoke()
            }

            // Runs whenever the span is drawn, so the chosen underline and color replace the
            // default link styling each time.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underlined
                ds.color = textColor
            }
        }

        val yearsPosition: Int = spannableString.indexOf(str)
        spannableString.setSpan(
            clickableSpan,
            yearsPosition,
            yearsPosition + str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannableString
        // LinkMovementMethod routes taps to the ClickableSpan; without it onClick never fires.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT        //Dont show background on tap

    }


    /**
     * Interface used to show single button (OK) dialog
     */

    interface OnSingleButtonDialogListener {
         /**
          * Receives the dialog, so the implementer decides when to dismiss it.
          */
         fun onOkBtnClick(dialogInterface: DialogInterface)
    }

    /**
     * Builds a dialog with one OK button that back presses and outside taps cannot close. With a
     * listener the click is handed to it; without one the dialog is dismissed directly. A null
     * message leaves the dialog without body text.
     */
    fun showSingleButtonDialog(
        mContext: Context,
        message: String?,
        listener: OnSingleButtonDialogListener?
    ) {
        val dialogBuilder = AlertDialog.Builder(mContext)
        dialogBuilder.setCancelable(false)
        if(message!=null)
            dialogBuilder.setMessage(message)
        dialogBuilder.setPositiveButton(
            mContext.getString(R.string.okay)
        ) { dialog, which ->
            listener?.onOkBtnClick(dialog)?:run {
                // Runs only when listener is null: a non-null listener's call yields Unit, and the
                // elvis falls through only on null.
                dialog.dismiss()
            }
        }
        val alertDialog = dialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        alertDialog.show()

    }
}
