package unnamed;

/**
 * Posted when a web page reports that the user has read a protocol.
 */
public class ProtocolReadEvent {
}
