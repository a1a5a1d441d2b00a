package com.bravarex.base;

import android.app.Application;
import android.content.Context;

/**
 * Base application of the library side: holds the application context that the network layer
 * (RetrofitClient, HttpResult) and the stores read. The app's application sets it on create.
 */
public class BaseApplication extends Application {
    public static Context CONTEXT;
}
