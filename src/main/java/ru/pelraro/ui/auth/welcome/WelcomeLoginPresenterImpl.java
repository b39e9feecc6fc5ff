/*
 * Presents the welcome screen. The icon comes from the welcome-login section of the current
 * configuration, read each time showWelcomeIcon runs, and a back press only asks the view to close
 * the screen.
 */
package ru.pelraro.ui.auth.welcome;

import android.content.Context;

import ru.pelraro.config.ConfigurationRepository;

public class WelcomeLoginPresenterImpl implements WelcomeLoginPresenter {

    private final View view;
    private final Context context;

    public WelcomeLoginPresenterImpl(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void showWelcomeIcon() {
        view.showIconType(getIconType());
    }

    @Override
    public void onBackPressed() {
        view.closeScreen();
    }

    private IconType getIconType() {
        return ConfigurationRepository.from(context).getConfiguration().getWelcomeLoginConfig().getIconType();
    }

}
