/*
 * Callbacks for the transaction module: each hands a DriverAccountTransaction and a View to the
 * implementer, for closing or proceeding to the loan dialog and for triggerTnC.
 */
package com.quadaren.driver.android.utils;

import android.view.View;

import com.quadaren.driver.android.models.DriverAccountTransaction;

/**
 * Interface for Transaction module
 */

public interface TransactionInterface {
    void closeLoanDialog(DriverAccountTransaction transaction, View view);

    void triggerTnC (DriverAccountTransaction transaction, View view);

    void proceedToLoanDialog(DriverAccountTransaction transaction, View view);
}
