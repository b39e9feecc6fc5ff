package ru.pelraro.utils.analytics;

/**
 * The statistics of the app's session: whether it was in the UI, the errors the user saw, a
 * crash, and the bytes of the API and the ads. Reached through the app's Locator.
 */
public abstract class SessionTracker {

    public abstract void markInUi();

    public abstract void recordErrorSeenByUser();

    public abstract void recordAppCrash();

    public abstract void recordApiTx(long txUpdate);

    public abstract void recordApiTxSend(long txUpdate);

    public abstract void recordApiRx(long txUpdate);

    public abstract void recordAdSlotTx(long txUpdate);

    public abstract void recordAdSlotRx(long txUpdate);

    public abstract void recordAdLinkTx(long txUpdate);

    public abstract void recordAdLinkRx(long txUpdate);

    /**
     * Moves the session's counters from memory into the preferences, where the next session finds
     * them.
     */
    public abstract void switchToPreferences();
}
