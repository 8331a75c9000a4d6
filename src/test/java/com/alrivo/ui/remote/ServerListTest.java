/*
 * Robolectric tests that drive ServerListActivity, the saved-server list. The first test seeds a
 * one-line text file before open() and checks three things: the list shows it, servers.json now
 * holds it, and the text file is gone. It then opens the help dialog, the info dialog and
 * settings. The second test walks one server through add, edit, field checks, pinning, launch from
 * the pinned shortcut and delete, polling with RemoteHost.waitFor because saving reaches the list
 * and file later. The private helpers read the saved file, drain the main looper and find
 * fragments, dialogs and menu items.
 */
package com.alrivo.ui.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.fragment.app.DialogFragment;

import com.alrivo.R;
import com.alrivo.ui.EditPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class ServerListTest extends RemoteScreenTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Throws if servers.json is not there yet, so the waitFor lambdas below catch the exception
     * and return false to keep polling.
     */
    private static String savedFile() throws Exception {
        return new String(Files.readAllBytes(new File(app().getFilesDir(), "servers.json").toPath()));
    }

    /**
     * Runs everything queued on the main looper, so fragment transactions posted by a click are
     * committed before findFragmentByTag looks for them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches by displayed title against the resource string and returns the first match; the
     * options menu must already be built by the shown screen, and no match fails the test with an
     * AssertionError.
     */
    private static MenuItem menuItem(ServerListActivity screen, int title) {
        android.view.Menu menu = shadowOf(screen).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(screen.getString(title))) return menu.getItem(i);
        }
        throw new AssertionError("no menu item");
    }

    @Test
    public void listShowsSavedServersHeadersAndOpensHelpInfoAndSettings() throws Exception {
        // One comma-separated line of address, port and name, written before the screen opens so
        // that it reads the file on start.
        try (FileOutputStream out = app().openFileOutput("server_list_saved.txt", Context.MODE_PRIVATE)) {
            out.write("127.0.0.1,8090,Bench rig\n".getBytes());
        }
        ServerListActivity screen = open();
        assertEquals(List.of("Saved devices", "http://127.0.0.1:8090 | Bench rig", "", "Discovered devices"),
                RemoteHost.rows(screen));
        assertTrue(savedFile().contains("\"mAddress\":\"127.0.0.1\""));
        // The text file is removed once its entry is in servers.json.
        assertFalse(new File(app().getFilesDir(), "server_list_saved.txt").exists());

        screen.findViewById(R.id.help_button).performClick();
        idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("fragment_help_dialog"));
        screen.onOptionsItemSelected(menuItem(screen, R.string.info));
        idle();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("fragment_remote_access_help"));
        screen.onOptionsItemSelected(menuItem(screen, R.string.str_menu_settings));
        // No idle is needed: the shadow records the started intent when startActivity is called.
        assertEquals(EditPreferences.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static EditServerDialogFragment editDialog(ServerListActivity screen) {
        // Returns null while no edit dialog is shown.
        return (EditServerDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("vrm_edit_server");
    }

    private static AlertDialog dialog(DialogFragment fragment) {
        // The cast holds only while the fragment builds an android.app.AlertDialog.
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void addEditDeleteAndPinServers() throws Exception {
        // Without this the shadow does not support pinning, and the pin step below would leave the
        // pinned list empty.
        shadowOf(app().getSystemService(ShortcutManager.class)).setIsRequestPinShortcutSupported(true);
        RemoteHost.saved("[]");
        ServerListActivity screen = open();
        // With an empty list, tapping row 1 opens the edit dialog for a new server.
        RemoteHost.tap(screen, 1, 0);
        AlertDialog add = dialog(editDialog(screen));
        ((EditText) add.findViewById(R.id.name_input)).setText("Shaker hall");
        ((EditText) add.findViewById(R.id.address_input)).setText("127.0.0.1");
        ((EditText) add.findViewById(R.id.port_input)).setText("8085");
        add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RemoteHost.waitFor(() -> RemoteHost.rows(screen).get(1).startsWith("Shaker hall"));
        // The file write may land after the row appears, so it gets its own wait.
        RemoteHost.waitFor(() -> { try { return savedFile().contains("Shaker hall"); } catch (Exception e) { return false; } });

        RemoteHost.tap(screen, 1, R.id.edit_button);
        AlertDialog edit = dialog(editDialog(screen));
        Switch accessPoint = edit.findViewById(R.id.access_point_switch);
        boolean on = accessPoint.isChecked();
        accessPoint.performClick();
        // Serial follows the switch: flipping from on to !on leaves serial enabled exactly when
        // !on.
        assertEquals(!on, edit.findViewById(R.id.serial_input).isEnabled());
        accessPoint.setChecked(on);
        // After restoring the switch, the password field is enabled exactly when it is on.
        assertEquals(on, edit.findViewById(R.id.psk_input).isEnabled());
        EditText password = edit.findViewById(R.id.psk_input);
        edit.findViewById(R.id.show_hide_button).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        edit.findViewById(R.id.show_hide_button).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        Button pin = edit.findViewById(R.id.pin_button);
        EditText name = edit.findViewById(R.id.name_input);
        name.setText("");
        // The name is checked before the address, so an empty name shows its toast even though the
        // address is still filled.
        pin.performClick();
        assertEquals(app().getString(R.string.toast_device_name_required), ShadowToast.getTextOfLatestToast());
        name.setText("Hall");
        ((EditText) edit.findViewById(R.id.address_input)).setText("");
        ((EditText) edit.findViewById(R.id.port_input)).setText("8085");
        pin.performClick();
        assertEquals(app().getString(R.string.toast_address_required), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.address_input)).setText("127.0.0.1");
        ((EditText) edit.findViewById(R.id.port_input)).setText("8085");
        // With name, address and port all set, the shortcut is pinned under the dialog's name, not
        // the saved one.
        pin.performClick();
        assertEquals("Hall", app().getSystemService(ShortcutManager.class).getPinnedShortcuts()
                .get(0).getShortLabel().toString());

        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RemoteHost.waitFor(() -> RemoteHost.rows(screen).get(1).startsWith("Hall |"));

        // The pinned shortcut opens the saved server.
        device("0A000090", "urn:schemas-upnp-org:device:DataAcquisition:1").serveHttp(8085);
        // The shortcut's second intent is delivered to the running screen, which loads the
        // server's URL in its web view.
        controller.newIntent(app().getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntents()[1]);
        assertEquals("http://127.0.0.1:8085", RemoteHost.webView(screen).getDataString());

        RemoteHost.tap(screen, 1, R.id.edit_button);
        dialog(editDialog(screen)).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // Deleting leaves the two headers and the empty row, three rows in all.
        RemoteHost.waitFor(() -> RemoteHost.rows(screen).size() == 3);
        RemoteHost.waitFor(() -> { try { return savedFile().equals("[]"); } catch (Exception e) { return false; } });
    }
}
