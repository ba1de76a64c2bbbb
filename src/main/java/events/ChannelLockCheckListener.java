/*
 * Callback taking four untyped arguments, so each implementer must cast them to what its caller
 * passes.
 */
package events;

public interface ChannelLockCheckListener {
    void onChannelLockCheck(Object channel, Object position, Object selected, Object unused);
}
