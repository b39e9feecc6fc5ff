package ru.pelraro.mailapp.service.oauth;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.Executor;

/**
 * A call of the mail app's OAuth service from another app: binds the service by its action, runs
 * the operation on the executor once connected, unbinds, and hands the mapped result, or the
 * status that the call failed with, to the callback.
 *
 * @param <S> the service's interface
 * @param <T> the operation's result
 * @param <R> what the callback gets
 */
public abstract class OAuthServiceConnection<S, T, R> implements ServiceConnection {
	private final ResultCallback<R> callback;
	private final Executor executor;
	private Context context;

	public OAuthServiceConnection(ResultCallback<R> callback, Executor executor) {
		this.callback = callback;
		this.executor = executor;
	}

	/**
	 * Binds the service of the mail app's package.
	 *
	 * @return false when the service can't be bound
	 */
	public boolean bind(Context context, String servicePackage) {
		this.context = context;
		return context.bindService(new Intent(getAction()).setPackage(servicePackage), this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		executor.execute(() -> {
			try {
				T result = performServiceOperation(getService(binder));
				int status = extractOperationStatus(result);
				if (status == OperationStatus.RESULT_OK.ordinal()) {
					callback.onResult(mapResult(result));
				} else {
					callback.onError(OperationStatus.values()[status]);
				}
			} catch (RemoteException | RuntimeException e) {
				callback.onError(OperationStatus.REMOTE_ERROR);
			} finally {
				context.unbindService(this);
			}
		});
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	protected abstract String getAction();

	abstract S getService(IBinder service);

	abstract T performServiceOperation(S service) throws RemoteException;

	abstract int extractOperationStatus(T result);

	abstract R mapResult(T result);
}
