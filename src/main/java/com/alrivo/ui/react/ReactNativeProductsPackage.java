/*
 * Gives React Native one native module, ReactNativeProductsActivityModule, built with the React
 * context. It gives no view managers, so the package adds code that JavaScript can call but no
 * native UI components.
 */
package com.alrivo.ui.react;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers ReactNativeProductsActivityModule with React Native.
 */
public class ReactNativeProductsPackage implements ReactPackage {

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
        // A new list and module are made on each call, so each React context gets its own module
        // instance.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ReactNativeProductsActivityModule(reactContext));
        return modules;
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
