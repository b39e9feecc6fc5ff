package ru.pelraro.logic.cmd;

import ru.pelraro.logic.content.MailboxContext;

/**
 * What to load: the container (a folder id or a thread id) of the mailbox's account, and the page
 * of its items: from the offset, at most limit of them (0: no limit).
 */
public class LoadMailsParams<T> {
    private final MailboxContext mailboxContext;
    private final T containerId;
    private final int offset;
    private final int limit;

    public LoadMailsParams(MailboxContext mailboxContext, T containerId) {
        this(mailboxContext, containerId, 0, 0);
    }

    public LoadMailsParams(MailboxContext mailboxContext, T containerId, int offset, int limit) {
        this.mailboxContext = mailboxContext;
        this.containerId = containerId;
        this.offset = offset;
        this.limit = limit;
    }

    public MailboxContext getMailboxContext() {
        return mailboxContext;
    }

    public T getContainerId() {
        return containerId;
    }

    public String getAccount() {
        return mailboxContext.getProfile().getLogin();
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
