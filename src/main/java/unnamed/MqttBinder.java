package unnamed;

import android.os.Binder;

import org.eclipse.paho.android.service.MqttService;

/**
 * Binder that gives bound components access to the MqttService.
 */
public class MqttBinder extends Binder {

    public MqttService service = null;
    /**
     * Null until setTopic is called. Both fields are public, so any holder of the binder can
     * replace them.
     */
    public String topic = null;

    public MqttBinder(MqttService service) {
        super();
        this.service = service;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }
}
