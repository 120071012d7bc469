/*
 * Runs the driver's support centre as two panes in one screen: a ticket list with a form to create
 * a ticket, and the comments of one ticket with a reply box. onCreate fetches the ticket options
 * for the spinner and the ticket list in parallel. Choosing a ticket stores it in the ticket
 * field, swaps the panes and loads its comments; creating a ticket or sending a comment reloads
 * the matching list from the server once the call succeeds. The back key closes the comment pane
 * before it closes the activity.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.TicketAdapter;
import com.quadaren.driver.android.adapters.TicketCommentAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.TicketManager;
import com.quadaren.driver.android.models.Model;
import com.quadaren.driver.android.models.Ticket;
import com.quadaren.driver.android.models.TicketComment;
import com.quadaren.driver.android.models.TicketOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Support centre ("chat center", "report a problem"): the driver's tickets, a new ticket from an
 * option and a text, and one ticket's comments with a reply. Back from the comments returns to the
 * tickets.
 */
public class CentralActivity extends DriverActivity {

    private TicketAdapter ticketAdapter;
    private TicketCommentAdapter ticketCommentAdapter;
    private ArrayAdapter<TicketOption> optionAdapter;
    private LinearLayout ll_tickets;
    private LinearLayout ll_comments;
    private Spinner spin_options;
    private EditText edit_ticket;
    private EditText edit_comment;
    /**
     * The ticket whose comments are shown; openTicket sets it, and loadComments and sendComment
     * read its id, so it is null until a ticket has been opened.
     */
    private Ticket ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_central);
        ll_tickets = findViewById(R.id.central_ll_tickets);
        ll_comments = findViewById(R.id.central_ll_comments);
        spin_options = findViewById(R.id.central_spin_options);
        edit_ticket = findViewById(R.id.central_edit_ticket);
        edit_comment = findViewById(R.id.central_edit_comment);

        ticketAdapter = new TicketAdapter(this);
        ListView list_tickets = findViewById(R.id.central_list_tickets);
        list_tickets.setAdapter(ticketAdapter);
        // The row's item is cast to Ticket, the type loadTickets puts into this adapter.
        list_tickets.setOnItemClickListener((parent, view, position, id) -> openTicket((Ticket) ticketAdapter.getItem(position)));
        ticketCommentAdapter = new TicketCommentAdapter(this);
        ((ListView) findViewById(R.id.central_list_comments)).setAdapter(ticketCommentAdapter);
        // An ArrayAdapter shows each TicketOption through its toString, and starts empty until the
        // options reply arrives.
        optionAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        optionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spin_options.setAdapter(optionAdapter);
        findViewById(R.id.central_btn_create).setOnClickListener(view -> createTicket());
        findViewById(R.id.central_btn_comment).setOnClickListener(view -> sendComment());

        // Options arrive asynchronously; until they do the spinner has no selection, and
        // createTicket does nothing.
        TicketManager.getInstance().getTicketOptions(new HashMap<>(), new ApiCallBack(this) {
            @Override
            public void onSuccess(Model[] models) {
                for (Model model : models) {
                    optionAdapter.add((TicketOption) model);
                }
            }
        });
        // The ticket list loads alongside the options request, without waiting for it.
        loadTickets();
    }

    @Override
    public void onBackPressed() {
        // With the comment pane open, back only swaps the panes and the activity stays.
        if (ll_comments.getVisibility() == View.VISIBLE) {
            ll_comments.setVisibility(View.GONE);
            ll_tickets.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    private void loadTickets() {
        TicketManager.getInstance().index(new ApiCallBack(this) {
            @Override
            public void onSuccess(Model[] models) {
                // Each reply replaces the adapter's whole list instead of merging with what is
                // shown.
                List<Ticket> tickets = new ArrayList<>();
                for (Model model : models) {
                    tickets.add((Ticket) model);
                }
                ticketAdapter.setDataAndReload(tickets);
            }
        }, new HashMap<>(), null);
    }

    /**
     * The ticket's subject is the chosen option's name; the text goes as its body.
     */
    private void createTicket() {
        TicketOption option = (TicketOption) spin_options.getSelectedItem();
        // getSelectedItem is null while the spinner is empty, for instance before the options
        // reply or when the server sent none.
        if (option == null) {
            return;
        }
        Ticket newTicket = new Ticket();
        newTicket.subject = option.name;
        newTicket.ticket_option_id = option.getId();
        newTicket.body = edit_ticket.getText().toString();
        // On success the text box is emptied and the full list is fetched again, so the new ticket
        // appears as the server stored it.
        TicketManager.getInstance().create(newTicket, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                edit_ticket.setText("");
                loadTickets();
            }
        }, null);
    }

    private void openTicket(Ticket ticket) {
        // The ticket is stored before loadComments runs, because that method reads its id.
        this.ticket = ticket;
        ll_tickets.setVisibility(View.GONE);
        ll_comments.setVisibility(View.VISIBLE);
        loadComments();
    }

    private void loadComments() {
        Map<String, String> params = new HashMap<>();
        // The comments are asked for with the ticket's id as a query parameter.
        params.put("ticket_id", ticket.getId());
        TicketManager.getInstance().getTicketComments(params, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model[] models) {
                List<TicketComment> comments = new ArrayList<>();
                for (Model model : models) {
                    comments.add((TicketComment) model);
                }
                ticketCommentAdapter.setDataAndReload(comments);
            }
        });
    }

    private void sendComment() {
        Map<String, String> params = new HashMap<>();
        // The text is sent under a nested form key, as typed, with no check for empty input.
        params.put("ticket_comment[body]", edit_comment.getText().toString());
        TicketManager.getInstance().saveTicketComments(ticket.getId(), params, new ApiCallBack(this) {
            @Override
            public void onSuccess(Model model) {
                edit_comment.setText("");
                // After a reply is saved the comments are reloaded, so the list shows the new one
                // in the server's order.
                loadComments();
            }
        });
    }
}
