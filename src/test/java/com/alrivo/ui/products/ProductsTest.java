/*
 * Robolectric tests of the product, contact and React Native library screens. Each button is
 * clicked and the activity it starts is reduced to a short string for comparison. Email buttons
 * start a chooser wrapping a mailto intent, page and video buttons start intents carrying a URL,
 * and product buttons start activities in the app. Analytics are checked through ShadowLog lines
 * under the FirebaseAnalytics and GoogleAnalytics tags, and text links through their movement
 * method and URL spans.
 */
package com.alrivo.ui.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.alrivo.R;
import com.alrivo.ui.ContactActivity;
import com.alrivo.ui.VRReactActivity;
import com.alrivo.ui.remote.ServerListActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /** Clicks the view and returns the intent the screen started. */
    private static Intent click(Activity screen, int id) {
        // getNextStartedActivity pops the oldest started intent, so each call pairs with its own
        // click. It returns null if the click started nothing.
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // A chooser is described by the wrapped intent's scheme, its first EMAIL recipient if any,
        // and its subject. Other intents are described by the component's short class name, such
        // as .ui.products.Products9500Activity, or else by their data URI.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent mail = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            String[] to = mail.getStringArrayExtra(Intent.EXTRA_EMAIL);
            return "chooser " + mail.getScheme() + (to == null ? "" : " " + to[0]) + " | "
                    + mail.getStringExtra(Intent.EXTRA_SUBJECT);
        }
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    private static List<String> screenViews() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("event screen_view")) {
                // Keeps only what follows screen_name=, stopping lazily before " screen_class" or
                // at the end of the line. The [^=] class keeps the match from running into another
                // key.
                names.add(item.msg.replaceAll(".*screen_name=([^=]*?)( screen_class.*|$)", "$1"));
            }
        }
        return names;
    }

    private static boolean linked(TextView text) {
        // True only when the text view uses LinkMovementMethod and its text holds at least one
        // URLSpan. The cast expects Spanned text.
        return text.getMovementMethod() instanceof LinkMovementMethod
                && ((android.text.Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length > 0;
    }

    @Test
    public void productsScreenOpensEachPageLinkAndDraft() {
        ProductsActivity screen = Robolectric.setupActivity(ProductsActivity.class);
        assertEquals(ServerListActivity.class.getName(), click(screen, R.id.btn_remote_access).getComponent().getClassName());
        assertEquals(".ui.products.Products9500Activity", target(click(screen, R.id.btn_product_9500)));
        assertEquals(".ui.products.Products9500Activity", target(click(screen, R.id.vr9500_pic)));
        assertEquals(".ui.products.ProductsObservrActivity", target(click(screen, R.id.btn_product_observr)));
        assertEquals(".ui.products.ProductsObservrActivity", target(click(screen, R.id.observr_pic)));
        assertEquals("chooser mailto | VibrationVIEW Demo Software Download Link", target(click(screen, R.id.btn_product_email_demo)));
        assertEquals("https://m.youtube.com/channel/CHANNEL_ID", target(click(screen, R.id.btn_youtube)));
        assertEquals("https://company.example", target(click(screen, R.id.btn_blog)));
        assertEquals("chooser mailto sales@company.example | ", target(click(screen, R.id.btn_contact_email)));
        // The clicks above log exactly these three screen views, in this order.
        assertEquals(List.of("VibrationVIEW Demo Software Download", "YouTube", "Contact"), screenViews());
        // The contact button's width is set from the demo button's laid-out width, so the two
        // match.
        assertEquals(screen.findViewById(R.id.btn_product_email_demo).getWidth(),
                screen.findViewById(R.id.btn_contact_email).getLayoutParams().width);
        View picture = screen.findViewById(R.id.vr9500_pic), column = (View) picture.getParent();
        // The picture fills its column inside the padding and is half as tall as it is wide, using
        // integer division.
        assertEquals(column.getWidth() - column.getPaddingLeft() - column.getPaddingRight(), picture.getWidth());
        assertEquals(picture.getWidth() / 2, picture.getHeight());
    }

    @Test
    public void productPagesOpenTheirLinks() {
        Products9500Activity controllers = Robolectric.setupActivity(Products9500Activity.class);
        assertEquals(controllers.getString(R.string.str_product_page_9500_link), target(click(controllers, R.id.btn_9500_weblink)));
        assertEquals(controllers.getString(R.string.product_9500_manual_link), target(click(controllers, R.id.btn_9500_manual)));
        assertEquals(controllers.getString(R.string.product_10500_manual_link), target(click(controllers, R.id.btn_10500_manual)));

        ProductsObservrActivity recorder = Robolectric.setupActivity(ProductsObservrActivity.class);
        assertEquals(recorder.getString(R.string.str_product_page_observr_link), target(click(recorder, R.id.btn_observr_weblink)));
        assertEquals(recorder.getString(R.string.observr_manual_link), target(click(recorder, R.id.btn_observr_manual)));
        assertTrue(linked(recorder.findViewById(R.id.text_info_observr)));
    }

    @Test
    public void libraryScreenGetsTheToolbarColourAndItsModuleOpensProducts() throws Exception {
        // The toolbar colour is stored in default preferences before launch and must come back in
        // the launch options under initialPreferences.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("toolbar_color", "#00FF00").commit();
        VRReactActivity library = Robolectric.setupActivity(VRReactActivity.class);
        assertEquals("VRU", library.getReactActivityDelegate().getMainComponentName());
        ReactApplication application = (ReactApplication) library.getApplication();
        // getReactNativeHost must return the same instance on every call.
        assertSame(application.getReactNativeHost(), application.getReactNativeHost());
        assertEquals("#00FF00", library.getReactActivityDelegate().getAppLaunchOptions()
                .getBundle("initialPreferences").getString("toolbar_color"));

        NativeModule module = library.getReactActivityDelegate().getNativeModules().get("ProductsActivityModule");
        // Calls openProductsActivity through reflection only if it carries @ReactMethod. An
        // unannotated method starts no intent, so the final assertion fails.
        for (Method method : module.getClass().getMethods()) {
            if (method.isAnnotationPresent(ReactMethod.class) && method.getName().equals("openProductsActivity")) {
                method.invoke(module);
            }
        }
        assertEquals(ProductsActivity.class.getName(), shadowOf(library).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactScreenLinksAndLogsTheEmailPageView() {
        ContactActivity contact = Robolectric.setupActivity(ContactActivity.class);
        assertTrue(linked(contact.findViewById(R.id.text_address)));
        assertTrue(linked(contact.findViewById(R.id.text_info)));
        assertEquals("https://m.youtube.com/channel/CHANNEL_ID", target(click(contact, R.id.btn_youtube)));
        assertEquals("http://company.example", target(click(contact, R.id.btn_blog)));
        assertEquals("chooser mailto sales@company.example | ", target(click(contact, R.id.btn_contact_email)));
        // The first GoogleAnalytics log entry must be the page view for the contact email.
        assertEquals("page view /Android:Hit Contact VR Email", ShadowLog.getLogsForTag("GoogleAnalytics").get(0).msg);
    }
}
