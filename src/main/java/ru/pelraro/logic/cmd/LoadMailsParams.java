package ru.pelraro.logic.cmd;

import ru.pelraro.logic.content.MailboxContext;

/**
 * What to load: the container (a folder id or a thread id) of the mailbox's account.
 */
public class LoadMailsParams<T> {
    private final MailboxContext mailboxContext;
    private final T containerId;

    public LoadMailsParams(MailboxContext mailboxContext, T containerId) {
        this.mailboxContext = mailboxContext;
        this.containerId = containerId;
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
}
