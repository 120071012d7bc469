/*
 * Immutable title and text pair for one pager card; the constructor sets both and nothing changes
 * them afterwards.
 */
package com.quadaren.driver.android.fragments;

public class CardItem {

  private String mTitleResource;
  private String mTextResource;

  public CardItem(String title, String text) {
    mTitleResource = title;
    mTextResource = text;
  }

  public String getTitle() {
    return mTitleResource;
  }

  public String getText() {
    return mTextResource;
  }
}
