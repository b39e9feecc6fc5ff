package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.NameUtils;

/**
 * The app's data: its mailboxes (the accounts of the app's account type) and the mailbox in use,
 * the first of them.
 */
public class CommonDataManager {
    public static final String ACCOUNT_TYPE = "com.my.mail";

    private final Context context;

    public CommonDataManager(Context context) {
        this.context = context;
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
        return (int) Locator.locate(context, SqliteHelper.class).getDao(MailMessage.class).queryBuilder()
                .where().eq(MailMessage.COL_NAME_ACCOUNT, login).countOf();
    }
}
