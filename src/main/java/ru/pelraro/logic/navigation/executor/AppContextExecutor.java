package ru.pelraro.logic.navigation.executor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens what a navigator action names from the app's context (so in a new task), with its extras.
 */
public class AppContextExecutor {
    private final Context context;
    private final Bundle extras = new Bundle();

    public AppContextExecutor(Context context) {
        this.context = context.getApplicationContext();
    }

    public Bundle getExtras() {
        return extras;
    }

    public void startActivity(Intent intent) {
        context.startActivity(new Intent(intent).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
