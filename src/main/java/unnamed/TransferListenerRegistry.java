package unnamed;

/** Takes the statistics that transfers report to. */
public interface TransferListenerRegistry {
    void addListener(TransferStats listener);
}
