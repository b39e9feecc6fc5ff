/*
 * The mailbox list is read from the account manager on every call and never stored, and the
 * mailbox in use is simply the first account returned. Folders from the server and the set of
 * synced folder ids live in memory, guarded by the instance lock. Each change to either posts a
 * notice to observers on the main thread. An observer is notified when one of its content types
 * equals the dir type built from a changed table's name. Thread representations are read from the
 * database through the request arbiter, and the result is reported on the main thread.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import com.j256.ormlite.dao.Dao;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.SimpleCallback;
import ru.pelraro.logic.repository.local.LocalRepositories;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NameUtils;

/**
 * The app's data: its mailboxes (the accounts of the app's account type) and the mailbox in use,
 * the first of them; its folders and cached mails, and the observers of its mail data. It is the
 * app's DataManager, whose local repositories read its mail data.
 */
public class CommonDataManager implements ObservableContent, DataManager {
    /**
     * The account type under which the app's mailboxes are registered. Both the account listing
     * and getAccountName build on it.
     */
    public static final String ACCOUNT_TYPE = "com.my.mail";
    /**
     * Prefix of the content types that observers list. A table name is appended to it, so an
     * observer of mail_message must list this prefix followed by mail_message.
     */
    private static final String CONTENT_DIR_TYPE = "vnd.android.cursor.dir/vnd.com.my.mailbox.content.";

    private final Context context;
    private final MailCache cache = new MailCache();
    /**
     * Keyed by folder id in the order of the last server list, so getFolders returns folders in
     * that order. Guarded by this object's lock.
     */
    private final Map<Long, MailBoxFolder> folders = new LinkedHashMap<>();
    /**
     * Ids of folders marked synced since this object was made. In this class entries are only ever
     * added.
     */
    private final Set<Long> syncedFolders = new HashSet<>();
    /**
     * A copy-on-write list lets notifyTypes iterate on the main thread while observe and release
     * change the list from other threads, without a concurrent modification error.
     */
    private final List<ContentObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Every observer notice is posted here, so onContentChanged runs on the main thread, after the
     * call that caused it has returned.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocalRepositories localRepositories;

    public CommonDataManager(Context context) {
        this.context = context;
        localRepositories = new LocalRepositories(context, this);
    }

    public static CommonDataManager from(Context context) {
        return Locator.locate(context, CommonDataManager.class);
    }

    public Context getContext() {
        return context;
    }

    /**
     * A new list on each call: callers may filter it in place.
     */
    public List<MailboxProfile> getMailboxProfiles() {
        // The list is built afresh from the account manager on each call, so an account added or
        // removed shows up on the next call. Order is whatever the account manager returns.
        List<MailboxProfile> profiles = new ArrayList<>();
        for (Account account : Authenticator.getAccountManagerWrapper(context).getAccountsByType(ACCOUNT_TYPE)) {
            profiles.add(new MailboxProfile(account.name));
        }
        return profiles;
    }

    /**
     * The mailbox in use; its profile is null while the app has no account.
     */
    public MailboxContext getMailboxContext() {
        List<MailboxProfile> profiles = getMailboxProfiles();
        // The first account wins. With no accounts the profile is null, which getActiveLogin turns
        // into a null login.
        return new MailboxContext(profiles.isEmpty() ? null : profiles.get(0));
    }

    public String getActiveLogin() {
        MailboxProfile profile = getMailboxContext().getProfile();
        return profile == null ? null : profile.getLogin();
    }

    public boolean isFeatureEnabled(MailFeature feature, Context context) {
        return feature.isEnabled(ConfigurationRepository.from(context).getConfiguration());
    }

    /**
     * The account owner's name as the account keeps it, "" when it keeps none.
     */
    public String getAccountName(String login) {
        Account account = new Account(login, ACCOUNT_TYPE);
        AccountManager accountManager = AccountManager.get(context);
        return NameUtils.getFullName(accountManager.getUserData(account, "account_key_last_name"),
                accountManager.getUserData(account, "account_key_first_name"));
    }

    /**
     * How many of the account's messages the database holds.
     */
    public int getMessagesCount(String login) throws SQLException {
        // Counts rows whose account column equals the login with one count query, without loading
        // any mail.
        return (int) Locator.locate(context, SqliteHelper.class).getDao(MailMessage.class).queryBuilder()
                .where().eq(MailMessage.COL_NAME_ACCOUNT, login).countOf();
    }

