package com.welsavio.gmojipartnerde;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welsavio.gmojipartnerde.Chatting.Chatting;
import com.welsavio.gmojipartnerde.activities.Home;
import com.welsavio.gmojipartnerde.activities.LoginScreen;
import com.welsavio.gmojipartnerde.activities.Splash;
import com.welsavio.gmojipartnerde.tablets.HomeTablet;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class SplashTest extends AppTest {

    Intent startSplash(Intent intent) {
        return started(open(Splash.class, intent));
    }

    @Test
    public void nothingStoredOpensLogin() {
        assertEquals(LoginScreen.class.getName(), startSplash(null).getComponent().getClassName());
    }

    @Test
    public void storedLoginOpensHomeOnAPhone() {
        storeLogin();
        assertEquals(Home.class.getName(), startSplash(null).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "large")
    public void storedLoginOpensHomeTabletOnATablet() {
        storeLogin();
        assertEquals(HomeTablet.class.getName(), startSplash(null).getComponent().getClassName());
    }

    @Test
    public void chatPushOpensChattingWithTheSender() {
        Intent push = new Intent().putExtra("type", "chat").putExtra("sender_user_id", "12");
        Intent next = startSplash(push);
        assertEquals(Chatting.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("user_id"));
    }
}
