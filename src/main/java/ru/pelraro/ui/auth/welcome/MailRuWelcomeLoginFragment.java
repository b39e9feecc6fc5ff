/*
 * Shows the welcome screen that comes before login. It inflates an icon and login and registration
 * buttons, asks its presenter which icon to show once the view exists, and lets the presenter
 * handle back presses. The host activity must implement ActionBarController and
 * LoginFragmentInitializer, because the fragment casts it to both. The action bar is hidden while
 * the fragment is started and shown again on stop. Login is handed to the activity, while
 * registration starts a separate activity for a result and forwards the return params from the
 * incoming intent.
 */
package ru.pelraro.ui.auth.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.auth.ActionBarController;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.auth.LoginFragmentInitializer;
import ru.pelraro.logic.navigation.restoreauth.ReturnParams;
import ru.pelraro.ui.fragments.mailbox.PresenterFactory;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.utils.Locator;

@LogConfig(logLevel = Level.D, logTag = "MailRuWelcomeLoginFragment")
public class MailRuWelcomeLoginFragment extends Fragment implements BaseToolbarActivity.OnBackPressedCallback, WelcomeLoginPresenter.View {

    private static final Log log = Log.getLog(MailRuWelcomeLoginFragment.class);

    protected WelcomeLoginPresenter presenter;

    protected FrameLayout iconContainer;

    protected ImageView icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here so it exists before onViewCreated asks it for the icon.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welcome_login_fragment, container, false);
        iconContainer = view.findViewById(R.id.icon_container);
        icon = iconContainer.findViewById(R.id.icon);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailAppDependencies.getAnalytics(getContext()).logWelcomeIconClicked();
            }
        });
        View startAuthButton = view.findViewById(R.id.start_auth);
        startAuthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailAppDependencies.getAnalytics(getContext()).logWelcomeLoginClicked();
                startLogin();
            }
        });
        View registrationButton = view.findViewById(R.id.start_registration);
        registrationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailAppDependencies.getAnalytics(getContext()).logWelcomeRegistrationClicked();
                startRegistration();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icon is requested only after onCreateView has set iconContainer and icon, which
        // showIconType writes to.
        presenter.showWelcomeIcon();
    }

    @Override
    public void onStart() {
        super.onStart();
        CastUtils.castTo(getActivity(), ActionBarController.class).hideActionBar();
        MailAppDependencies.getAnalytics(getContext()).logWelcomeScreenShown();
    }

    @Override
    public void onStop() {
        super.onStop();
        CastUtils.castTo(getActivity(), ActionBarController.class).showActionBar();
    }

    @Override
    public boolean onBackPressed() {
        presenter.onBackPressed();
        // Back is always reported as consumed. The presenter decides the response, and
        // WelcomeLoginPresenterImpl answers by calling closeScreen.
        return true;
    }

    @Override
    public void showIconType(IconType iconType) {
        Context context = getContext();
        if (context == null) {
            log.e("Context is null");
            return;
        }
        // Icon types that need a background get a contrast-colored container and a visible white
        // arc. The others get a transparent container with the arc set to GONE, so it takes no
        // layout space.
        boolean isNeedContainerIconBg = iconType.isNeedContainerIconBg();
        int containerBgColor;
        if (isNeedContainerIconBg) {
            containerBgColor = ContextCompat.getColor(context, R.color.contrast_primary);
        } else {
            containerBgColor = Color.TRANSPARENT;
        }
        iconContainer.setBackgroundColor(containerBgColor);
        iconContainer.findViewById(R.id.white_arc).setVisibility(isNeedContainerIconBg ? View.VISIBLE : View.GONE);
        icon.setImageResource(iconType.getResId());
    }

    @Override
    public boolean isBackHandled() {
        return false;
    }

    @Override
    public void closeScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected WelcomeLoginPresenter createPresenter() {
        return Locator.from(getContext()).locate(PresenterFactory.class).createWelcomeLoginPresenter(this, getContext());
    }

    protected void startRegistration() {
        if (getActivity() == null) {
            log.e("Activity is null");
            return;
        }
        Intent registrationIntent = new Intent();
        registrationIntent.setAction("ru.pelraro.auth.REGISTRATION");
        // Only the extra under ReturnParams.KEY is copied from the intent that launched the
        // activity.
        AuthUtil.copyExtra(registrationIntent, getActivity().getIntent().getExtras(), ReturnParams.KEY);
        // Limiting the implicit action to this app's package keeps it from resolving to another
        // app.
        registrationIntent.setPackage(getActivity().getApplicationContext().getPackageName());
        // The activity starts the screen rather than the fragment, so the result with request code
        // 3466 is delivered to the activity's onActivityResult.
        getActivity().startActivityForResult(registrationIntent, 3466);
    }

    protected void startLogin() {
        if (getActivity() == null) {
            log.e("Activity is null");
            return;
        }
        CastUtils.castTo(getActivity(), LoginFragmentInitializer.class).showLoginFragment();
    }

}
