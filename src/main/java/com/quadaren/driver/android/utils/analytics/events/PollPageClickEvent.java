/*
 * Analytics event named PollPageClick. It always sends the booking id as offerId, and when a
 * survey is present it adds five more parameters copied from that survey's fields. The survey and
 * id are stored as given and read only when parameters are built.
 */
package com.quadaren.driver.android.utils.analytics.events;

import com.quadaren.driver.android.models.Survey;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsEvent;
import com.quadaren.driver.android.utils.analytics.events.base.AnalyticsParameter;

import java.util.ArrayList;
import java.util.List;

public class PollPageClickEvent implements AnalyticsEvent {
    private static final String EVENT_NAME = "PollPageClick";

    private String bookingId;
    private Survey survey;

    public PollPageClickEvent(Survey survey, String bookingId) {
        this.survey = survey;
        this.bookingId = bookingId;
    }

    @Override
    public List<AnalyticsParameter> getEventParameters() {
        // Fresh ArrayList, so both the early return and the full path hand back a mutable list.
        List<AnalyticsParameter> parameters = new ArrayList<>();
        parameters.add(new AnalyticsParameter("offerId", bookingId));

        // Without a survey the event carries only offerId: one parameter instead of six.
        if (survey == null) {
            return parameters;
        }

        // Each flag is rendered with Boolean.toString as "true" or "false". The description below
        // is passed through untouched.
        parameters.add(new AnalyticsParameter("pollValueDrunkPassenger", Boolean.toString(survey.drunk_passenger)));
        parameters.add(new AnalyticsParameter("pollValueChangeInconformity", Boolean.toString(survey.charge_inconformity)));
        parameters.add(new AnalyticsParameter("pollValueOtherInconformity", Boolean.toString(survey.other_incomformity)));
        parameters.add(new AnalyticsParameter("pollValueMisuseOfVehicle", Boolean.toString(survey.misuse_of_vihicle)));
        parameters.add(new AnalyticsParameter("pollValueMisbehavingDescription", survey.misbehaving_description));

        return parameters;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}
