package unnamed;

import com.lanlaren.app.model.flows.OutFlowBean;

/**
 * Posted when an out-flow row is chosen.
 */
public class OutFlowSelectedEvent {
    public final OutFlowBean outFlow;

    public OutFlowSelectedEvent(OutFlowBean outFlow) {
        this.outFlow = outFlow;
    }
}