    @Override
    public LocalRepositories localRepositories() {
        return localRepositories;
    }

    /**
     * The representations of the account's thread in all its folders, with their thread, from the
     * database; the callback's listener hears of them on the main thread.
     */
    public void loadThreadRepresentations(String login, String threadId, SimpleCallback callback) {
        // The thread id is also handed to the command as its params. The query itself uses the
        // login and threadId arguments of this method.
        new DatabaseCommandBase<String, MailThreadRepresentation, Integer>(context, MailThreadRepresentation.class, threadId) {
            @Override
            protected AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> request(Dao<MailThreadRepresentation, Integer> dao)
                    throws SQLException {
                List<MailThreadRepresentation> representations = dao.queryBuilder().where()
                        .eq(MailThreadRepresentation.COL_NAME_ACCOUNT, login)
                        .and().eq(MailThreadRepresentation.COL_NAME_MAIL_THREAD_ID, threadId).query();
                Dao<MailThread, Integer> threadDao = getDao(MailThread.class);
                for (MailThreadRepresentation representation : representations) {
                    // refresh reloads each representation's thread from its table, so the listener
                    // receives the thread's stored fields and not only its key.
                    threadDao.refresh(representation.getMailThread());
                }
                return new AsyncDbHandler.CommonResponse<>(representations);
            }
        }.execute(Locator.locate(context, RequestArbiter.class)).observe(Schedulers.mainThread(),
                new ObservableFuture.Observer<AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>>() {
                    @Override
                    public void onDone(AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer> response) {
                        // A response that completed without an OK status is reported the same way
                        // as a thrown error: the listener's onError, with no detail of the cause.
                        if (DatabaseCommandBase.statusOK(response)) {
                            callback.getListener().onSuccess(response.getItems());
                        } else {
                            callback.getListener().onError();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        callback.getListener().onError();
                    }
                });
    }

    public MailCache getCache() {
        return cache;
    }

    /**
     * The folder of the id as the last sync gave it, or null when no sync has named it.
     */
    public synchronized MailBoxFolder getFolder(AccessCallBackHolder holder, long folderId) {
        return folders.get(folderId);
    }

    public synchronized List<MailBoxFolder> getFolders() {
        // The copy is taken under the lock, so callers can iterate it while a sync replaces the
        // folders.
        return new ArrayList<>(folders.values());
    }

    /**
     * The mailbox's folders as the mail server lists them.
     */
    public void setFolders(List<MailBoxFolder> list) {
        // Clearing and refilling happen under one lock, so readers see either the old folders or
        // the new ones, never a half-filled map. An id listed twice keeps the later folder in the
        // first one's position. The notice is posted after the lock is released.
        synchronized (this) {
            folders.clear();
            for (MailBoxFolder folder : list) {
                folders.put(folder.getId(), folder);
            }
        }
        notifyTypes("folder");
    }

    public synchronized boolean isFolderSynced(long folderId) {
        return syncedFolders.contains(folderId);
    }

    public void onFolderSynced(long folderId) {
        synchronized (this) {
            // Observers are notified even when the id was already marked, since the set ignores
            // duplicates but the notice below always runs.
            syncedFolders.add(folderId);
        }
        notifyTypes("folder");
    }

    public void onThreadSynced(String threadId) {
        // Every observer of thread representations or messages is told, whichever thread was
        // synced.
        notifyTypes("mail_thread_representation", "mail_message");
    }

    /**
     * Tells the observers of the URI's table (its last segment) that its rows changed.
     */
    public void notifyResourceChanged(Uri uri) {
        // For example, a URI ending in mail_message reaches the observers that list the dir type
        // for mail_message.
        notifyTypes(uri.getLastPathSegment());
    }

    @Override
    public void observe(ContentObserver observer) {
        observers.add(observer);
    }

    @Override
    public void release(ContentObserver observer) {
        observers.remove(observer);
    }

    private void notifyTypes(String... tables) {
        // The observer list is read when the post runs, not when notifyTypes is called. An
        // observer released in between is not told, and one added in between is.
        mainHandler.post(() -> {
            for (ContentObserver observer : observers) {
                List<String> types = Arrays.asList(observer.getContentTypes());
                for (String table : tables) {
                    if (types.contains(CONTENT_DIR_TYPE + table)) {
                        observer.onContentChanged();
                        // An observer is told once per notice even when it lists several of the
                        // tables, as with the two that onThreadSynced passes.
                        break;
                    }
                }
            }
        });
    }
}
