/*
 * Entry screen for this section. The back image closes it, the button opens a loan request, and
 * three cards open the loan history, FAQ and contact screens.
 */
package com.quadaren.driver.android.activities.mo

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.zenrelia.font.FontButton
import com.quadaren.driver.android.R
import com.quadaren.driver.android.activities.DriverActivity

class MoMainActivity : DriverActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_main)

        //region back image
        var imageBackMO: ImageView = findViewById(R.id.imageBackMO)
        imageBackMO.setOnClickListener {
            finish()
        }
        //endregion

        var btn_request_loan = findViewById<FontButton>(R.id.btn_request_loan)
        // Each screen is pushed on top of this one, so finishing it returns here.
        btn_request_loan.setOnClickListener {
            startActivity(Intent(this, MoRequestLoanActivity::class.java))
        }


        // cardView_mo_logout holds the search-loan card from the layout; tapping it opens the loan
        // history screen.
        var cardView_mo_logout = findViewById<CardView>(R.id.cardView_mo_search_loan)
        cardView_mo_logout.setOnClickListener {
            startActivity(Intent(this, MoLoanHistoryActivity::class.java))
        }

        var cardView_mo_faq = findViewById<CardView>(R.id.cardView_mo_faq)
        cardView_mo_faq.setOnClickListener {
            startActivity(Intent(this, MoFaqActivity::class.java))
        }

        var cardView_mo_contactus = findViewById<CardView>(R.id.cardView_mo_contactus)
        cardView_mo_contactus.setOnClickListener {
            startActivity(Intent(this, MoContactUsActivity::class.java))
        }


    }

}
