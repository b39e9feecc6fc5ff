/*
 * Bound service that answers other apps over a binder interface. Each of the three public calls
 * follows the same pattern. It records an analytics event for the calling package, which is
 * resolved from the binder's calling UID, and verifies the caller's certificate. It then builds
 * its answer from the accounts that can be used for SDK auth. Certificate failures are returned as
 * a validation or access-denied result, and any other exception as a remote error, so nothing is
 * thrown back to the client. mAccountsProvider is set in onCreate, which Android runs before
 * onBind hands out the stub.
 */
package ru.pelraro.mailapp.service.oauth;

import android.accounts.Account;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.AccountsForSdkAuthProvider;
import ru.pelraro.auth.AuthenticatorConfig;
import ru.pelraro.auth.util.CertificateChecker;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.GetUserProfileDataCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.imageloader.AvatarUrlCreator;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.auth.GetAuthCodeByAccessTokenCommand;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.ServerCommandBase;
import ru.pelraro.util.UserEntranceCounter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NameUtils;

public class OAuthInfoService extends Service {

	/**
	 * Upper bound, in predicted bytes, that an avatar must stay below before it is sent back in
	 * the result.
	 */
	private static final int MAX_BITMAP_SIZE = 1043456;
	/**
	 * Assumed bytes per pixel used by predictedSize.
	 */
	private static final int BYTES_PER_PIXEL = 4;

	/**
	 * Filters the logins that may be offered to callers; every binder method relies on it being
	 * set in onCreate.
	 */
	private AccountsForSdkAuthProvider mAccountsProvider;

	@Override
	public void onCreate() {
		super.onCreate();
		mAccountsProvider = new AccountsForSdkAuthProvider(getApplicationContext());
	}

