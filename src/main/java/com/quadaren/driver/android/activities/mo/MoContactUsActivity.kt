/*
 * Shows a static contact-us layout and keeps no state; the screen is left only through finish,
 * from the back icon or the back key.
 */
package com.quadaren.driver.android.activities.mo

import android.os.Bundle
import android.widget.ImageView
import com.quadaren.driver.android.R
import com.quadaren.driver.android.activities.DriverActivity

class MoContactUsActivity : DriverActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_contact_us)


        // The back icon closes this screen and returns to whichever activity started it.
        var imageBackBalance: ImageView = findViewById(R.id.imageBackBalance)
        imageBackBalance.setOnClickListener {
            finish()
        }
    }

    /**
     * finish follows the default back handling, so the screen closes even if that handling does
     * not finish it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
