/*
 * Parcelable reply for another app's OAuth button. It holds a status ordinal and, only on success,
 * the text to show and an optional avatar bitmap. Instances come only from the four static
 * factories, because both constructors are private. Each factory fixes the status and leaves null
 * whatever doesn't apply to it. The Parcel constructor reads the three fields in the order that
 * writeToParcel writes them.
 */
package ru.pelraro.mailapp.service.oauth;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * What the OAuth button of another app shows of the account to sign in with: its name or login
 * and its avatar.
 */
public class OAuthInfo implements Parcelable {
	private final int status;
	@Nullable
	private final String userInfo;
	@Nullable
	private final Bitmap avatar;

	private OAuthInfo(OperationStatus status, @Nullable String userInfo, @Nullable Bitmap avatar) {
		// Kept as the OperationStatus ordinal, so ACCESS_DENIED becomes 2. The int read from a
		// parcel then needs no enum lookup.
		this.status = status.ordinal();
		this.userInfo = userInfo;
		this.avatar = avatar;
	}

	private OAuthInfo(Parcel in) {
		status = in.readInt();
		userInfo = in.readString();
		// Bitmap's class loader is passed so the platform class can be found when the parcel is
		// read.
		avatar = in.readParcelable(Bitmap.class.getClassLoader());
	}

	public static OAuthInfo onNoAccounts() {
		return new OAuthInfo(OperationStatus.NO_ACCOUNTS, null, null);
	}

	public static OAuthInfo onSuccess(String userInfo, @Nullable Bitmap avatar) {
		return new OAuthInfo(OperationStatus.RESULT_OK, userInfo, avatar);
	}

	public static OAuthInfo onValidationFailed() {
		// A failed validation has no status of its own and is reported as ACCESS_DENIED.
		return new OAuthInfo(OperationStatus.ACCESS_DENIED, null, null);
	}

	public static OAuthInfo onRemoteError() {
		return new OAuthInfo(OperationStatus.REMOTE_ERROR, null, null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		dest.writeString(userInfo);
		dest.writeParcelable(avatar, flags);
	}

	public static final Creator<OAuthInfo> CREATOR = new Creator<OAuthInfo>() {
		@Override
		public OAuthInfo createFromParcel(Parcel in) {
			return new OAuthInfo(in);
		}

		@Override
		public OAuthInfo[] newArray(int size) {
			return new OAuthInfo[size];
		}
	};
}
