/*
 * Parcelable outcome of a login done without the user, holding an OperationStatus ordinal and the
 * auth code. Only onSuccess sets a code, and every other factory leaves it null. A caller compares
 * getStatus with an ordinal, such as 1 for RESULT_OK, before relying on getAuthCode.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * The outcome of a quiet login: the auth code when it succeeded.
 */
public class OAuthLoginResult implements Parcelable {
	private final int status;
	@Nullable
	private final String authCode;

	private OAuthLoginResult(OperationStatus status, @Nullable String authCode) {
		this.status = status.ordinal();
		this.authCode = authCode;
	}

	/**
	 * Reads the status and then the code, the same order in which writeToParcel writes them.
	 */
	private OAuthLoginResult(Parcel in) {
		status = in.readInt();
		authCode = in.readString();
	}

	public static OAuthLoginResult onNoAccounts() {
		return new OAuthLoginResult(OperationStatus.NO_ACCOUNTS, null);
	}

	public static OAuthLoginResult onSuccess(String authCode) {
		return new OAuthLoginResult(OperationStatus.RESULT_OK, authCode);
	}

	public static OAuthLoginResult onRemoteError() {
		return new OAuthLoginResult(OperationStatus.REMOTE_ERROR, null);
	}

	public static OAuthLoginResult onValidationFailed() {
		// A failed validation is carried as ACCESS_DENIED, ordinal 2, because there is no separate
		// status for it.
		return new OAuthLoginResult(OperationStatus.ACCESS_DENIED, null);
	}

	public int getStatus() {
		return status;
	}

	@Nullable
	public String getAuthCode() {
		return authCode;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(authCode);
	}

	public static final Creator<OAuthLoginResult> CREATOR = new Creator<OAuthLoginResult>() {
		@Override
		public OAuthLoginResult createFromParcel(Parcel in) {
			return new OAuthLoginResult(in);
		}

		@Override
		public OAuthLoginResult[] newArray(int size) {
			return new OAuthLoginResult[size];
		}
	};
}
