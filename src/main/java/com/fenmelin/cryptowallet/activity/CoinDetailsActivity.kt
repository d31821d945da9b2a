/*
 * Shows one coin's details, fetched by the id the screen was launched with. onCreate inflates the
 * layout, reads the id from the intent, then runs preset, which styles the status bar, wires the
 * back and period buttons and starts the request. A successful JSON response is parsed with Gson
 * into a CoinDetailsModel and passed to setUpData, which fills the views. The RadioGroup listener
 * that switches the change period is attached only once data has arrived, so before that the
 * period buttons only change their checked state. The progress indicator shown for the call is
 * hidden on success and on failure.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import android.text.Html
import com.google.gson.Gson
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityCoinDetailsBinding
import com.fenmelin.cryptowallet.model.CoinDetailsModel
import com.fenmelin.cryptowallet.model.MarketData
import com.fenmelin.cryptowallet.serverFiles.ResponseListener
import com.fenmelin.cryptowallet.serverFiles.masterAPI
import com.fenmelin.cryptowallet.utils.MethodMaster
import androidx.core.content.ContextCompat
import org.json.JSONObject

class CoinDetailsActivity : BaseActivity() {

    /**
     * Set in onCreate before anything else reads it, so the later binding?.let blocks run their
     * bodies.
     */
    private var binding: ActivityCoinDetailsBinding? = null

    /**
     * Stays null when the intent has no extras or no "coin_id" key, and the request is still made
     * with that value.
     */
    private var coinId:String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinDetailsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must run before preset, because preset starts the request with the coinId read here.
        initMetaData()
        preset()
    }


    private fun initMetaData(){
        val extras = intent.extras
        extras?.let {bundle ->
            bundle.takeIf {
                it.containsKey("coin_id")
            }?.let {
                this.coinId = extras.getString("coin_id")
            }
        }
    }

    private fun preset(){
        binding?.let {binding ->

            getActivity()?.let { activity ->
                with(MethodMaster) {
                    activity.changeStatusBarColor(ContextCompat.getColor(activity, R.color.color_835AFF))
                }

                binding.back.setOnClickListener {
                    onBackPressed()
                }

                binding.rb1h.setOnClickListener {
                    binding.rb1h.isChecked = true
                }

                binding.rb24h.setOnClickListener {
                    binding.rb24h.isChecked = true
                }

                binding.rb7d.setOnClickListener {
                    binding.rb7d.isChecked = true
                }

                binding.rb30d.setOnClickListener {
                    binding.rb30d.isChecked = true
                }

                binding.rb60d.setOnClickListener {
                    binding.rb60d.isChecked = true
                }

            }
        }

        callGetCoinDetail(this.coinId)
    }

    private fun callGetCoinDetail(coinId: String?){
        showProgress()
        binding?.let {


            // The request URL comes from makeCoinDetailsApi, and both callbacks hide the progress
            // shown above. On failure nothing else happens, so the views keep their layout
            // defaults.
            masterAPI(makeCoinDetailsApi(coinId), responseListener = object : ResponseListener{
                override fun onResponse(jsonRoot: JSONObject, message: String) {
                    hideProgress()
                    // The whole JSON root is turned back into a string and parsed into
                    // CoinDetailsModel.
                    setUpData(Gson().fromJson(jsonRoot.toString(), CoinDetailsModel::class.java))
                }

                override fun onFailure(message: String) {
                    hideProgress()
                }
            })

        }
    }

    private fun setUpData(model: CoinDetailsModel?){
        binding?.let {binding ->
            getActivity()?.let {activity ->
                model?.let {model ->
                    binding.coinNameHeader.text = model.name

                    with(MethodMaster) {
                        activity.setThisGlideImage(model.image.large, binding.coinIcon)
                    }

                    binding.coinName.text = model.name

                    binding.coinSymbol.text = model.symbol

                    // For example, a usd value of 43210.5 gives "$43210.50", with two decimals and
                    // no grouping separators.
                    binding.usdPrice.text = String.format("%s%.2f","$",model.market_data.current_price.usd)

                    binding.tvAbout.text = String.format("%s %s","About",model.name)

                    // Converting the parsed HTML back to a String keeps the text and drops links
                    // and styling.
                    binding.coinDescription.text = Html.fromHtml(model.description.en, Html.FROM_HTML_MODE_LEGACY).toString()

                    val marketData: MarketData = model.market_data

                    // The first label always uses the 1h figure, whichever button is checked. For
                    // example, -1.234 becomes "-1.23%".
                    binding.changeValue.text = String.format("%.2f%s",marketData.price_change_percentage_1h_in_currency.usd,"%")

                    // The sign is tested on the formatted text, so -0.004 becomes "-0.00%" and
                    // still shows red with a down arrow, while any value that formats without a
                    // leading minus shows green with an up arrow.
                    if(binding.changeValue.text.startsWith("-")) {
                        binding.changeValue.setTextColor(activity.getResources().getColor(R.color.colorRed, null));
                        binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_down);
                    } else {
                        binding.changeValue.setTextColor(activity.getResources().getColor(R.color.color_4cd964, null));
                        binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_up)
                    }

                    // The listener captures the marketData of this response, and each later
                    // setUpData call replaces it with a new one.
                    binding.radioGroup.setOnCheckedChangeListener { radioGroup, optionId ->
                        when (optionId) {
                            R.id.rb1h -> {
                                binding.changeValue.text =
                                    String.format("%.2f%s",marketData.price_change_percentage_1h_in_currency.usd,"%")
                            }
                            R.id.rb24h -> {
                                binding.changeValue.text =
                                    String.format("%.2f%s",marketData.price_change_percentage_24h_in_currency.usd,"%")

                            }
                            R.id.rb7d -> {
                                binding.changeValue.text =
                                    String.format("%.2f%s",marketData.price_change_percentage_7d_in_currency.usd,"%")

                            }
                            R.id.rb30d -> {
                                binding.changeValue.text =
                                    String.format("%.2f%s",marketData.price_change_percentage_30d_in_currency.usd,"%")

                            }
                            R.id.rb60d -> {
                                binding.changeValue.text =
                                    String.format("%.2f%s",marketData.price_change_percentage_60d_in_currency.usd,"%")

                            }
                        }

                        // The colour rule is applied again after every switch. An option id
                        // matching no branch leaves the text as it was but still recolours it.
                        if(binding.changeValue.text.startsWith("-")) {
                            binding.changeValue.setTextColor(activity.getResources().getColor(R.color.colorRed, null));
                            binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_down);
                        } else {
                            binding.changeValue.setTextColor(activity.getResources().getColor(R.color.color_4cd964, null));
                            binding.changeImage.setImageResource(R.drawable.ic_arrow_drop_up)
                        }


                    }
                }
            }
        }
    }

    /**
     * The id is joined into the path as is, with no URL encoding.
     */
    private fun makeCoinDetailsApi(coinId: String?): String {
        return "https://api.coingecko.com/api/v3/coins/" + coinId+"?localization=false"
    }
}