	/**
	 * Single stub instance returned for every bind; its methods run on binder threads and block
	 * while they do database and server work.
	 */
	private final IOAuthInfoService.Stub mInfoService = new IOAuthInfoService.Stub() {
		@Override
		public OAuthInfo getOAuthInfoForLogin(String packageName) throws RemoteException {
			MailAppDependencies.getAnalytics(getApplicationContext()).onOAuthInfoRequested(getCallerPackageName());
			try {
				checkCallerApp(packageName);
				CommonDataManager dataManager = CommonDataManager.from(getApplicationContext());
				Configuration.OAuthButtonAppearance buttonInfoType =
						ConfigurationRepository.from(getApplication()).getConfiguration().getOAuthButtonAppearance();
				List<Account> accountsForSdkAuth = mAccountsProvider.getAccounts();
				// Example: two usable accounts and an appearance that disallows multi-account
				// gives the same no-accounts result as having none.
				if (accountsForSdkAuth.isEmpty() || (accountsForSdkAuth.size() > 1 && !buttonInfoType.isMultiAccountAllowed())) {
					return OAuthInfo.onNoAccounts();
				}
				String activeLogin = getActiveLogin(dataManager, accountsForSdkAuth);
				if (activeLogin == null) {
					return OAuthInfo.onNoAccounts();
				}
				String userInfo = getUserInfo(buttonInfoType, activeLogin);
				Bitmap bitmap = loadAvatarForUser(activeLogin);
				return OAuthInfo.onSuccess(userInfo, bitmap);
			} catch (CertificateChecker.InvalidCertificate | CertificateChecker.UnknownPackage | CertificateChecker.NotInternalClient e) {
				return OAuthInfo.onValidationFailed();
			} catch (Exception e) {
				return OAuthInfo.onRemoteError();
			}
		}

		// With the login hidden, this shows the stored account name; a null or empty name falls
		// back to the login so the button never shows empty text.
		@NonNull
		private String getUserInfo(Configuration.OAuthButtonAppearance buttonInfoType, @NonNull String activeLogin) {
			String userInfo;
			if (buttonInfoType.isLoginShown()) {
				userInfo = activeLogin;
			} else {
				userInfo = CommonDataManager.from(getApplicationContext()).getAccountName(activeLogin);
				if (TextUtils.isEmpty(userInfo)) {
					userInfo = activeLogin;
				}
			}
			return userInfo;
		}

		// Keeps the app's active login only if the provider accepts it, otherwise takes the first
		// usable account; the caller has already ensured the list is not empty.
		@Nullable
		private String getActiveLogin(CommonDataManager dataManager, List<Account> accountsForSdkAuth) {
			String activeLogin = dataManager.getActiveLogin();
			if (!mAccountsProvider.hasAccount(activeLogin)) {
				activeLogin = accountsForSdkAuth.get(0).name;
			}
			return activeLogin;
		}

		@Override
		public Bundle getOAuthAccounts(String packageName) throws RemoteException {
			MailAppAnalytics analytics = MailAppDependencies.getAnalytics(getApplicationContext());
			analytics.onOAuthAccountsRequested(getCallerPackageName());
			try {
				checkCallerApp(packageName);
				final CommonDataManager commonDataManager = CommonDataManager.from(getApplicationContext());
				List<MailboxProfile> profiles = commonDataManager.getMailboxProfiles();
				// CollectionUtils.filter removes non-matching elements in place, so only profiles
				// the provider accepts remain.
				CollectionUtils.filter(profiles, new Predicate<MailboxProfile>() {
					@Override
					public boolean evaluate(MailboxProfile profile) {
						return mAccountsProvider.hasAccount(profile.getLogin());
					}
				});

				if (profiles.isEmpty()) {
					analytics.onOAuthAccountsResult(getCallerPackageName(), OperationStatus.NO_ACCOUNTS.name());
					return OAuthAccountInfo.onNoAccounts();
				}
				ArrayList<OAuthAccountInfo> accounts = new ArrayList<>();
				// Loaded once before the loop; if it throws a RuntimeException, the outer catch
				// turns it into a remote-error result.
				List<UserProfileData> userProfiles = getUserProfiles();
				for (MailboxProfile profile : profiles) {
					String login = profile.getLogin();
					// Names are read from AccountManager user data for this login under the app's
					// account type and may be null.
					String firstName = getUserDataString("account_key_first_name", login);
					String lastName = getUserDataString("account_key_last_name", login);
					String title = NameUtils.getFullName(lastName, firstName);
					Locator locator = Locator.from(getApplicationContext());
					AvatarUrlCreator urlLoader = locator.locate(AvatarUrlCreator.class);
					// The full name built from last and first name is passed with size 180 to
					// create the avatar URL.
					String avatarUrl = urlLoader.createAvatarUrl(login, title, 180);
					int loginTimes = UserEntranceCounter.from(getApplicationContext()).getEntranceCount(login);
					int messagesReceived = commonDataManager.getMessagesCount(login);
					Date birthday = null;
					String phone = null;
					// Takes the first profile whose email equals the login; with no match,
					// birthday and phone stay null.
					for (UserProfileData userProfileData : userProfiles) {
						if (login.equals(userProfileData.getEmail())) {
							// The stored birthdate is passed to the Date(long) constructor, which
							// reads it as milliseconds since the epoch.
							birthday = new Date(userProfileData.getBirthdate());
							phone = userProfileData.getPhone();
							break;
						}
					}
					String openInbox = getString(R.string.action_open_inbox_folder);
					accounts.add(new OAuthAccountInfo(
							login,
							firstName,
							lastName,
							avatarUrl,
							loginTimes,
							messagesReceived,
							birthday,
							phone,
							openInbox
					));
				}
				analytics.onOAuthAccountsResult(getCallerPackageName(), OperationStatus.RESULT_OK.name());
				return OAuthAccountInfo.onSuccess(accounts);
			} catch (CertificateChecker.InvalidCertificate | CertificateChecker.UnknownPackage | CertificateChecker.NotInternalClient e) {
				analytics.onOAuthAccountsResult(getCallerPackageName(), OperationStatus.ACCESS_DENIED.name());
				return OAuthAccountInfo.onAccessDenied();
			} catch (Exception e) {
				analytics.onOAuthAccountsResult(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
				return OAuthAccountInfo.onRemoteError();
			}
		}

		@Override
		public OAuthLoginResult loginQuiet(String callerPackageName, String login) throws RemoteException {
			MailAppAnalytics analytics = MailAppDependencies.getAnalytics(getApplicationContext());
			analytics.onLoginQuietRequested(getCallerPackageName());

			try {
				// The package name argument only sets which certificates are expected; the check
				// itself runs against the package derived from the calling UID.
				checkCallerApp(callerPackageName);

				// An unknown login and a globally disabled OAuth login both report no accounts
				// rather than an error.
				if (!mAccountsProvider.hasAccount(login) || !AuthenticatorConfig.getConfig().isOAuthLoginEnabled()) {
					analytics.onLoginQuietResult(getCallerPackageName(), OperationStatus.NO_ACCOUNTS.name());
					return OAuthLoginResult.onNoAccounts();
				}

				GetAuthCodeByAccessTokenCommand.Params params = new GetAuthCodeByAccessTokenCommand.Params(callerPackageName, login);
				RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
				// The inner try covers command execution, the blocking get() and the cast, so
				// interruption, execution failure or an unexpected payload all become a remote
				// error here.
				try {
					GetAuthCodeByAccessTokenCommand command =
							new GetAuthCodeByAccessTokenCommand(getApplicationContext(), params);
					Object response = AuthorizedCommandImpl.create(getApplicationContext(), login, null, command)
							.execute(arbiter).get();
					if (ServerCommandBase.statusOK(response)) {
						// On success the command's data is expected to be the auth code string.
						String authCode = (String) ((CommandStatus) response).getData();
						analytics.onLoginQuietResult(getCallerPackageName(), OperationStatus.RESULT_OK.name());
						return OAuthLoginResult.onSuccess(authCode);
					} else {
						analytics.onLoginQuietResult(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
						return OAuthLoginResult.onRemoteError();
					}
				} catch (Exception e) {
					analytics.onLoginQuietResult(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
					return OAuthLoginResult.onRemoteError();
				}
			} catch (CertificateChecker.InvalidCertificate | CertificateChecker.UnknownPackage | CertificateChecker.NotInternalClient e) {
				analytics.onLoginQuietResult(getCallerPackageName(), OperationStatus.ACCESS_DENIED.name());
				return OAuthLoginResult.onValidationFailed();
			} catch (Exception e) {
				analytics.onLoginQuietResult(getCallerPackageName(), OperationStatus.REMOTE_ERROR.name());
				return OAuthLoginResult.onRemoteError();
			}
		}

		// Builds the expected fingerprints from the package the client claims and checks them
		// against the real caller. Any mismatch or unknown package surfaces as one of the three
		// declared exceptions.
		private void checkCallerApp(String callerPackageName)
				throws CertificateChecker.InvalidCertificate,
				CertificateChecker.UnknownPackage, CertificateChecker.NotInternalClient {
			CertificateChecker.CheckRemoteFingerprint expectedCertificates =
					new CertificateChecker.CheckRemoteFingerprint(getApplicationContext(), callerPackageName);
			CertificateChecker certificateChecker = new CertificateChecker(expectedCertificates);
			certificateChecker.check(getCallerPackageName());
		}

		@Nullable
		private String getUserDataString(String key, String login) {
			return mAccountsProvider.getAccountManager()
					.getUserData(new Account(login, "com.my.mail"), key);
		}
	};

	/**
	 * Runs the profile database command synchronously and returns its items. A null response, a
	 * failed status or null items all throw a RuntimeException instead of returning an empty list.
	 */
	private List<UserProfileData> getUserProfiles() {
		GetUserProfileDataCommand getUserProfileCommand = new GetUserProfileDataCommand(getApplicationContext());
		RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
		AsyncDbHandler.CommonResponse<UserProfileData, String> response = null;
		try {
			response = getUserProfileCommand.execute(arbiter).get();
		} catch (InterruptedException ignored) {
		} catch (ExecutionException e) {
			throw new RuntimeException(e);
		}
		if (response == null) {
			throw new RuntimeException("Database command result is null");
		}

		if (!DatabaseCommandBase.statusOK(response)){
			throw new RuntimeException("Database command is failed");
		}

		if (response.getItems() == null) {
			throw new RuntimeException("List of profiles is null");
		}

		return response.getItems();
	}


	/**
	 * Binder.getCallingUid only identifies the client while a binder call is being handled; any
	 * exception yields the literal "Unknown".
	 */
	private String getCallerPackageName() {
		try {
			return getApplicationContext().getPackageManager().getNameForUid(Binder.getCallingUid());
		} catch (Exception e) {
			return "Unknown";
		}
	}

	@Nullable
	private Bitmap loadAvatarForUser(String activeAccount) {
		Locator locator = Locator.from(getApplicationContext());
		ImageLoaderRepository avatarLoader = locator.locate(ImageLoaderRepository.class);
		BitmapDrawable bitmapDrawable = avatarLoader.getImageLoader(activeAccount)
				.loadAvatar(activeAccount, getApplicationContext());
		if (bitmapDrawable != null) {
			Bitmap avatar = bitmapDrawable.getBitmap();
			return scaleBitmapToFitInTransaction(avatar);
		}
		return null;
	}

	/**
	 * Если битмапа может не хватить по размеру для TRANSACTION_TOO_LARGE, она уменьшается
	 */
	private Bitmap scaleBitmapToFitInTransaction(@Nullable Bitmap bitmap) {
		if (bitmap != null) {
			int scale = 1;
			// Doubles the divisor until the prediction drops below the limit, so sides shrink by
			// powers of two. Example: 1000x1000 predicts 4,000,000 at scale 1 and 1,000,000 at
			// scale 2, which is below the limit, so the result is 500x500.
			while (predictedSize(bitmap.getWidth(), bitmap.getHeight(), scale) >= MAX_BITMAP_SIZE) {
				scale *= 2;
			}
			// A bitmap already under the limit is returned as the same instance without copying.
			if (scale != 1) {
				return Bitmap.createScaledBitmap(bitmap,
						Math.round((float) bitmap.getWidth() / scale),
						Math.round((float) bitmap.getHeight() / scale),
						true);
			}
		}
		return bitmap;
	}

	/**
	 * Pixel count divided by the square of the scale, times BYTES_PER_PIXEL. Example: 800x600 at
	 * scale 2 gives 480000 / 4 * 4 = 480000.
	 */
	private long predictedSize(int width, int height, int scale) {
		return height * width / (scale * scale)
				* BYTES_PER_PIXEL /*Если формат изображения другой, поменять значение BYTES_PER_PIXEL*/;
	}


	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return mInfoService;
	}


}
