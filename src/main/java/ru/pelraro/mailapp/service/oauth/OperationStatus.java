package ru.pelraro.mailapp.service.oauth;

/**
 * The outcome of a call of the OAuth service; its ordinal is the status that the results carry.
 */
public enum OperationStatus {
	NO_ACCOUNTS,
	RESULT_OK,
	ACCESS_DENIED,
	REMOTE_ERROR
}
