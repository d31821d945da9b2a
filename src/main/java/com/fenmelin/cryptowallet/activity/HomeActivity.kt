/*
 * Hosts three tabs in a bottom navigation bar and swaps a fragment into frameLayout for each.
 * preset adds models with ids 1 to 3 and registers a show listener. That listener maps an id to a
 * new fragment and passes it to loadFragment. preset then calls show(1, true) with the listener
 * already registered, so the initial selection can load HomeFragment.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.etebarian.meowbottomnavigation.MeowBottomNavigation
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.base.BaseActivity
import com.fenmelin.cryptowallet.databinding.ActivityHomeBinding
import com.fenmelin.cryptowallet.fragment.HomeFragment
import com.fenmelin.cryptowallet.fragment.ProfileFragment
import com.fenmelin.cryptowallet.fragment.SearchFragment

class HomeActivity : BaseActivity() {

    private var binding: ActivityHomeBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)

        preset()

    }

    private fun preset() {
        if (binding == null || getActivity() == null) return

        binding!!.bottomNavigation.add(
            MeowBottomNavigation.Model(
                1,
                R.drawable.ic_home_icon
            )
        )
        binding!!.bottomNavigation.add(
            MeowBottomNavigation.Model(
                2,
                R.drawable.ic_market_icon
            )
        )
        binding!!.bottomNavigation.add(
            MeowBottomNavigation.Model(
                3,
                R.drawable.ic_profile_icon
            )
        )

        binding!!.bottomNavigation.setOnShowListener {
            // The ids match those given to the models above; an id with no branch leaves fragment
            // unchanged, so the previous fragment is passed to loadFragment again.
            when (it.id) {
                1 -> fragment = HomeFragment()
                2 -> fragment = SearchFragment()
                3 -> fragment = ProfileFragment()
            }

            // Every show event creates a fresh fragment instance, so a tab's fragment state is not
            // kept across switches.
            loadFragment(fragment)
        }

        binding!!.bottomNavigation.show(1, true)

        binding!!.bottomNavigation.setOnClickMenuListener {

        }

        binding!!.bottomNavigation.setOnReselectListener {

        }

    }

    /**
     * Holds the fragment picked by the most recent show event; null until the first one.
     */
    private var fragment: Fragment? = null

    private fun loadFragment(fragment: Fragment?) {
        // The null check skips the transaction when no tab has produced a fragment yet.
        if (fragment != null) {
            // replace removes whatever fragment is in frameLayout and adds this one; commit
            // schedules the transaction rather than applying it at once.
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, fragment)
                .commit()
        }
    }
}
