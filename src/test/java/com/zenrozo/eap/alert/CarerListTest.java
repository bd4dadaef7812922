/*
 * Robolectric tests of CarerListFragment hosted in a bare activity. They cover carers loaded from
 * the server, the row click into ContactDetailActivity, the floating button that opens the add
 * screen, and the empty state that clears once a carer is added. Setting the last sync time to 0
 * makes the fragment's first load go to the server. The click helper idles the looper after each
 * click so that later clicks are not debounced.
 */
package com.zenrozo.eap.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zenrozo.eap.alert.app.App;
import com.zenrozo.eap.alert.data.source.models.Contact;
import com.zenrozo.eap.alert.screens.carers.CarerListFragment;
import com.zenrozo.eap.alert.screens.profile.ContactDetailActivity;
import com.zenrozo.eap.alert.screens.profile.CreateNewContactActivity;
import com.zenrozo.eap.alert.util.AppConst;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

public class CarerListTest extends AppTestBase {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void carersFromTheServerOpenTheirDetailAndTheFabOpensAddCarer() throws Exception {
        // A new user has no carers on the server, so the two added next are the whole list.
        signIn("Ann");
        Contact bob = carerOnServer("Bob");
        carerOnServer("Cid");
        // A sync time of 0 is older than twelve hours, so the load asks the server, as
        // ContactRepositoryTest shows.
        AppConst.setLastTimeSyncData(0);

        AppCompatActivity host = hostCarerList();
        TextView count = host.findViewById(R.id.tvTotalCount);
        waitFor(() -> count.getText().toString().equals("2 carers"));
        RecyclerView list = host.findViewById(R.id.recycler_view_contacts);
        View row = list.getChildAt(0);
        assertEquals("Bob", ((TextView) row.findViewById(R.id.txt_contact_name)).getText().toString());
        ImageView avatar = row.findViewById(R.id.img_user);
        // The avatar is drawn into an ARGB bitmap so its pixels can be read. This needs the NATIVE
        // graphics mode set above and a laid-out, non-zero size, which the base class's
        // w360dp-h640dp qualifier provides.
        Bitmap drawn = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(drawn));
        // A pixel value of 0 is fully transparent, so a non-zero centre pixel means the avatar
        // drew something.
        assertNotEquals(0, drawn.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));

        row.performClick();
        // Robolectric records started activities instead of launching them; the next one is taken
        // from the host's shadow.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The contact travels as a serialized extra, so the test compares ids rather than
        // instances.
        assertEquals(bob.getId(), ((Contact) detail.getSerializableExtra("CONTACT")).getId());
        assertEquals(1992, detail.getIntExtra("FROM", 0));

        // One click both shows the bottom sheet and starts the add-contact screen; the test checks
        // both.
        click(host.findViewById(R.id.fab));
        assertEquals(View.VISIBLE, host.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals(CreateNewContactActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noCarersShowsTheEmptyStateUntilACarerIsAdded() throws Exception {
        // Zed is a local row with no phone that the server does not know. Syncing with the server
        // should remove it.
        signIn("Eve");
        Contact stale = new Contact();
        stale.setName("Zed");
        stale.save();
        AppConst.setLastTimeSyncData(0);
        AppCompatActivity host = hostCarerList();
        View empty = host.findViewById(R.id.empty_view);
        // A local table size of 1 means the server sync replaced the local list and left only the
        // signed-in user.
        waitFor(() -> empty.getVisibility() == View.VISIBLE
                && SQLite.select().from(Contact.class).queryList().size() == 1);
        assertEquals(View.GONE, host.findViewById(R.id.recycler_view_contacts).getVisibility());
        TextView count = host.findViewById(R.id.tvTotalCount);
        assertEquals("No carers yet", count.getText().toString());

        // The add screen is not run. Instead the test does what it would do: it saves Fay locally
        // and returns RESULT_OK with CONTACT_UPDATED.
        click(host.findViewById(R.id.fab));
        Intent add = shadowOf(host).getNextStartedActivity();
        Contact fay = new Contact();
        fay.setName("Fay");
        fay.setPhone_number(newPhoneNumber());
        fay.save();
        shadowOf(host).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("CONTACT_UPDATED", true));
        // Fay exists only locally. The earlier sync is recent, so the reload reads the local table
        // and finds her.
        waitFor(() -> count.getText().toString().equals("1 carer"));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, host.findViewById(R.id.fab).getVisibility());
    }

    /** Clicks and idles, so ButterKnife's debouncing lets the next click through. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AppCompatActivity hostCarerList() {
        // A plain AppCompatActivity hosts the fragment, so no other screen code runs.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // this returns.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CarerListFragment.newInstance()).commitNow();
        return host;
    }

    private Contact carerOnServer(String name) throws Exception {
        Contact carer = new Contact();
        carer.setName(name);
        carer.setPhone_number(newPhoneNumber());
        // Returns the server's copy, which has the server-assigned id. Nothing is saved locally.
        return App.getHttpService().saveContact(carer).execute().body();
    }
}
