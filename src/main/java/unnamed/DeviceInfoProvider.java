/*
 * Declares queries for background state and two device identifier strings.
 */
package unnamed;

public interface DeviceInfoProvider {
    boolean isBackgroundRunning();

    String getAndroidId();

    String getSubscriberId();
}
