package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailThread;

/**
 * Visits the kinds of mail list items.
 */
public interface MailListItemVisitor<T> {
    T b(MailThread thread);
}
