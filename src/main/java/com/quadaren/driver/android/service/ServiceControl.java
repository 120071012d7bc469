/*
 * Exposes one process-wide, mutable list of Boolean service-status flags as an interface constant.
 */
package com.quadaren.driver.android.service;

import java.util.ArrayList;
import java.util.List;

public interface ServiceControl {

    public static List<Boolean> statusServiceAct = new ArrayList<>();

}
