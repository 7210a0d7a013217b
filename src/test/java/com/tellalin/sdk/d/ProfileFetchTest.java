/*
 * Tests of FacebookDataFetcher as it runs during Game.start. setUp restores the fetcher's two
 * private static flags by reflection, sets b.a to true, clears the six fields of f.a() and drops
 * the access token, since all of them outlive a test. With a Facebook token, the tests expect the
 * token's id, name, gender, birthday, age and relationship status in f.a()'s fields. Without one,
 * or once Facebook data is used or not allowed, the fetch moves on to Google+ and b.a ends false.
 */
package com.tellalin.sdk.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.facebook.AccessToken;
import com.qualedex.utils.Game;
import com.tellalin.sdk.models.f;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;

/** The profile for ad targeting, fetched when the game sets TELLALIN up. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFetchTest {

    private static final String NO_ACCOUNT = "Google+ fetch: no Google+ account on this device";

    @Before
    public void setUp() throws Exception {
        Game.reset();
        for (String flag : new String[]{"fbDataAvailable", "tryGooglePlus"}) {
            Field field = FacebookDataFetcher.class.getDeclaredField(flag);
            field.setAccessible(true);
            // fbDataAvailable starts true and tryGooglePlus starts false.
            field.setBoolean(null, flag.equals("fbDataAvailable"));
        }
        b.a = true;
        f.a().a = f.a().b = f.a().c = f.a().d = f.a().e = f.a().f = null;
        AccessToken.setCurrentAccessToken(null);
    }

    private static void signIn(String birthday) throws Exception {
        // Only the birthday changes between tests: a slash form in the first and a dash form in
        // the last.
        AccessToken.setCurrentAccessToken(new AccessToken(new JSONObject().put("id", "42").put("name", "Ravi")
                .put("gender", "male").put("birthday", birthday).put("relationship_status", "Single")
                .put("email", "ravi@example.com")));
    }

    @Test
    public void facebookUserFillsProfileThenGooglePlusIsNext() throws Exception {
        signIn("01/01/1990");
        Game.start();
        assertEquals("42", f.a().f);
        assertEquals("Ravi", f.a().a);
        assertEquals("male", f.a().b);
        assertEquals("01/01/1990", f.a().d);
        // The age is the current year minus 1990, with no check of month or day.
        assertEquals("" + (Calendar.getInstance().get(Calendar.YEAR) - 1990), f.a().c);
        assertEquals("Single", f.a().e);
        assertTrue(b.a);

        // A second fetch, after the Facebook data has been used, must turn b.a false.
        FacebookDataFetcher.fetchProfile(RuntimeEnvironment.getApplication());
        assertFalse(b.a);
    }

    @Test
    public void withoutFacebookDataGooglePlusIsTriedOnce() {
        Game.start();
        assertFalse(b.a);
        FacebookDataFetcher.fetchProfile(RuntimeEnvironment.getApplication());
        Game.idle();
        // With no Google+ account on the device, the attempt logs NO_ACCOUNT exactly once.
        assertEquals(1, Game.logged("TELLALIN", NO_ACCOUNT));

        b.a = true;
        // facebook_data_allowed set false in TellalinStorage must also make the fetch turn b.a
        // false.
        RuntimeEnvironment.getApplication().getSharedPreferences("TellalinStorage", Context.MODE_PRIVATE)
                .edit().putBoolean("facebook_data_allowed", false).commit();
        FacebookDataFetcher.fetchProfile(RuntimeEnvironment.getApplication());
        assertFalse(b.a);
    }

    @Test
    public void birthdayInAnotherFormatKeepsFieldsSetBeforeIt() throws Exception {
        // The dash form stops the fill at the birthday: d keeps the raw value, while c and e stay
        // null and b.a ends false.
        signIn("1990-01-01");
        Game.start();
        assertEquals("42", f.a().f);
        assertEquals("1990-01-01", f.a().d);
        assertNull(f.a().c);
        assertNull(f.a().e);
        assertFalse(b.a);
    }
}
