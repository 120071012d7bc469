/*
 * Builds the loan-history screen in onCreate: a ViewPager whose adapter creates the two tab
 * fragments on demand, a TabLayout linked to it that takes its labels from the adapter's page
 * titles, and a back icon and back key that finish the screen.
 */
package com.quadaren.driver.android.activities.mo

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quadaren.driver.android.R
import com.quadaren.driver.android.activities.DriverActivity
import com.quadaren.driver.android.fragments.mo_tabs.TabCloseLoanFragment
import com.quadaren.driver.android.fragments.mo_tabs.TabOpenLoanFragment

/**
 * Loan history in two tabs: the open loan and the closed ones.
 */
class MoLoanHistoryActivity : DriverActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_loan_history)

        var imageBackBalance: ImageView = findViewById(R.id.imageBackBalance)
        imageBackBalance.setOnClickListener {
            finish()
        }

        var viewPagerLoans: ViewPager = findViewById(R.id.viewPagerLoans)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown tab is resumed; the other page
        // stays at most started.
        viewPagerLoans.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 2

            // Called only when the fragment manager holds no fragment for that position, so it
            // must return a new instance; 0 is the open tab and any other position the closed one.
            override fun getItem(position: Int): Fragment =
                if (position == 0) TabOpenLoanFragment() else TabCloseLoanFragment()

            override fun getPageTitle(position: Int): CharSequence =
                getString(if (position == 0) R.string.mo_tab_open else R.string.mo_tab_closed)
        }
        findViewById<TabLayout>(R.id.tabsLoans).setupWithViewPager(viewPagerLoans)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
