/*
 * Single eagerly created Manager for the "tickets" resource. Each request method builds a path
 * below resourcePath and names the model type that Manager should build from the reply. create
 * also keeps the last created Ticket in the public ticket field before passing it to the caller.
 */
package com.quadaren.driver.android.managers;

import com.android.volley.Request;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Ticket;
import com.quadaren.driver.android.models.TicketComment;

import java.util.Map;

public class TicketManager extends Manager {
    /**
     * Created when the class loads. The field is public and not final, so other code can replace
     * the instance that getInstance returns.
     */
    public static TicketManager instance = new TicketManager();
    public TicketComment ticketComment = null;
    public String response = "";
    public Ticket ticket = null;

    public TicketManager() {
        resourcePath = "tickets";
        managedModel = "Ticket";
    }

    public static TicketManager getInstance() {
        return instance;
    }

    public void getTicketOptions(
            Map<String, String> body,
            ApiCallBack apiCallBack
    ) {
        super.apiRequestModelArray(
                Request.Method.GET,
                body,
                null,
                resourcePath + "/ticket_options",
                apiCallBack,
                "TicketOption"
        );
    }

    public void getTicketComments(
            Map<String, String> body,
            ApiCallBack apiCallBack
    ) {
        super.apiRequestModelArray(
                Request.Method.GET,
                body,
                null,
                resourcePath + "/ticket_comments",
                apiCallBack,
                "TicketComment"
        );
    }

    public void saveTicketComments(
            String ticketId,
            Map<String, String> body,
            ApiCallBack apiCallBack
    ) {
        // For ticketId "42" this sends PATCH to "tickets/42/add_comment" with the body fields and
        // asks for a "Ticket" model back.
        super.apiRequestModel(Request.Method.PATCH,
                body,
                null,
                resourcePath + "/" + ticketId + "/add_comment",
                apiCallBack,
                "Ticket"
        );
    }

    public void saveTicketComments(
            Ticket ticket,
            ApiCallBack apiCallBack
    ) {
        // This overload takes the Ticket model itself and hands the "add_comment" action to
        // Manager.patch.
        super.patch(
                ticket,
                "add_comment",
                apiCallBack
        );
    }

    @Override
    public void create(Model model, final ApiCallBack apiCallBack, String idKey) {
        // Passes idKey through unchanged, and stores the created Ticket before the caller's
        // onSuccess runs, so the field is already set inside that handler.
        super.create(model, new ApiCallBack(apiCallBack) {
            @Override
            public void onSuccess(Model result) {
                Ticket ticket = (Ticket) result;
                TicketManager.this.ticket = ticket;
                apiCallBack.onSuccess(ticket);
            }
        }, idKey);
    }
}
