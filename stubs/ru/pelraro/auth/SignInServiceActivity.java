package ru.pelraro.auth;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the screens of the sign-in service, which is outside the app: registration
 * (ru.pelraro.auth.REGISTRATION), an OAuth provider's sign-in (ru.pelraro.auth.OAUTH) and the
 * sign-in of another auth type (ru.pelraro.auth.LOGIN). It shows which one was asked for.
 */
public class SignInServiceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Sign-in service: " + getIntent().getAction());
        setContentView(text);
    }
}
