/*
 * Hosts the wallet-creation flow as a series of fragments in one container, chosen by step number
 * in changeFragment. preset calls changeFragment with step 1, and the fragments move the flow on
 * through OnFragmentInteractionListener. Each step replaces the container and is pushed on the
 * back stack, so back goes to the previous step, and the activity finishes once only the first
 * step remains. The step indicator moves forward for steps 4 and 5 and moves back on back presses,
 * based on the remaining back-stack size.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityCreateWalletBinding
import com.fenmelin.cryptowallet.fragment.CompleteCreateWalletFragment
import com.fenmelin.cryptowallet.fragment.ConfirmSecretRecoveryPhraseFragment
import com.fenmelin.cryptowallet.fragment.CreatePasswordFragment
import com.fenmelin.cryptowallet.fragment.OnFragmentInteractionListener
import com.fenmelin.cryptowallet.fragment.RevealSecretRecoveryPhraseFragment
import com.fenmelin.cryptowallet.fragment.SecureWalletInstructionFragment

class CreateWalletActivity : BaseActivity(), OnFragmentInteractionListener {

    private var binding: ActivityCreateWalletBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateWalletBinding.inflate(layoutInflater)
        val view = binding!!.root
        setContentView(view)
        preset()
    }

    private fun preset(){
        binding?.let {binding ->

            getActivity()?.let {activity ->
                binding.back.setOnClickListener {
                    onBackPressed()
                }
            }

        }

        changeFragment(1)
    }

    /**
     * Steps 2 to 5 need a non-null bundle passed on from the previous fragment. With null nothing
     * is shown, although for steps 4 and 5 the indicator still moves. Unknown ids are ignored.
     */
    override fun changeFragment(id: Int, bundle: Bundle?) {
        when(id){
            1 -> {
                // The first step always starts from a fresh, empty Bundle.
                setThisFragment(CreatePasswordFragment.newInstance(Bundle()))
            }
            2 -> {
                bundle?.let {
                    setThisFragment(SecureWalletInstructionFragment.newInstance(it))
                }
            }
            3 -> {
                bundle?.let {
                    setThisFragment(RevealSecretRecoveryPhraseFragment.newInstance(it))
                }
            }
            4 -> {
                binding?.stepView?.statusView?.setCurrentCount(3)
                bundle?.let {
                    setThisFragment(ConfirmSecretRecoveryPhraseFragment.newInstance(it))
                }
            }
            5 -> {
                binding?.stepView?.statusView?.setCurrentCount(4)
                bundle?.let {
                    setThisFragment(CompleteCreateWalletFragment.newInstance(it))
                }
            }
        }
    }

    private fun setThisFragment(fragment: Fragment){
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.mainFrameLayout, fragment)
        // Every step is pushed, so when steps are taken in order from 1 to 5, the back-stack count
        // equals the current step number.
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onBackPressed() {
        // A count of 1 means only step 1 is left, and popping it would leave the container empty,
        // so the activity finishes instead.
        if (supportFragmentManager.backStackEntryCount > 1) {
            // The pop is immediate so that the count read below already reflects the removal.
            supportFragmentManager.popBackStackImmediate()

            /* commit an empty transaction after the pop */
            supportFragmentManager.beginTransaction().commit()

            // For example, going back from step 4 drops the count from 4 to 3 and sets the
            // indicator to 2, and going back from step 5 drops it from 5 to 4 and sets 3. Other
            // counts leave the indicator unchanged.
            if(supportFragmentManager.backStackEntryCount==3){
                binding?.stepView?.statusView?.setCurrentCount(2)
            } else if(supportFragmentManager.backStackEntryCount==4){
                binding?.stepView?.statusView?.setCurrentCount(3)
            }
        } else {
            finish()
        }
    }
}
