/*
 * Has the user rebuild their mnemonic by tapping its words in shuffled order, then checks the
 * result against the original. seedList backs the shuffled word chips in recSecretPhraseTwo;
 * arrayList backs twelve answer slots in recSecretPhrase; i counts the filled slots. Tapping an
 * unused word fills slot i, and tapping a used one removes its slot and appends an empty slot at
 * the end. When twelve slots are filled, their joined words are compared with seedPhrase. A match
 * enables completeBackup, which hands the mnemonic and password to the host; a mismatch shows a
 * dialog and resets both lists.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.adapter.ConfirmSecretPhraseAdapter
import com.fenmelin.cryptowallet.adapter.RevealSecretPhraseAdapter
import com.fenmelin.cryptowallet.databinding.FragmentConfirmSecretRecoveryPhraseBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import com.fenmelin.cryptowallet.model.SeedPhraseModel
import com.fenmelin.cryptowallet.utils.MethodMaster
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 *
 * Use the [ConfirmSecretRecoveryPhraseFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ConfirmSecretRecoveryPhraseFragment : BaseFragment() {

    private var listener: OnFragmentInteractionListener? = null
    private var binding: FragmentConfirmSecretRecoveryPhraseBinding?=null
    private var revealSecretPhraseAdapter: RevealSecretPhraseAdapter?=null
    private var confirmSecretPhraseAdapter: ConfirmSecretPhraseAdapter?=null
    private var seedPhrase: String?=null
    private var password: String?=null
    private var seedList: ArrayList<SeedPhraseModel>?=null
    private var arrayList: ArrayList<SeedPhraseModel>?=null
    /**
     * Number of filled slots, which is also the index the next tapped word is written to.
     */
    var i=0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {bundle ->
            if(bundle.containsKey("mnemonic_code")) {
                bundle?.let {
                    seedPhrase = it?.getString("mnemonic_code")
                }
            }
            if(bundle.containsKey("password")) {
                bundle?.let {
                    password = it?.getString("password")
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentConfirmSecretRecoveryPhraseBinding.inflate(inflater, container, false)
        preset()
        return binding?.root
    }

    private fun preset() {
        // The adapters keep these list instances, so later clear, add and set calls need only a
        // notify to show up on screen.
        seedList=ArrayList()
        arrayList= ArrayList()
        binding?.apply {
            activity?.let {activity->

                seedList?.let {
                    revealSecretPhraseAdapter= RevealSecretPhraseAdapter(activity, it)
                }
                val layoutManager = ChipsLayoutManager.newBuilder(activity)
                    .setChildGravity(Gravity.CENTER)
                    .setMaxViewsInRow(4)
                    .setGravityResolver {
                        Gravity.CENTER
                    }
                    .setRowBreaker {
                        // Forces row breaks at positions 2, 6 and 9, on top of the cap of four
                        // chips per row.
                        childAdapterPosition->
                        childAdapterPosition==2||childAdapterPosition==6||childAdapterPosition==9
                    }
                    .setOrientation(ChipsLayoutManager.HORIZONTAL)
                    .setRowStrategy(ChipsLayoutManager.STRATEGY_CENTER_DENSE)
                    .withLastRow(true)
                    .build()
                recSecretPhraseTwo.layoutManager = layoutManager
                recSecretPhraseTwo.adapter = revealSecretPhraseAdapter

                arrayList?.let {
                    confirmSecretPhraseAdapter= ConfirmSecretPhraseAdapter(activity, it)
                }
                recSecretPhrase.adapter=confirmSecretPhraseAdapter

                revealSecretPhraseAdapter?.setOnSeedClickListener(object :RevealSecretPhraseAdapter.SetOnSeedClick{
                    override fun onSeedClick(position: Int) {
                        seedList?.let {
                            it.get(position)?.let { model ->
                                if(!model.isSelected){
                                    seedList?.let {
                                        // Marks the chip as used, so a second tap on it takes the
                                        // else branch and removes the word.
                                        seedList?.get(position)?.isSelected=true
                                    }
                                    seedList?.get(position)?.let {
                                        // A fresh model holding only the word; because slots are
                                        // filled in order, the slot list records the order of the
                                        // taps.
                                        arrayList?.set(i, SeedPhraseModel(it.seedWord))
                                        arrayList?.get(i)?.isAdded=true

                                        confirmSecretPhraseAdapter?.notifyItemChanged(i)

                                        i++
                                    }

                                }else{
                                    seedList?.let {
                                        seedList?.get(position)?.isSelected=false
                                        // Decremented first, so after the removal i again equals
                                        // the number of filled slots.
                                        --i

                                        // The word's own slot goes; later words shift up and an
                                        // empty slot is added at the end.
                                        arrayList?.removeAt(arrayList!!.indexOfFirst { slot -> slot.seedWord == model.seedWord })
                                        arrayList?.add(SeedPhraseModel("", isAdded = false))

                                        confirmSecretPhraseAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                        // Checked after every tap, but it acts only once the twelfth slot is
                        // filled.
                        if(i==12){
                            seedPhrase.let {
                                // Needs an exact string match: slots "a".."l" join to "a b c d e f
                                // g h i j k l", which must equal seedPhrase word for word with
                                // single spaces.
                                if(it==arrayList!!.wordsToString()){
                                    completeBackup.isEnabled=true
                                    completeBackup.setBackgroundResource(R.drawable.bg_button_4590fd_rad_5)

                                    successLayout.visibility=View.VISIBLE
                                    // Hiding the word chips blocks any further taps once the
                                    // answer is correct.
                                    recSecretPhraseTwo.visibility=View.GONE
                                }else{
                                    completeBackup.isEnabled=false
                                    completeBackup.setBackgroundResource(R.drawable.bg_button_c6c6c6_rad_5)

                                    successLayout.visibility=View.GONE
                                    recSecretPhraseTwo.visibility=View.VISIBLE
                                    MethodMaster.showSingleButtonDialog(activity, "Incorrect Seed Phrase", object :MethodMaster.OnSingleButtonDialogListener{
                                        override fun onOkBtnClick(dialogInterface: DialogInterface) {
                                            // Resets the state: the count goes to zero, there are
                                            // twelve empty slots again, and stringToWords rebuilds
                                            // the chips as new unselected models in a fresh
                                            // shuffle.
                                            i=0
                                            setDefaultData()
                                            seedPhrase?.let {
                                                stringToWords(it)
                                            }
                                            dialogInterface?.dismiss()
                                        }
                                    })
                                }
                            }
                        }
                        // Redraws the tapped chip so its selected state shows.
                        revealSecretPhraseAdapter?.notifyItemChanged(position)
                    }
                })
            }
            completeBackup.setOnClickListener {
                val bundle= Bundle().apply {
                    putString("mnemonic_code", seedPhrase)
                    putString("password",password)
                }
                // Does nothing when no listener is attached.
                listener?.changeFragment(5, bundle)
            }

            // Starting state: twelve empty slots and the mnemonic's words shuffled into chips.
            setDefaultData()
            seedPhrase?.let {
                stringToWords(it)
            }

        }
    }

    fun setDefaultData(){
        arrayList?.clear()
        // The slot count is fixed at twelve whatever the word count of the mnemonic.
        for(j in 0 until 12){
            arrayList?.add(SeedPhraseModel("", isAdded = false))
        }
        confirmSecretPhraseAdapter?.notifyDataSetChanged()
    }


    fun stringToWords(mnemonic: String){
        seedList?.clear()

        // Trims only space characters and splits on single spaces, so "a  b" gives ["a", "", "b"];
        // the empty piece is skipped below, leaving two words.
        var seedWords=mnemonic.trim(' ').split(" ")
        for(w in seedWords) {
            if (w.isNotEmpty()) {
                seedList?.add(SeedPhraseModel(w, false))
                // Shuffles after each added word, so the final chip order is a random permutation
                // of the mnemonic.
                seedList?.shuffle()
                revealSecretPhraseAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Builds the string with a leading separator and trims it: ["a", "b"] gives " a b", then "a
     * b". Empty slots add only spaces, so ["a", ""] gives "a".
     */
    private fun ArrayList<SeedPhraseModel>.wordsToString():String{
        var seed=""
        for(item in this){
            seed="$seed "+item.seedWord
        }
        return seed.trim()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without an interface-implementing host, the listener stays null and completeBackup has
        // no effect.
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = ConfirmSecretRecoveryPhraseFragment().apply {
            // The caller's mappings are copied into a new Bundle rather than the caller's bundle
            // being kept as the arguments.
            arguments = Bundle().apply {
                putAll(bundle)
            }
        }
    }
}
