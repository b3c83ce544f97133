/*
 * Declares a receiver that takes messages of type T one at a time.
 */
package lib.wuba.im.core;

public interface ConversationInterface<T> {
    void addMessage(T msgBodyBean);
}
