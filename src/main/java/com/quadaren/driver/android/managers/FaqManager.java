package com.quadaren.driver.android.managers;

/**
 * Manages and sends to API all interactions related to Faq
 * model.
 */

public class FaqManager extends Manager {
    public static FaqManager instance;

    public static FaqManager getInstance() {
        return instance;
    }

    public String response = "";

    static {
        instance = new FaqManager();
    }

    public FaqManager() {
        resourcePath = "faqs";
        managedModel = "Faq";
    }
}
