package ru.pelraro.logic.content;

import ru.pelraro.data.entities.RawId;

/**
 * An item of a mail list: its id, its row id and a visitor dispatch on its kind.
 */
public interface MailListItem<ID> extends RawId<Integer> {
    ID getId();

    void setId(ID id);

    <T> T acceptVisitor(MailListItemVisitor<T> visitor);
}
