/*
 * Contract a host implements so its fragments can request another screen.
 */
package com.fenmelin.cryptowallet.fragment

import android.os.Bundle

interface OnFragmentInteractionListener {
    fun changeFragment(id: Int, bundle: Bundle? = null)
}
