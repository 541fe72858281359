/*
 * Checks the chat screen against the local Backend. Opened from Home, it lists every message of
 * the stored partner: own messages on the right, others on the left. An image message hides its
 * text and opens FullImage with the image's URL on a click. Opened from a chat push through
 * Splash, it lists only that sender's conversation.
 */
package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.activities.FullImage;
import com.welsavio.gmojipartnerde.activities.Home;
import com.welsavio.gmojipartnerde.activities.Splash;

import org.junit.Test;

public class ChattingTest extends AppTest {

    /**
     * Waits until the list has laid out exactly count rows; rows appear only after the
     * asynchronous getChat answer is delivered on the main looper.
     */
    static RecyclerView messages(Chatting chat, int count) throws InterruptedException {
        RecyclerView messages = chat.findViewById(R.id.recycler_chat);
        waitFor(() -> messages.getChildCount() == count);
        return messages;
    }

    static int side(View row) {
        // Masking keeps only the horizontal part of the row's gravity, so vertical flags do not
        // spoil the comparison with LEFT or RIGHT.
        return ((LinearLayout) row).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    @Test
    public void ownMessagesRightOthersLeftAndImagesOpenFullImage() throws Exception {
        storeLogin();
        Home home = open(Home.class, null);
        home.findViewById(R.id.img_chat).performClick();
        Chatting chat = follow(home, Chatting.class);
        RecyclerView messages = messages(chat, 4);
        assertEquals(Gravity.RIGHT, side(messages.getChildAt(0)));
        assertEquals(Gravity.LEFT, side(messages.getChildAt(1)));
        View image = messages.getChildAt(2).findViewById(R.id.img_message);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, messages.getChildAt(2).findViewById(R.id.txt_message).getVisibility());
        image.performClick();
        FullImage full = follow(chat, FullImage.class);
        // The expected URL swaps the base URL's api/ part for images/label.png, so the image is
        // served beside the API rather than under it.
        assertEquals(backend.baseUrl().replace("api/", "images/label.png"), full.getIntent().getStringExtra("imgpath"));
    }

    @Test
    public void userIdExtraShowsOnlyThatConversation() throws Exception {
        storeLogin();
        // A chat push carries the other user's id as sender_user_id; Splash is expected to pass it
        // on so that Chatting shows only that conversation's single message.
        Intent push = new Intent().putExtra("type", "chat").putExtra("sender_user_id", "12");
        RecyclerView messages = messages(follow(open(Splash.class, push), Chatting.class), 1);
        assertEquals("Do you have star pins?",
                ((TextView) messages.getChildAt(0).findViewById(R.id.txt_message)).getText().toString());
    }
}
