/*
 * Hosts the sign-in screens in the activity's content area. On first creation it adds the welcome
 * fragment. The two-step login fragment later replaces it and goes on the back stack, so back
 * returns to welcome. The OAuth and login flows start as separate activities, chosen by intent
 * action and limited to this app's package.
 */
package ru.pelraro.ui.auth;

import android.content.Intent;
import android.os.Bundle;

import ru.pelraro.auth.ActionBarController;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.LoginFragmentInitializer;
import ru.pelraro.ui.auth.welcome.MailRuWelcomeLoginFragment;

/**
 * The sign-in screen: the welcome screen, then the two-step login. The flows of the OAuth
 * providers and of the other auth types are the sign-in service's screens.
 */
public class LoginActivity extends BaseToolbarActivity implements ActionBarController, LoginFragmentInitializer,
        TwoStepAuthPresenter.LoginFlowInitiator {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores its fragments itself, so adding here
        // again would stack a second welcome fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new MailRuWelcomeLoginFragment()).commit();
        }
    }

    @Override
    public void hideActionBar() {
        getActionBar().hide();
    }

    @Override
    public void showActionBar() {
        getActionBar().show();
    }

    @Override
    public void showLoginFragment() {
        // The back-stack entry lets back, or the login fragment's own popBackStack, return to the
        // welcome screen.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new TwoStepLoginFragment()).addToBackStack(null).commit();
    }

    @Override
    public void startOAuthFlow() {
        startActivity(new Intent("ru.pelraro.auth.OAUTH").setPackage(getPackageName()));
    }

    @Override
    public void startLoginFlow(Authenticator.Type type) {
        // The type goes as its enum constant's name, so renaming a Type constant changes the
        // string sent.
        startActivity(new Intent("ru.pelraro.auth.LOGIN").setPackage(getPackageName()).putExtra("auth_type", type.name()));
    }
}
