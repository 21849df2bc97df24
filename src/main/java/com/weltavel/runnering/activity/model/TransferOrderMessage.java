/*
 * Carries one int, fixed when the event is built and read back through its getter.
 */
package com.weltavel.runnering.activity.model;

/** EventBus event of the older screens: a push about a transferred order (0 take-out, 1 errand). */
public class TransferOrderMessage {
    /**
     * The field is final, so listeners can read the type but cannot change it.
     */
    private final int transferType;

    public TransferOrderMessage(int transferType) {
        this.transferType = transferType;
    }

    public int getTransferType() {
        return transferType;
    }
}
