package com.quadaren.driver.android.managers;

/**
 * Manages and sends to API all interactions related to MessageInbox
 * model.
 */

public class InboxManager extends Manager {
    public static InboxManager instance;

    public static InboxManager getInstance() {
        return instance;
    }

    public String response = "";

    static {
        instance = new InboxManager();
    }

    /**
     * Shares the driver_messages path with GasStationManager, but replies are built as
     * MessageInbox.
     */
    public InboxManager() {
        resourcePath = "driver_messages";
        managedModel = "MessageInbox";
    }
}
