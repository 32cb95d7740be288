package unnamed;

import com.lanlaren.app.model.BrokerOnline;

/**
 * Posted with the broker-online state each time MainActivity loads it.
 */
public class BrokerOnlineEvent {
    public final BrokerOnline brokerOnline;

    public BrokerOnlineEvent(BrokerOnline brokerOnline) {
        this.brokerOnline = brokerOnline;
    }
}
