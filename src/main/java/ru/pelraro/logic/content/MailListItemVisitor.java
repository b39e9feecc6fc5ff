package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MetaThread;

/**
 * Visits the kinds of mail list items.
 */
public interface MailListItemVisitor<T> {
    T visitThread(MailThread thread);

    T visitMessage(MailMessage message);

    T visitMetaThread(MetaThread metaThread);
}
