/*
 * Contract for a push channel that registers and unregisters itself.
 */
package app.push2;

public interface PushChannel {
    void register();

    void unregister();
}
