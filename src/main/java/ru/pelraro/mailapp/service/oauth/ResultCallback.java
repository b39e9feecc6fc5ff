package ru.pelraro.mailapp.service.oauth;

/**
 * Hears the outcome of a call of the OAuth service: the result, or the status that it failed with.
 */
public interface ResultCallback<R> {
	void onResult(R result);

	void onError(OperationStatus status);
}
