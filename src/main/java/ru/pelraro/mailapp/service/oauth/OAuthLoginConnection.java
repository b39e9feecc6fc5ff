/*
 * Client-side connection that asks the info service to log in quietly for one login and turns the
 * returned auth code into an AuthResult. The action and the binder conversion identify the
 * service. The base class receives the callback and executor, and it drives the calls to
 * performServiceOperation, extractOperationStatus and mapResult.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import ru.pelraro.auth.sdk.AuthResult;
import ru.pelraro.auth.sdk.MailRuAuthSdk;

public class OAuthLoginConnection extends OAuthServiceConnection<IOAuthInfoService, OAuthLoginResult, AuthResult> {
	@NonNull
	private String mLogin;

	public OAuthLoginConnection(@NonNull String login,
								ResultCallback<AuthResult> callback,
								Executor executor) {
		super(callback, executor);
		mLogin = login;
	}

	@NonNull
	@Override
	protected String getAction() {
		// Must match the action under which the service is exposed, or the bind finds nothing.
		return "ru.pelraro.mailapp.service.oauth.OAuthInfoServiceV3";
	}

	@Override
	IOAuthInfoService getService(IBinder service) {
		return IOAuthInfoService.Stub.asInterface(service);
	}

	@Override
	OAuthLoginResult performServiceOperation(IOAuthInfoService service) throws RemoteException {
		// Passes the auth SDK's client id as the caller package name; the service builds its
		// expected certificates from this value.
		return service.loginQuiet(MailRuAuthSdk.c().d().getClientId(), mLogin);
	}

	@Override
	int extractOperationStatus(OAuthLoginResult loginResult) {
		return loginResult.getStatus();
	}

	@Override
	AuthResult mapResult(OAuthLoginResult serviceResult) {
		// A result with no auth code is turned into an exception rather than an AuthResult with a
		// null code.
		String authCode = serviceResult.getAuthCode();
		if (authCode == null) {
			throw new IllegalStateException("auth code null");
		}
		return new AuthResult(authCode, null);
	}
}
