/*
 * Chat screen for the booking passed in the "booking" extra, showing messages in a vertical
 * RecyclerView. onCreate wires the views, attaches the adapter and then calls loadMessages.
 * loadMessages registers this activity with ChatMessageManager.instance and copies the manager's
 * messages list into the adapter. Each onChildAdded reloads that list and scrolls to the end, and
 * sendMessage turns the text field into a new ChatMessage for the booking. The quick-message
 * dialog puts a fixed string resource into the field and sends it at once. finish clears the
 * "ChatActivity" state flag, which ConfirmCodeActivity checks before opening a chat, and
 * unregisters the listener.
 */
package com.quadaren.driver.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.ChatMessageRecyclerViewAdapter;
import com.quadaren.driver.android.fragments.dialog.QuickMessagesDialogFragment;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.ChatMessageManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.utils.Utils;

import org.parceler.Parcels;

public class ChatActivityNew extends DriverActivity implements ChatMessageManager.ChatMessageListener {

    private EditText txtMessageSend;
    private ImageButton btnMessageSend, btnSuggestedMessages, btnMicrophone;
    private RecyclerView messagesRecyclerView;
    private ChatMessageRecyclerViewAdapter adapter;
    private Toolbar toolbar;
    private Booking mBooking;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_new);

        txtMessageSend = findViewById(R.id.chat_txt_message);
        btnMessageSend = findViewById(R.id.chat_btn_send);
        btnSuggestedMessages = findViewById(R.id.chat_btn_suggest);
        btnMicrophone = findViewById(R.id.chat_btn_mic);
        toolbar = findViewById(R.id.chat_toolbar);
        // Toolbar navigation goes through onBackPressed, so it takes the same exit path as the
        // hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatActivityNew.this.onBackPressed();
            }
        });

        messagesRecyclerView = findViewById(R.id.chat_recyclerview);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Chat");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before loadMessages and sendMessage, which both use mBooking.
        mBooking = Parcels.unwrap(getIntent().getParcelableExtra("booking"));

        btnMessageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        // The adapter is attached before loadMessages because loadMessages fills it and scrolls
        // the RecyclerView.
        adapter = new ChatMessageRecyclerViewAdapter();
        messagesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        messagesRecyclerView.setAdapter(adapter);
        loadMessages();

        btnSuggestedMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showQuickMessages();
            }
        });

        // The microphone button is hidden on every launch; nothing in this class shows it again.
        btnMicrophone.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.setActivityState("ChatActivity",false,getContext());
    }

    @Override
    public void finish(){
        // Clearing the flag inside finish covers every exit: back, the toolbar and any options
        // item all end here. That lets ConfirmCodeActivity open the chat again.
        Utils.setActivityState("ChatActivity",false,getContext());
        setResult(Activity.RESULT_OK, null);
        // Without this the manager would keep calling onChildAdded on a finished screen.
        ChatMessageManager.instance.removeListener(this);
        super.finish();
    }

    @Override
    public void onChildAdded(ChatMessage message) {
        adapter.setDataAndReload(ChatMessageManager.instance.messages);
        // Scrolls to the last index; with five messages that is position 4.
        messagesRecyclerView.scrollToPosition(adapter.messageList.size() - 1);

        // Only a sender field of 1 raises a push notification.
        if(message.sender == 1)
            Utils.createPushNotification(this,message.message);
    }

    public void sendMessage(){
        String msg = txtMessageSend.getText().toString();
        // Empty text is ignored. Otherwise the field is cleared as soon as the create call is
        // made, without waiting for the API callback.
        if(msg != null && msg.length() > 0){
            ChatMessage cm = new ChatMessage(mBooking.id,msg);
            ChatMessageManager.instance.create(cm, new ApiCallBack(this), null);
            txtMessageSend.setText("");
        }
    }

    public void loadMessages(){
        ChatMessageManager.instance.setListener(this, mBooking);
        adapter.setDataAndReload(ChatMessageManager.instance.messages);
        messagesRecyclerView.scrollToPosition(adapter.messageList.size() - 1);
    }

    public void showQuickMessages() {

        // Each of the four buttons replaces the field's text with its string resource and
        // immediately calls sendMessage. Anything the user had typed is overwritten and sent as
        // the chosen phrase, and the field ends up empty.
        QuickMessagesDialogFragment messagesDialog =
                new QuickMessagesDialogFragment.Builder()
                        .setOkButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtMessageSend.setText(R.string.qck_msg_ok);
                                sendMessage();
                            }
                        })
                        .setContactButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtMessageSend.setText(R.string.qck_msg_contact);
                                sendMessage();
                            }
                        })
                        .setAddressButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtMessageSend.setText(R.string.qck_msg_address);
                                sendMessage();
                            }
                        })
                        .setArrivedButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                txtMessageSend.setText(R.string.qck_msg_arrived);
                                sendMessage();
                            }
                        })
                        .build();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The dialog is added with no tag. commitAllowingStateLoss lets the transaction commit
        // even after the activity state was saved, at the cost of losing the dialog if that state
        // is later restored.
        fragmentTransaction.add(messagesDialog, null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // Any options item, including home/up, finishes the screen before the superclass handles
        // it.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
