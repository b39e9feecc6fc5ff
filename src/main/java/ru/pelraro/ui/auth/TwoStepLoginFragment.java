/*
 * The fragment creates its presenter in onCreate and restores its state there. It attaches itself
 * as the presenter's view in onViewCreated and releases it with resetView in onDestroyView. So the
 * presenter, held by the fragment, can outlive each view. The presenter drives the screen through
 * the View methods. The fragment forwards clicks, toolbar and system back, and state saving to the
 * presenter. shownStep records the step last shown, so the next button acts only on the login
 * step.
 */
package ru.pelraro.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.ui.auth.TwoStepAuthPresenter.View.Step;
import ru.pelraro.utils.CastUtils;

/**
 * The two-step login screen: the login, then the second step that the sign-in server asks for.
 * Signing in with the password is the sign-in service's, outside the app.
 */
public class TwoStepLoginFragment extends Fragment implements TwoStepAuthPresenter.View, BaseToolbarActivity.OnBackPressedCallback {

    /**
     * Made once per fragment and kept across view recreations.
     */
    private TwoStepAuthPresenter presenter;
    private EditText login;
    private EditText password;
    private TextView message;
    private TextView restore;
    private View progress;
    private View next;
    /**
     * Starts at LOGIN and changes only in showStep. On any password step the next button does
     * nothing here.
     */
    private Step shownStep = Step.LOGIN;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The host activity is cast to the flow initiator, so it has to implement
        // LoginFlowInitiator; LoginActivity does.
        presenter = new TwoStepAuthPresenterImpl(requireActivity(),
                CastUtils.castTo(requireActivity(), TwoStepAuthPresenter.LoginFlowInitiator.class), Theme.DEFAULT);
        // Runs before any view exists; the bundle is null on first creation.
        presenter.restoreState(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.two_step_login_fragment, container, false);
        login = view.findViewById(R.id.login);
        password = view.findViewById(R.id.password);
        message = view.findViewById(R.id.message);
        restore = view.findViewById(R.id.restore);
        progress = view.findViewById(R.id.progress);
        next = view.findViewById(R.id.next);
        // Reads shownStep at click time, so it follows the latest showStep.
        next.setOnClickListener(v -> {
            if (shownStep == Step.LOGIN) {
                presenter.submitLogin(login.getText().toString());
            }
        });
        view.findViewById(R.id.sign_up).setOnClickListener(v -> presenter.onSignUpClicked());
        view.findViewById(R.id.help).setOnClickListener(v -> presenter.onHelpClicked());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached first, so the presenter has a screen before it shows a step and
        // moves the focus.
        presenter.setView(this);
        // A new screen returns to the step of the params that its activity was given; a restored
        // one shows its restored step again.
        presenter.handleReturnParams(null, savedInstanceState == null ? requireActivity().getIntent().getExtras() : null);
        // Focus is set after the step is shown, so the field it picks is on screen.
        presenter.focusField();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with setView, because the fragment, and its presenter, can live on after the view
        // is destroyed.
        presenter.resetView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle that restoreState reads in onCreate.
        presenter.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled by LoginActivity goes to the toolbar path, kept apart from the
        // system back.
        if (item.getItemId() == android.R.id.home) {
            presenter.onToolbarBackClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes every press; leaving the screen is up to the presenter, for
        // example through closeLogin.
        presenter.onSystemButtonClicked();
        return true;
    }

    @Override
    public boolean isBackHandled() {
        return true;
    }

    @Override
    public void showEnteredLogin(String login) {
        // The entered login is written into the login field, the same as setLogin.
        setLogin(login);
    }

    @Override
    public void showHelp() {
        message.setText(R.string.login_help_text);
    }

    /**
     * Any value other than LOGIN focuses the password field.
     */
    @Override
    public void setFocusedField(FocusedField field) {
        (field == FocusedField.LOGIN ? login : password).requestFocus();
    }

    @Override
    public void showDomainNotSupported() {
        message.setText(R.string.login_domain_not_supported);
    }

    @Override
    public void showProgress() {
        // Next is disabled while loading, so the login cannot be submitted twice; hideProgress
        // enables it again.
        progress.setVisibility(View.VISIBLE);
        next.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        next.setEnabled(true);
    }

    @Override
    public void setLogin(String login) {
        this.login.setText(login);
    }

    @Override
    public void closeLogin() {
        // Under LoginActivity this pops the entry added with the fragment and shows the welcome
        // screen again.
        getParentFragmentManager().popBackStack();
    }

    /**
     * The password steps show the password field and the way to restore the password, which the
     * SMS steps put above or below the button.
     */
    @Override
    public void showStep(String login, Step step) {
        // Set first, so the next button follows the new step right away.
        shownStep = step;
        setLogin(login);
        // Clears any help, domain or error message left from the earlier step.
        message.setText(null);
        password.setVisibility(step == Step.LOGIN ? View.GONE : View.VISIBLE);
        boolean sms = step == Step.PASSWORD_WITH_SMS || step == Step.PASSWORD_WITH_SMS_REVERSED;
        // The restore link shows for PASSWORD and both SMS steps, and hides for LOGIN and
        // PASSWORD_WITHOUT_RESTORE.
        restore.setVisibility(step == Step.PASSWORD || sms ? View.VISIBLE : View.GONE);
        restore.setText(sms ? R.string.restore_password_sms : R.string.restore_password);
        ViewGroup parent = (ViewGroup) next.getParent();
        parent.removeView(next);
        // Next is removed before the index is read, so restore's index counts without it. With
        // children login, password, restore, next, removing next leaves restore at 2. Inserting at
        // 2 puts next above restore; PASSWORD_WITH_SMS_REVERSED inserts at 3, below it.
        parent.addView(next, parent.indexOfChild(restore) + (step == Step.PASSWORD_WITH_SMS_REVERSED ? 1 : 0));
    }

    /**
     * The sign-in service's registration, with the login and the return params of the activity.
     */
    @Override
    public void showRegistration(String login) {
        Intent intent = new Intent("ru.pelraro.auth.REGISTRATION").setPackage(requireContext().getPackageName())
                .putExtra("login", login);
        // Carries the activity's return params, the same extras a new screen hands to
        // handleReturnParams.
        AuthUtil.copyExtra(intent, requireActivity().getIntent().getExtras(), ReturnParams.KEY);
        startActivity(intent);
    }

    @Override
    public void showLoginError(Step step) {
        // The step is ignored; every step shows the same message.
        message.setText(R.string.login_error);
    }
}
