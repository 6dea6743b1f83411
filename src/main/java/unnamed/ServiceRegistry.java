/*
 * Read-only map from a Class to its SU, filled through Builder.register and fixed by build.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry implements lC {

    public final Map services;

    public ServiceRegistry(Map map) {
        this.services = map;
    }

    @Override
    public SU getService(Class cls) {
        // Returns null for a class that was never registered or was removed by registering null.
        return (SU) this.services.get(cls);
    }

    public static class Builder implements lC.a {

        public final Map services = new HashMap(3);

        public Builder() {
        }

        /** Registers the service for the class, or removes it when {@code su} is null. */
        @Override
        public lC.a register(Class cls, SU su) {
            if (su == null) {
                this.services.remove(cls);
                return this;
            }
            this.services.put(cls, su);
            return this;
        }

        @Override
        public lC build() {
            // The map is wrapped, not copied, so a later register on the same builder shows
            // through in the built registry.
            return new ServiceRegistry(Collections.unmodifiableMap(this.services));
        }
    }
}
