/*
 * Hosts a remote server's web interface in a WebView whose toolbar title comes from the
 * presenter's current connection. onCreate wires three handlers onto the view. Downloads go to the
 * system download manager, each finished page gets top padding matching the action bar, and file
 * inputs open either a photo chooser or the page's own chooser intent. The pending upload callback
 * and the captured-photo URI are kept in fields between onShowFileChooser and onActivityResult,
 * which answers and clears them. The menu adds disconnect, refresh and camera control actions, and
 * the presenter is attached on create and detached on destroy.
 */
package com.alrivo.ui.remote;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alrivo.R;
import com.alrivo.helpers.IconHelper;
import com.alrivo.ui.BaseActivity;
import com.alrivo.ui.camera.CameraListDialogFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.Set;

public class AlriVoWebView extends BaseActivity {
    /**
     * Request code for the generic file chooser; onActivityResult routes it to
     * FileChooserParams.parseResult.
     */
    private final static int  REQUEST_SELECT_FILE = 100;
    private final static int REQUEST_CAMERA_PERMISSION = 1;
    private final static int REQUEST_SELECT_PHOTO = 1;
    /**
     * Menu item ids added in onCreateOptionsMenu and matched in onOptionsItemSelected.
     */
    private static final int MENU_GOPRO = 1;
    private static final int MENU_DISCONNECT = 2;
    private static final int MENU_REFRESH = 3;

    private CustomWebView webView;
    /**
     * Content URI string of the file the camera app was told to write. It is set in
     * onShowFileChooser and sent in onActivityResult when the photo result carries no data URI.
     */
    private String mCM;
    /**
     * The page's pending file-input callback. At most one is held, and it is answered once, with
     * URIs or null, before being replaced or dropped.
     */
    public ValueCallback<Uri[]> uploadMessage;

    ServerListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_mobile_webview);
        // Reuses a presenter carried over from a previous instance of this activity if there is
        // one, otherwise gets one for the application context.
        mPresenter = (ServerListPresenter) getLastCustomNonConfigurationInstance();
        if (mPresenter == null) {
            mPresenter = ServerListPresenter.getPresenter(getApplicationContext());
        }
        mPresenter.onWebViewAttach(this);
        // The title falls back in order: serial number, friendly name, address, then the generic
        // remote-connection string. For example, a server with an empty serial and friendly name
        // "Lab" shows "Lab".
        String serverName = getString(R.string.remote_connection);
        if (mPresenter.mCurrentConnection != null) {
            if (!TextUtils.isEmpty(mPresenter.mCurrentConnection.getServer().mSerialNumber)) {
                serverName = mPresenter.mCurrentConnection.getServer().mSerialNumber;
            } else if (!TextUtils.isEmpty(mPresenter.mCurrentConnection.getServer().getFriendlyName())) {
                serverName = mPresenter.mCurrentConnection.getServer().getFriendlyName();
            } else if (!TextUtils.isEmpty(mPresenter.mCurrentConnection.getServer().getAddress())) {
                serverName = mPresenter.mCurrentConnection.getServer().getAddress();
            }
        }
        configureToolbar(serverName);
        webView = (CustomWebView) findViewById(R.id.webView);
        webView.setToolbar((Toolbar) findViewById(R.id.vr_toolbar));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        // A fixed 100% zoom keeps page text at its CSS size whatever the system font scale.
        webSettings.setTextZoom(100);
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Log.i("AlriVoWebView", "URL: " + url);
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
            Set<String> queryParameters = uri.getQueryParameterNames();
            // A "path" query parameter overrides the guessed name with its last segment, so
            // path=media/clips/a.mp4 saves as a.mp4. String.split drops trailing empty parts, so
            // media/clips/ gives clips.
            if (queryParameters.contains("path")) {
                String path = uri.getQueryParameter("path");
                String[] pathParts = path.split("/");
                filename = pathParts[pathParts.length - 1];
            }
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file lands in the public Downloads folder; the toast only reports that the
            // download was queued, not that it finished.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            dm.enqueue(request);
            Toast.makeText(getApplicationContext(), R.string.downloading_file, Toast.LENGTH_LONG).show();
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Converts the action bar height from pixels to density-independent units, which
                // match CSS pixels at 100% text zoom; for example, 168 px at density 3.0 gives 56.
                int actionBarHeight = (int)(Objects.requireNonNull(getSupportActionBar()).getHeight() / getResources().getDisplayMetrics().density);
                // Injects a stylesheet that pads the body, the dialog scroll paper and the drawer
                // paper down by that height. The try/catch keeps a failure in the script from
                // throwing inside the page.
                String js = "try { const styleEl = document.createElement('style');\n" +
                        "document.head.append(styleEl);\n" +
                        "styleEl.sheet.addRule('body', 'padding-top: " + actionBarHeight + "px');\n";
                js += "styleEl.sheet.addRule('.MuiDialog-scrollPaper', 'padding-top: " + actionBarHeight + "px');\n";
                js += "styleEl.sheet.addRule('.MuiDrawer-paper', 'padding-top: " + actionBarHeight + "px'); \n";
                js += "} catch (e) {}\n";
                webView.evaluateJavascript(js, null);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Answers any earlier pending callback with null first, otherwise that file input
                // would never get a result.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                uploadMessage = filePathCallback;
                boolean isImage = false;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                for (String acceptType : acceptTypes) {
                    if (acceptType.equals("image/*"))
                        isImage = true;
                }

                if (isImage) {
                    // Without camera permission, the permission is requested, the callback is
                    // dropped and false is returned, so no chooser opens on this call.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION);
                        uploadMessage = null;
                        return false;
                    }
                    Log.i("AlriVoWebView", "isImage");
                    Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    Log.i("AlriVoWebView", "takePictureIntent created");
                    if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                        Log.i("AlriVoWebView", "takePictureIntent resolved");
                        File photoFile = null;
                        try {
                            // The camera app writes into a temp file exposed through FileProvider.
                            // Its URI string is kept in mCM because onActivityResult falls back to
                            // it when the result has no data URI.
                            photoFile = createImageFile();
                            Uri photoUri = FileProvider.getUriForFile(getApplicationContext(), "package.fileprovider", photoFile);
                            mCM = photoUri.toString();
                            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        } catch (IOException ex) {
                            Log.i("AlriVoWebView", "createImageFile() error");
                            ex.printStackTrace();
                            // If the file can't be created, the camera option is left out and only
                            // the gallery pick is offered.
                            takePictureIntent = null;
                        }
                    }
                    Intent pickPhotoIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    pickPhotoIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    pickPhotoIntent.setType("image/*");
                    // The camera intent goes in as an extra initial choice beside the content
                    // picker, all in one system chooser.
                    Intent[] intentArray = takePictureIntent != null ? new Intent[] { takePictureIntent } : new Intent[0];
                    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                    chooser.putExtra(Intent.EXTRA_INTENT, pickPhotoIntent);
                    chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
                    startActivityForResult(chooser, REQUEST_SELECT_PHOTO);
                    return true;
                }

                // Any other accept type uses the intent that WebView builds from the input's own
                // parameters.
                Intent intent = fileChooserParams.createIntent();
                startActivityForResult(intent, REQUEST_SELECT_FILE);
                return true;
            }
        });
        // Loads the URL carried as data on the launching intent.
        webView.loadUrl(getIntent().getDataString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the presenter first, then releases the WebView and nulls the field.
        if (mPresenter != null) {
            mPresenter.onWebViewDetach();
        }
        webView.destroy();
        webView = null;
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and only leaves the activity once there is nothing to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches return early when no callback is pending, and otherwise clear the callback
        // after answering it.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null)
                return;
            uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            uploadMessage = null;
        } else if (requestCode == REQUEST_SELECT_PHOTO) {
            if (uploadMessage == null)
                return;
            Uri[] results = null;

            // Prefer the picked content; fall back to the captured photo. A cancelled pick sends no
            // file.
            if (resultCode != RESULT_OK) {
                results = null;
            } else if (data == null) {
                // A successful result with no intent is taken as a capture, so mCM's URI is sent
                // if it is set.
                if (mCM != null) {
                    results = new Uri[] { Uri.parse(mCM) };
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[] { Uri.parse(dataString) };
                } else if (mCM != null) {
                    results = new Uri[] { Uri.parse(mCM) };
                }
            }
            uploadMessage.onReceiveValue(results);

            uploadMessage = null;
            // mCM is cleared along with the callback so that a later pick can't return a stale
            // photo URI.
            mCM = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        // Removes the camera action from the menu built by the base class, then adds three
        // always-visible actions whose ids match onOptionsItemSelected.
        menu.removeItem(R.id.action_camera);
        MenuItem itemD = menu.add(Menu.NONE, MENU_DISCONNECT, Menu.NONE, getString(R.string.disconnect));
        itemD.setIcon(R.drawable.disconnect).setAlphabeticShortcut('d')
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem itemA = menu.add(Menu.NONE, MENU_REFRESH, Menu.NONE, getString(R.string.refresh_window));
        itemA.setIcon(IconHelper.getToolbarIcon(R.drawable.ic_refresh_black_24dp))
            .setAlphabeticShortcut('r').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem itemW = menu.add(Menu.NONE, MENU_GOPRO, Menu.NONE, getString(R.string.gopro_camera_control));
        itemW.setIcon(IconHelper.getToolbarIcon(R.drawable.baseline_linked_camera_24))
            .setAlphabeticShortcut('c').setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == MENU_GOPRO) {
            // Opens the camera list dialog bound to this activity's presenter.
            CameraListDialogFragment dialog = CameraListDialogFragment.create(mPresenter);
            dialog.show(getSupportFragmentManager(), "fragment_camera_dialog");
            return true;
        } else if (id == MENU_DISCONNECT) {
            // Disconnects only if a connection exists, and closes the activity either way.
            if (mPresenter.mCurrentConnection != null) mPresenter.mCurrentConnection.disconnect();
            finish();
            return true;
        } else if (id == MENU_REFRESH) {
            webView.reload();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private File createImageFile() throws IOException {
        Log.i("AlriVoWebView", "createImageFile() start");
        // createTempFile adds a random part between "img_<timestamp>_" and ".jpg", so two captures
        // in the same second still get distinct files. A null external cache dir makes it use the
        // system temp directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "img_" + timeStamp + "_";
        Log.i("AlriVoWebView", "createImageFile() end: " + imageFileName);
        return File.createTempFile(imageFileName, ".jpg", getExternalCacheDir());
    }
}
