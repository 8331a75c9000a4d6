/*
 * Exposes one method to React Native JavaScript, under the module name returned by getName. The
 * method opens the products screen from whatever activity is currently in the foreground.
 */
package com.alrivo.ui.react;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.alrivo.ui.products.ProductsActivity;

public class ReactNativeProductsActivityModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public ReactNativeProductsActivityModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "ProductsActivityModule"; // Name to be used in React Native
    }

    /**
     * Marked as a React method so JavaScript can call it; it returns nothing and launches
     * ProductsActivity through the current activity.
     */
    @ReactMethod
    public void openProductsActivity() {
        Intent intent = new Intent(getCurrentActivity(), ProductsActivity.class);
        getCurrentActivity().startActivity(intent);
    }
}
