/*
 * Takes its host as an OnFragmentInteractionListener while attached and clears it on detach. A
 * start tap asks the host to change to fragment 3, passing this fragment's own arguments
 * unchanged. newInstance copies the caller's bundle into a fresh Bundle, so later edits to the
 * caller's bundle do not reach the fragment.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenmelin.cryptowallet.databinding.FragmentSecureWalletInstructionBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment

/**
 * Step 2: tells how to keep the wallet safe. Start hands the bundle (the password) on to step 3.
 */
class SecureWalletInstructionFragment : BaseFragment() {

    private var listener: OnFragmentInteractionListener? = null
    private var binding: FragmentSecureWalletInstructionBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSecureWalletInstructionBinding.inflate(inflater, container, false)
        binding?.start?.setOnClickListener {
            listener?.changeFragment(3, arguments)
        }
        return binding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null, and start taps then
        // do nothing.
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
        fun newInstance(bundle: Bundle): SecureWalletInstructionFragment {
            return SecureWalletInstructionFragment().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
        }
    }
}
