package com.quadaren.driver.android.models;

/*
" response": {
      "auto_assign": false,
      "driver_status": 1,
      "available": true,
      "booking": null,
      "schedule_option":true,
      "in_auction_process": false,
      "plus_option":true,
      "pending_message": "",
      "success": true,
      "time_penalization": 0,
      "external_provider": null,
      "driver_plan_ini_date": null,
      "driver_plan_end_date": null,
      "penalty_date": null,
      "mobile_phone": "...",
      "name": "...",
      "floating_active": false
  }
*/
public class Status extends Model {
    /**
     * Plain holder matching the response above; nothing is parsed here. Unset primitives stay
     * false or 0, while booking, external_provider and the date strings may be null, as in the
     * sample.
     */
    public boolean auto_assign;
    public int driver_status;
    public boolean available;
    public Booking booking;
    public boolean schedule_option;
    public boolean in_auction_process;
    public String pending_message;
    public boolean plus_option;
    public int time_penalization;
    public ExternalProvider external_provider;
    public String driver_plan_ini_date;
    public String driver_plan_end_date;
    public String penalty_date;
    public String mobile_phone;
    public String name;
    public boolean floating_active;
}
