package ru.pelraro.logic.shrink;

/**
 * Runs a transfer between two databases; whatever it throws becomes a failed result.
 */
public class DataTransferrer<H> {
    private final H from;
    private final H to;
    private final Transfer<TransferResult, H> transfer;

    public DataTransferrer(H from, H to, Transfer<TransferResult, H> transfer) {
        this.from = from;
        this.to = to;
        this.transfer = transfer;
    }

    public TransferResult transfer(ShrinkTerminationCondition condition) {
        try {
            return transfer.transfer(from, to, condition);
        } catch (Exception e) {
            return new TransferResult.Failed(e);
        }
    }
}
