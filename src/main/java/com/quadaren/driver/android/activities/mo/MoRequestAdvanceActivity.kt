/*
 * Asks the user to confirm an advance once two checkboxes are both ticked, then reports success
 * and closes. Each checkbox's listener opens the confirmation dialog only when the other box is
 * already checked, so the dialog appears on whichever tick completes the pair. Its positive button
 * leads to a success dialog, and that dialog's button finishes the activity.
 */
package com.quadaren.driver.android.activities.mo

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.quadaren.driver.android.R
import com.quadaren.driver.android.activities.DriverActivity
import com.quadaren.driver.android.fragments.dialog.CustomDialogFragment

class MoRequestAdvanceActivity : DriverActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mo_request_advance)

        var imageBackBalance: ImageView = findViewById(R.id.imageBackBalance)
        imageBackBalance.setOnClickListener {
            finish()
        }
        val checkBoxActivatedMo = findViewById<CheckBox>(R.id.checkBoxActivatedMo)
        val checkBoxTermsConditionsMo = findViewById<CheckBox>(R.id.checkBoxTermsConditionsMo)

        // Configura el OnCheckedChangeListener para el primer CheckBox
        checkBoxActivatedMo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && checkBoxTermsConditionsMo.isChecked) {
                showConfirmationDialog()
            }
        }

        // Configura el OnCheckedChangeListener para el segundo CheckBox
        checkBoxTermsConditionsMo.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && checkBoxActivatedMo.isChecked) {
                showConfirmationDialog()
            }
        }
    }

    /**
     * The dialog is cancellable, so dismissing it leaves both boxes ticked; it appears again only
     * after one box is unticked and ticked again.
     */
    private fun showConfirmationDialog() {
        val positiveCallback = View.OnClickListener {
            showSuccessDialog()
        }

        var dialog = object : CustomDialogFragment.Builder() {}
            .setTitle("Confirmar adelanto")
            .setMessage(getString(R.string.canAccessAdvance))
            .setIsCancellable(true)
            .setNegativeButtonText(getString(R.string.cancel_dialog_button))
            .setPositiveButtonText(getString(R.string.ok_dialog_button))
            .setPositiveButtonCallback(positiveCallback)
            .build()

        dialog.show(supportFragmentManager, "CustomDialogFragment")
    }

    /**
     * The dialog cannot be cancelled, so the user must press its button, which finishes the
     * activity and returns to the screen that launched it.
     */
    private fun showSuccessDialog() {
        val positiveCallback = View.OnClickListener {
            finish()
        }

        var dialog = object : CustomDialogFragment.Builder() {}
            .setTitle("¡Éxito!")
            .setMessage(getString(R.string.smartAccountReloaded))
            .setIsCancellable(false)
            .setPositiveButtonText(getString(R.string.ok_dialog_button))
            .setPositiveButtonCallback(positiveCallback)
            .build()

        dialog.show(supportFragmentManager, "CustomDialogFragment")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

}
