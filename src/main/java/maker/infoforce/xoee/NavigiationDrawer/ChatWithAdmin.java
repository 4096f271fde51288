/*
 * Runs a single chat thread between the user and the admin. Messages live in a Firebase database
 * at the "mixData" preference followed by "xoeeChatMessage/" and the user's "myRefer" id. onCreate
 * wires up the toolbar, a bottom-anchored message list, the send controls and the scroll-to-latest
 * button, then uses "firstMessageSendOrNot" to show either the intro panel or the history from
 * readDataIntoFile. sendMessage pushes a ChatMessages record and calls getChildNode, whose
 * listener rebuilds the list and adapter on every change. The first send in each activity instance
 * shows the AdMob interstitial if it has finished loading.
 */
package maker.infoforce.xoee.NavigiationDrawer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import maker.infoforce.xoee.Network.NetworkError;
import maker.infoforce.xoee.R;

public class ChatWithAdmin extends AppCompatActivity  {

    /**
     * Replaced on every send and every getChildNode call, so it always points at the most recently
     * used path.
     */
    private Firebase reference;
    private LinearLayoutManager linear;
    private RecyclerView recyclerView;
    private EditText messageText;
    /**
     * Replaced by readDataIntoFile and by each database change. The adapter is created with the
     * list current at that moment.
     */
    private List<ChatMessages> messageList;
    private chatAdapter adapter;
    private LinearLayout midLayout;
    private ImageView scrollButton;
    private TextView dateText;
    private final NetworkError internetCheck = new NetworkError();
    private InterstitialAd FirstInterstitialAd;
    /**
     * Cleared on the first send, so the interstitial is offered at most once per activity
     * instance.
     */
    private boolean adFlag = true;
    private com.facebook.ads.InterstitialAd interstitialAd;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chatwith_admin);


        Toolbar toolbar = findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);

        try{
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The title text is wrapped in HTML so it is drawn in white.
            Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#ffffff'>Chat with Admin</font>"));
        }
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        }catch (NullPointerException e){
            e.printStackTrace();
        }
        midLayout = findViewById(R.id.midPanel);
        dateText = findViewById(R.id.dateText);
        messageText = findViewById(R.id.message);

        ImageView sendButton = findViewById(R.id.sendButton);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendMessage();


            }
        });


        recyclerView = findViewById(R.id.chatRecylerView);
        recyclerView.setHasFixedSize(true);
        linear = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest message at the bottom and in view when the list
        // first fills.
        linear.setStackFromEnd(true);
        recyclerView.setLayoutManager(linear);

        dateText.setVisibility(View.GONE);
        scrollButton = findViewById(R.id.scrollButton);

        // The scroll button and date banner start hidden and only appear after the user scrolls
        // up.
        scrollButton.setVisibility(View.GONE);
        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A fresh layout manager with stackFromEnd re-lays the list from its last item,
                // which jumps back to the newest message.
                linear = new LinearLayoutManager(ChatWithAdmin.this);
                linear.setStackFromEnd(true);
                recyclerView.setLayoutManager(linear);
                scrollButton.setVisibility(View.GONE);



            }
        });

        messageText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter sends on key-down and the event is consumed, so no newline is added to the
                // message.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    sendMessage();
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                // A positive dy (moving toward newer messages) hides the button and banner. A
                // negative dy shows them, and the visibility check stops them from being set again
                // on every scroll step.
                if (dy > 0 && scrollButton.getVisibility() == View.VISIBLE) {
                    scrollButton.setVisibility(View.GONE);
                    dateText.setVisibility(View.GONE);

                } else if (dy < 0 && scrollButton.getVisibility() != View.VISIBLE) {
                    scrollButton.setVisibility(View.VISIBLE);
                    dateText.setVisibility(View.VISIBLE);

                }


            }

        });

        SharedPreferences sharedPreferences;

        sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);

        // The default is false, so on a first visit the intro panel is shown and no history is
        // loaded.
        boolean firstMessageSent = sharedPreferences.getBoolean("firstMessageSendOrNot", false);

        if (!firstMessageSent) {
            midLayout.setVisibility(View.VISIBLE);
        } else {
            midLayout.setVisibility(View.GONE);
            readDataIntoFile();
        }


        // The soft keyboard stays closed when the screen opens until the user taps the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);



        try {
        Firebase.setAndroidContext(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        interstitialAd = new com.facebook.ads.InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");

        sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        // An empty default leaves the ad unit id blank when the preference has never been stored.
        String admobinterstitialId = sharedPreferences.getString("admobinterstitialId", "");
        FirstInterstitialAd = new InterstitialAd(this);
        FirstInterstitialAd.setAdUnitId(admobinterstitialId);
        FirstInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The interstitial is loaded here but only shown from sendMessage.
        FirstadManage();

    }

    @Override
    protected void onStart() {
        super.onStart();

        internetCheck.checkInternet(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so returning to this screen also plays the
        // slide-up animation.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);

    }

    @Override
    protected void onPause() {
        super.onPause();

        internetCheck.cancelDailogBox();
    }

    @Override
    protected void onStop() {

        // The connectivity helper is released before the superclass stops.
        internetCheck.ondestory(this);

        try {
            super.onStop();
        } catch (@NonNull IllegalArgumentException e) {
            // If the first super call throws IllegalArgumentException, it is called a second time.
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {


            onBackPressed();

        }

        return super.onOptionsItemSelected(item);

    }

    private void FirstadManage() {

        if (FirstInterstitialAd != null) {
            try {

                // Every callback is empty, so the ad's life cycle drives nothing in this screen.
                FirstInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAdFailedToLoad(int i) {

                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });
            } catch (@NonNull NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    private String Date() {
        Calendar calendar = Calendar.getInstance();

        // Day, abbreviated month name and four-digit year, joined by hyphens.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        return dateFormat.format(calendar.getTime());
    }


    private String time() {
        Calendar calendar = Calendar.getInstance();

        // 24-hour time, so 2:05 in the afternoon gives "14:05".
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(calendar.getTime());

    }

    private void sendMessage() {


        String date = Date();
        String time = time();
        // "false" is treated as "no base URL": both send branches skip the database write when
        // mixData equals it, ignoring case.
        String mixData = "false";

        try {
            SharedPreferences getPrefs = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            mixData = getPrefs.getString("mixData", "false");
        } catch (@NonNull NullPointerException e) {
            e.printStackTrace();
        }


        SharedPreferences sharedPreferences;
        String message = messageText.getText().toString();

        // An empty message only raises a toast, but the ad step below still runs.
        if (message.isEmpty()) {
            Toast.makeText(ChatWithAdmin.this, "Can't send empty messsage", Toast.LENGTH_LONG).show();
        } else if (midLayout.getVisibility() == View.VISIBLE) {

            midLayout.setVisibility(View.GONE);

            if (mixData != null) {
                if (!mixData.equalsIgnoreCase("false")) {
                    String url = mixData + "xoeeChatMessage";
                    reference = new Firebase(url);
                    reference.keepSynced(true);
                    sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The flag is saved before the push, so the next launch skips the intro panel
                    // and loads history.
                    editor.putBoolean("firstMessageSendOrNot", true);
                    editor.apply();

                    String myRefer = sharedPreferences.getString("myRefer", "PRI98036");

                    ChatMessages chatContact = new ChatMessages(message, time, date, myRefer, "false");

                    if (myRefer != null) {
                        // Writing to child(myRefer) under the base reference reaches the same path
                        // as the thread URL built in the other branch. push adds a new uniquely
                        // keyed child, so earlier messages are kept.
                        reference.child(myRefer).push().setValue(chatContact);
                    }
                    String threadUrl = mixData + "xoeeChatMessage/" + myRefer;
                    // Attaches a live listener so the sent message and any admin reply show up in
                    // the list.
                    getChildNode(threadUrl);
                    messageText.setText("");
                }
            }
        } else {
            // In this branch the flag is saved before mixData is checked, so it is recorded even
            // when nothing is sent.
            sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            String myRefer = sharedPreferences.getString("myRefer", "PRI98036");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstMessageSendOrNot", true);
            editor.apply();

            if (mixData != null) {
                if (!mixData.equalsIgnoreCase("false")) {
                    String url = mixData + "xoeeChatMessage/" + myRefer;
                    reference = new Firebase(url);
                    reference.keepSynced(true);
                    ChatMessages chatContact = new ChatMessages(message, time, date, myRefer, "false");


                    // The "false" seen value makes the single tick show until that field changes
                    // in the database.
                    reference.push().setValue(chatContact);

                    getChildNode(url);
                    messageText.setText("");
                }
            }
        }

        if (adFlag) {
            adFlag = false;
            if (FirstInterstitialAd != null) {

                // If the ad has not finished loading, nothing is shown, and because adFlag is
                // already cleared the ad is not offered again.
                if (FirstInterstitialAd.isLoaded()) {

                    FirstInterstitialAd.show();


                }

            }
        }
    }


    private void getChildNode(String url) {

        reference = new Firebase(url);
        reference.keepSynced(true);
        // addValueEventListener fires now with the current data and again after every later change
        // at this path.
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each change rebuilds the whole list from the snapshot instead of adding to the
                // previous list.
                messageList = new ArrayList<>();


                //iterating through all the nodes
                for (DataSnapshot postsnapshot : dataSnapshot.getChildren()) {
                    try {
                        // A message missing any of the five fields makes requireNonNull throw. The
                        // catch below skips only that message.
                        String message = Objects.requireNonNull(postsnapshot.child("message").getValue()).toString();
                        String time = Objects.requireNonNull(postsnapshot.child("time").getValue()).toString();
                        String date = Objects.requireNonNull(postsnapshot.child("date").getValue()).toString();
                        String whoSend = Objects.requireNonNull(postsnapshot.child("whoSend").getValue()).toString();
                        String seen = Objects.requireNonNull(postsnapshot.child("seen").getValue()).toString();

                        //adding  to list
                        messageList.add(new ChatMessages(message, time, date, whoSend, seen));
                    } catch (@NonNull NullPointerException e) {
                        e.printStackTrace();
                    }

                }

                try {
                    // A new adapter is set on each change. The layout manager still stacks from
                    // the end, so the view shows the newest messages.
                    adapter = new chatAdapter(ChatWithAdmin.this, messageList);
                    recyclerView.setAdapter(adapter);
                } catch (@NonNull NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(@NonNull FirebaseError firebaseError) {

            }
        });
    }

    /**
     * Reads the cached list stored as JSON under "MyObject". An empty string makes Gson return
     * null, which becomes an empty list.
     */
    private void readDataIntoFile() {

        String mixData = "false";
        SharedPreferences sharedPreferences;
        Gson gson;
        String json;
        try {
        sharedPreferences = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
        gson = new Gson();
        json = sharedPreferences.getString("MyObject", "");
        Type type = new TypeToken<List<ChatMessages>>() {
        }.getType();

        messageList = gson.fromJson(json, type);
        if (messageList == null) {
            messageList = new ArrayList<>();
        }


        try {
            mixData = sharedPreferences.getString("mixData", "false");
        } catch (@NonNull NullPointerException e) {
            e.printStackTrace();
        }


        // With no cached messages, the flag is set and the live thread is attached. A non-empty
        // cache is shown as stored, without attaching a listener.
        if (messageList.size() == 0) {
                String myRefer = sharedPreferences.getString("myRefer", "PRI98036");

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("firstMessageSendOrNot", true);
                editor.apply();
                String threadUrl = mixData + "xoeeChatMessage/" + myRefer;
                getChildNode(threadUrl);
            } else {

                try {
                    adapter = new chatAdapter(this, messageList);
                    recyclerView.setAdapter(adapter);
                } catch (@NonNull NullPointerException e) {
                    e.printStackTrace();
            }


        }
    }catch(@NonNull NoSuchMethodError | NullPointerException e){
        e.printStackTrace();
    }
    }

    /**
     * An inner class, so it can read preferences and update the activity's date banner directly.
     */
    public class chatAdapter extends RecyclerView.Adapter<chatAdapter.RecyclerViewHolder> {

        private List<ChatMessages> messageList;
        private Context ctx;


        private chatAdapter(Context ctx, List<ChatMessages> messageList) {
            this.ctx = ctx;
            this.messageList = messageList;


        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //Here we will inflate the layout
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chatlayout, parent, false);


            return new RecyclerViewHolder(view, ctx);

        }


        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {

            //Getting the particular item from the list
            ChatMessages chatMessage = messageList.get(position);
            RelativeLayout relativeLayout = holder.layout;

            SharedPreferences getPrefs = getSharedPreferences("XoeeAllValues", MODE_PRIVATE);
            // The user's id is read again for each bound row so the sender check can use it.
            String myRefer = getPrefs.getString("myRefer", "PRI98036");


            // Messages whose whoSend equals the user's id sit on the left with the user icon. All
            // others sit on the right with the app icon.
            if (chatMessage.getWhoSend().equals(myRefer)) {
                relativeLayout.setGravity(Gravity.LEFT);
                holder.imageView.setImageResource(R.drawable.userchat12);
            } else {
                relativeLayout.setGravity(Gravity.RIGHT);
                holder.imageView.setImageResource(R.mipmap.ic_launcher_round);

            }
            // "false" shows the single tick and any other value shows the double tick. A null
            // value leaves both ticks as the recycled row had them.
            if (chatMessage.getSeen() != null) {

                if (chatMessage.getSeen().equals("false")) {
                    holder.singleTickImage.setVisibility(View.VISIBLE);
                    holder.doubleTickImage.setVisibility(View.GONE);
                } else {
                    holder.singleTickImage.setVisibility(View.GONE);
                    holder.doubleTickImage.setVisibility(View.VISIBLE);
                }
            }
            holder.message.setText(chatMessage.getMessage());
            holder.time.setText(chatMessage.getTime());
            // The banner takes the date of the row bound most recently, so while scrolling it
            // follows the rows coming into view.
            dateText.setText(chatMessage.getDate());

        }

        @Override
        public int getItemCount() {
            // Unlike EpisodeAdapter, a null list is not guarded here. Both callers pass a non-null
            // list.
            return messageList.size();
        }

        /**
         * Holds the text, layout and image views looked up once for each inflated chat row.
         */
        class RecyclerViewHolder extends RecyclerView.ViewHolder {
            Context ctx;
            TextView message, time;
            RelativeLayout layout;
            ImageView imageView, singleTickImage, doubleTickImage;


            private RecyclerViewHolder(View view, Context ctx) {
                super(view);
                this.ctx = ctx;
                message = view.findViewById(R.id.messageText);
                time = view.findViewById(R.id.timeText);
                layout = view.findViewById(R.id.messageLayout);
                imageView = view.findViewById(R.id.userImage);
                singleTickImage = view.findViewById(R.id.sendTick);
                doubleTickImage = view.findViewById(R.id.seenTick);


            }
        }
    }
}
