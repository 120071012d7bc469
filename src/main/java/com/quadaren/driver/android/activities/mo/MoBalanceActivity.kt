/*
 * Acts as a hub for balance screens. The back image closes it, while the advance button and the
 * current-state and advance-history panels each open their own screen on top, returning here when
 * those finish.
 */
package com.quadaren.driver.android.activities.mo

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrelia.font.FontButton
import com.quadaren.driver.android.R
import com.quadaren.driver.android.activities.DriverActivity

class MoBalanceActivity : DriverActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_balance)


        var imageBackBalance: ImageView = findViewById(R.id.imageBackBalance)
        imageBackBalance.setOnClickListener {
            finish()
        }

        // Starts the advance request flow; that screen finishes itself after a confirmed advance,
        // which brings the user back here.
        var fontButtonAdvance: FontButton = findViewById(R.id.fontButtonAdvance)
        fontButtonAdvance.setOnClickListener {
            val intent = Intent(this, MoRequestAdvanceActivity::class.java)
            startActivity(intent)
        }

        // The whole panel layout is the click target, not a button inside it.
        var constraintLayoutCurrentState: ConstraintLayout = findViewById(R.id.constraintLayoutCurrentState)
        constraintLayoutCurrentState.setOnClickListener {
            val intent = Intent(this, MoCurrentStateActivity::class.java)
            startActivity(intent)
        }

        var constraintLayoutAdvanceHistory: ConstraintLayout = findViewById(R.id.constraintLayoutAdvanceHistory)
        constraintLayoutAdvanceHistory.setOnClickListener {
            val intent = Intent(this, MoAdvanceHistoryActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
