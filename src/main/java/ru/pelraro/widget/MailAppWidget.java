/*
 * On each widget update, reads the active login and either hides the counter or sets it to the
 * number of unread inbox threads for that login. The number comes from counting thread
 * representations filtered by account, inbox folder and the unread column. The widget ids passed
 * in are not used, because AppWidgetHelper receives only the context.
 */
package ru.pelraro.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import java.sql.SQLException;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;

/**
 * The app's home-screen widget: the app's icon, which opens the app, with the count of unread
 * threads in the inbox of the mailbox in use (none without a mailbox).
 */
public class MailAppWidget extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        String login = CommonDataManager.from(context).getActiveLogin();
        if (login == null) {
            AppWidgetHelper.hideWidgetCounter(context);
        } else {
            AppWidgetHelper.setWidgetCounter(context, countUnread(context, login));
        }
    }

    private static int countUnread(Context context, String login) {
        try {
            // countOf returns a long, which is narrowed to int here.
            return (int) Locator.locate(context, SqliteHelper.class).getDao(MailThreadRepresentation.class)
                    .queryBuilder().where().eq(MailThreadRepresentation.COL_NAME_ACCOUNT, login)
                    .and().eq(MailThreadRepresentation.COL_NAME_FOLDER_ID, MailBoxFolder.ID_INBOX)
                    .and().eq("unread", true).countOf();
        } catch (SQLException e) {
            // The checked SQLException is rethrown unchecked, so the update ends with an exception
            // and sets no counter.
            throw new IllegalStateException("Unread threads could not be counted", e);
        }
    }
}
