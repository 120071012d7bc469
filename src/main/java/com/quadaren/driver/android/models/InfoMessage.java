package com.quadaren.driver.android.models;

/**
 * Element type of utils.MessageList; no member of it is used.
 */
public class InfoMessage extends Model {
}
