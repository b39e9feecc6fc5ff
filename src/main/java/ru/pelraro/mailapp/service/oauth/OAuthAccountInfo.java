/*
 * Parcelable record of one account that the OAuth service hands to another app, together with
 * static builders for the service's reply bundle. Each builder stores an OperationStatus ordinal
 * under STATUS and an account list under ACCOUNTS. Only onSuccess puts a list there, and the other
 * three builders store null. A Parcel is read back by position, so writeToParcel and the Parcel
 * constructor must keep the same field order, with the two ints between the four leading strings
 * and the birthday.
 */
package ru.pelraro.mailapp.service.oauth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;

/**
 * An account that may sign in another app, with its data. The OAuth service answers with a
 * bundle: the status under {@link #STATUS}, the accounts under {@link #ACCOUNTS}.
 */
public class OAuthAccountInfo implements Parcelable {
	public static final String STATUS = "status";
	public static final String ACCOUNTS = "accounts";

	private final String login;
	private final String firstName;
	private final String lastName;
	private final String avatarUrl;
	private final int loginTimes;
	private final int messagesReceived;
	@Nullable
	private final Date birthday;
	@Nullable
	private final String phone;
	private final String openInbox;

	public OAuthAccountInfo(String login, String firstName, String lastName, String avatarUrl, int loginTimes,
							int messagesReceived, @Nullable Date birthday, @Nullable String phone, String openInbox) {
		this.login = login;
		this.firstName = firstName;
		this.lastName = lastName;
		this.avatarUrl = avatarUrl;
		this.loginTimes = loginTimes;
		this.messagesReceived = messagesReceived;
		this.birthday = birthday;
		this.phone = phone;
		this.openInbox = openInbox;
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, and swapping any two would
	 * shift every later read.
	 */
	private OAuthAccountInfo(Parcel in) {
		login = in.readString();
		firstName = in.readString();
		lastName = in.readString();
		avatarUrl = in.readString();
		loginTimes = in.readInt();
		messagesReceived = in.readInt();
		birthday = (Date) in.readSerializable();
		phone = in.readString();
		openInbox = in.readString();
	}

	public static Bundle onNoAccounts() {
		return result(OperationStatus.NO_ACCOUNTS, null);
	}

	public static Bundle onSuccess(ArrayList<OAuthAccountInfo> accounts) {
		return result(OperationStatus.RESULT_OK, accounts);
	}

	public static Bundle onAccessDenied() {
		return result(OperationStatus.ACCESS_DENIED, null);
	}

	public static Bundle onRemoteError() {
		return result(OperationStatus.REMOTE_ERROR, null);
	}

	private static Bundle result(OperationStatus status, @Nullable ArrayList<OAuthAccountInfo> accounts) {
		Bundle result = new Bundle();
		// The ordinal travels, not the name, so the reader must have the same constants in the
		// same order. For example, RESULT_OK is stored as 1 and REMOTE_ERROR as 3.
		result.putInt(STATUS, status.ordinal());
		// A null list is stored too, so every result bundle has the ACCOUNTS key, holding null for
		// any status but RESULT_OK.
		result.putParcelableArrayList(ACCOUNTS, accounts);
		return result;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(login);
		dest.writeString(firstName);
		dest.writeString(lastName);
		dest.writeString(avatarUrl);
		dest.writeInt(loginTimes);
		dest.writeInt(messagesReceived);
		// Date is Serializable, so the nullable birthday goes as a serialized object and is cast
		// back to Date on reading.
		dest.writeSerializable(birthday);
		dest.writeString(phone);
		dest.writeString(openInbox);
	}

	public static final Creator<OAuthAccountInfo> CREATOR = new Creator<OAuthAccountInfo>() {
		@Override
		public OAuthAccountInfo createFromParcel(Parcel in) {
			return new OAuthAccountInfo(in);
		}

		@Override
		public OAuthAccountInfo[] newArray(int size) {
			return new OAuthAccountInfo[size];
		}
	};
}
