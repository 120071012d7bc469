/*
 * Chat screen for one booking, built on a ListView. It reads the booking from the "booking" intent
 * extra and registers itself with ChatMessageManager.instance as the listener for that booking. It
 * shows the manager's shared messages list through ChatMessageAdapter and sends typed text as a
 * new ChatMessage. Each onChildAdded reloads the whole list and scrolls to the last row. finish
 * unregisters the listener. The shortcut image opens a dialog of four fixed phrases that fill the
 * message field without sending.
 */
package com.quadaren.driver.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.quadaren.driver.android.R;
import com.quadaren.driver.android.adapters.ChatMessageAdapter;
import com.quadaren.driver.android.managers.ApiCallBack;
import com.quadaren.driver.android.managers.ChatMessageManager;
import com.quadaren.driver.android.models.Booking;
import com.quadaren.driver.android.models.ChatMessage;
import com.quadaren.driver.android.utils.Utils;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ChatActivity extends DriverActivity implements ChatMessageManager.ChatMessageListener{
    public static final String TAG = "ChatActivity";
    public ChatMessage chatMessage;
    public EditText message_edit;
    public ListView messages_list = null;
    public Button chat_send_button;
    private ListView messagesContainer;
    private Button sendBtn;
    private EditText messageET;
    private ArrayList<ChatMessage> chatHistory;

    Booking booking;

    /**
     * Created when the activity object is constructed, with the activity as its context, so it
     * already exists when onCreate attaches it to messages_list.
     */
    private ChatMessageAdapter cmAdapter = new ChatMessageAdapter(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"zz in onCreate");
        setContentView(R.layout.activity_chat);
        messages_list = (ListView) findViewById(R.id.messages_list);

        Toolbar toolbar = findViewById(R.id.signInToolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Chat");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final ImageView img_shortcut=(ImageView)findViewById(R.id.img_shortcut);
        img_shortcut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarMsjPredeterminados(v);
            }
        });

        // Must run before loadMessages below, because loadMessages hands this booking to the
        // manager and sendMessage later reads booking.id.
        booking = Parcels.unwrap(getIntent().getParcelableExtra("booking"));

        chat_send_button = (Button) findViewById(R.id.chat_send_button);
        chat_send_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // message_edit is assigned only here, so sendMessage can only run after this
                // lookup and must not be called before the first click.
                message_edit = (EditText) findViewById(R.id.message_edit);
                sendMessage();
            }
        });
        loadMessages();

        messages_list.setAdapter(cmAdapter);
        // Selects the last row so the newest message is visible; with three messages the selection
        // is index 2.
        messages_list.setSelection(cmAdapter.getCount() - 1);
    }

    @Override
    public void finish(){
        Intent data = new Intent();
        setResult(Activity.RESULT_OK, null);
        // Unregistering stops the manager from calling onChildAdded on a closed screen.
        ChatMessageManager.instance.removeListener(this);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the "ChatActivity" state flag only after the superclass has handled back.
        Utils.setActivityState("ChatActivity",false,getContext());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }


    public void sendMessage(){
        String msg = message_edit.getText().toString();
        // Empty text is ignored. For any other text, the field is cleared as soon as the create
        // call is made, without waiting for its result.
        if(msg != null && msg.length() > 0){
            ChatMessage cm = new ChatMessage(booking.id,msg);
            ChatMessageManager.instance.create(cm, new ApiCallBack(this), null);
            message_edit.setText("");
        }

    }

    public void loadMessages(){
        // Registration comes first. The adapter is then filled with whatever messages the manager
        // holds at this moment, and later arrivals come through onChildAdded.
        ChatMessageManager.instance.setListener(this, booking);
        cmAdapter.setDataAndReload(ChatMessageManager.instance.messages);
    }

    @Override
    public void onChildAdded(ChatMessage message) {
        // Replaces the adapter data with the manager's full list instead of appending the one new
        // message, so the adapter always mirrors the manager.
        cmAdapter.setDataAndReload(ChatMessageManager.instance.messages);
        messages_list.setSelection(cmAdapter.getCount() - 1);
        // Only messages whose sender field equals 1 raise a push notification.
        if(message.sender == 1)
            Utils.createPushNotification(this,message.message);

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The state flag is cleared before finish, which also removes the listener. The method
        // returns true to report that up navigation was handled.
        Utils.setActivityState("ChatActivity",false,getContext());
        finish();
        return true;
    }

    public void mostrarMsjPredeterminados(View v)
    {
        AlertDialog.Builder alertDialogMsgPredeterminado = new AlertDialog.Builder(this);
        alertDialogMsgPredeterminado.setIcon(R.drawable.ic_launcher);
        alertDialogMsgPredeterminado.setTitle("Enviar mensaje");
        // The single-choice row layout lists the four phrases added below in this order; their
        // positions are the indexes the item listener receives.
        final ArrayAdapter<String> arrayAdapterOpcionMenu = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapterOpcionMenu.add("Por favor contactarme");
        arrayAdapterOpcionMenu.add("Espéreme por favor, estoy en un trancón");
        arrayAdapterOpcionMenu.add("Por favor indíqueme como llegar");
        arrayAdapterOpcionMenu.add("La dirección esta incompleta");
        alertDialogMsgPredeterminado.setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                try{
                    dialog.dismiss();
                }catch(Exception e){
                    // A failure to dismiss is only logged to Crashlytics, so the click never
                    // crashes the screen.
                    Crashlytics.logException( e);
                }
            }
        });
        alertDialogMsgPredeterminado.setAdapter(arrayAdapterOpcionMenu, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // which is the tapped row index, for example 0 for the first phrase. The phrase
                // replaces the field's text, and the user still has to press send.
                String strName = arrayAdapterOpcionMenu.getItem(which);
                EditText messageEdit = (EditText) findViewById(R.id.message_edit);
                messageEdit.setText(strName);
            }
        });
        alertDialogMsgPredeterminado.show();
    }
}
