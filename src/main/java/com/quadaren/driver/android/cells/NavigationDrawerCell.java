/*
 * Plain holder for one drawer menu entry: its item id, display name and icon resource id.
 */
package com.quadaren.driver.android.cells;

public class NavigationDrawerCell {
  public String optionName = "";
  public String itemId = "";
  public int iconId = -1;

  public NavigationDrawerCell(String itemId, String optionName, int iconId)
  {
    this.itemId = itemId;
    this.optionName = optionName;
    this.iconId = iconId;

  }

}
