/*
 * Builds the screen where a user picks a wallet password; onCreateView stores the binding and
 * preset then wires every control through it. Typing in the first field refreshes a strength
 * label, typing in the second shows a tick when both fields match, and one toggle masks or reveals
 * both fields. Submit runs four checks in a fixed order and, only if all pass, hands the trimmed
 * password to the host captured in onAttach.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.databinding.FragmentCreatePasswordBinding
import com.fenmelin.cryptowallet.fragment.base.BaseFragment
import com.fenmelin.cryptowallet.utils.MethodMaster
import com.fenmelin.cryptowallet.utils.PasswordStrength

class CreatePasswordFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host implements the interface, and cleared in onDetach; while
     * it is null, a fully valid submit does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    private var binding: FragmentCreatePasswordBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before preset runs, because preset returns early without it and
        // no listener would be attached.
        binding = FragmentCreatePasswordBinding.inflate(inflater, container, false)
        preset()
        return binding?.root
    }

    private fun preset() {
        val binding = binding ?: return
        val activity = activity ?: return

        // show/hide password
        binding.showPassword.setOnClickListener {
            // The button's own label holds the state: while it reads R.string.show both fields are
            // masked, so a tap unmasks them and relabels the button to hide.
            if (binding.showPassword.text.toString() == getString(R.string.show)) {
                binding.newPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.confirmPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.showPassword.text = getString(R.string.hide)
            } else {
                binding.newPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.confirmPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.showPassword.text = getString(R.string.show)
            }
        }

        binding.newPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Hides the strength row for an empty field, though a strength is still computed
                // for the empty text below.
                if (binding.newPassword.length() == 0)
                    binding.passwordStrengthLayout.visibility = View.GONE
                else
                    binding.passwordStrengthLayout.visibility = View.VISIBLE
                // Strength is rated on trimmed text, so spaces at either end never change the
                // result, which supplies both the label text and its color.
                val strength =
                    PasswordStrength.calculateStrength(binding.newPassword.text.toString().trim())
                binding.tvPasswordStrength.text = strength.value
                binding.tvPasswordStrength.setTextColor(strength.color)
            }
        })

        binding.confirmPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Runs only when the confirm field changes. Both sides are trimmed, so new "abc "
                // and confirm "abc" match and show the tick; an empty confirm never shows it.
                if (binding.newPassword.text.toString()
                        .trim() == binding.confirmPassword.text.toString()
                        .trim() && binding.confirmPassword.text!!.isNotEmpty()
                ) {
                    binding.confirmPassword.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_right_tick,
                        0
                    )
                } else {
                    binding.confirmPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            }
        })

        // Each nested if runs only when the check before it returned true: new password not empty,
        // confirm not empty, both match, checkbox ticked. The first failing check stops the chain
        // and receives its own message.
        binding.createPassword.setOnClickListener {
            if (MethodMaster.checkEmpty(
                    binding.newPassword,
                    activity,
                    getString(R.string.please_enter_new_password)
                )
          ) if (MethodMaster.checkEmpty(
                    binding.confirmPassword,
                    activity,
                    getString(R.string.please_enter_confirm_password)
                )
            ) if (MethodMaster.isPasswordMatch(
                    activity,
                    binding.newPassword, binding.confirmPassword,
                    getString(R.string.new_password_and_confirm_password_are_mismatch)
                )
            ) if (MethodMaster.Checked(
                    binding.createPassCheckBox, activity,
                    getString(R.string.please_check_the_checkbox)
                )
            ) {
                val bundle = Bundle()
                // The password goes under the key "password", trimmed just as the match check
                // compared it.
                bundle.putString("password", binding.newPassword.text.toString().trim())
                listener?.changeFragment(2, bundle)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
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
        fun newInstance(bundle: Bundle): CreatePasswordFragment {
            // Copies the caller's entries into a fresh arguments bundle, so keys the caller adds
            // or removes later do not reach this fragment.
            return CreatePasswordFragment().apply {
                arguments = Bundle().apply {
                    putAll(bundle)
                }
            }
        }
    }
}
