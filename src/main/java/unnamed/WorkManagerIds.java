/*
 * Four static int fields that are not final, so they can be reassigned at runtime; the private
 * constructor prevents instances.
 */
package unnamed;

public final class WorkManagerIds {
    public static int enable_system_alarm_service_default = 2131034114;
    public static int enable_system_foreground_service_default = 2131034115;
    public static int enable_system_job_service_default = 2131034116;
    public static int workmanager_test_configuration = 2131034118;

    private WorkManagerIds() {
    }
}
